/*
 * Looks up the Maal Khana items matching a scanned code and lists them. onCreate reads the
 * "codeNo" extra, and init turns it and two stored preference values into a JSON search object.
 * init then starts CriminalDetailAsynTask, which shows the shared progress dialog and calls the
 * SOAP service off the main thread through CallApiForCrimanalData. The reply goes to
 * parseMileStoneResponse on the main thread. That method refills criminalDetailList and switches
 * between the list layout and the no-record layout. The dialog field pd is created in
 * onPreExecute, so the task must have started before any branch dismisses it.
 */
package com.info.traffic;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.CitizenEye.ParameterUtill;
import com.info.adapter.CriminalsListScanAdapter;
import com.info.comman.SharedPreference;
import com.info.comman.UrlUtil;
import com.info.dto.NewComplaintDto;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class MaalKhana_ScannerDetailActivity extends AppCompatActivity {
    Context context;
    RecyclerView recyclerView;
    /**
     * Backing data for the adapter; it is cleared before each fill so a reply never appends to a
     * previous result.
     */
    List<NewComplaintDto.ItemDetail> criminalDetailList=new ArrayList<>();
    CriminalsListScanAdapter adapter;
    RecyclerView.LayoutManager recyclerViewLayoutManager;
    LinearLayout linear_bottom, linear_parent;
    String codeNo;
    TextView txt_no_record, total_task_txt;
    String PoliceStationId="";
    String BoothId="";
    String ModusOperandiId="";
    String PreventiveAction="";
    String str_SearchCriminalJson = "";
    String officer="";
    /**
     * Created on the first onPreExecute and reused after that; the response branches dismiss it.
     */
    private ProgressDialog pd;
    boolean isEdit=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_q_r_code_scan);
        // codeNo is the scanned text that the dashboards' onActivityResult puts under this key.
        codeNo=getIntent().getStringExtra("codeNo");
        Log.e("codeNo....",codeNo);
        context=MaalKhana_ScannerDetailActivity.this;
        init();
        setToolbar();
    }

    private void init(){
        txt_no_record=findViewById(R.id.txt_no_record);
        linear_bottom=findViewById(R.id.linear_bottom);
        linear_parent=findViewById(R.id.linear_parent);
        recyclerView=findViewById(R.id.recycler_view);
        recyclerViewLayoutManager = new LinearLayoutManager(MaalKhana_ScannerDetailActivity.this);
        recyclerView.setLayoutManager(recyclerViewLayoutManager);
        total_task_txt=findViewById(R.id.total_task_txt);
        // Empties the list before a new search is sent.
        criminalDetailList.clear();

        JSONObject job = new JSONObject();
        try {
            // Both stored values must parse as integers; a missing or non-numeric value throws,
            // the catch below swallows it, and no request or dialog follows.
            int id = Integer.parseInt(SharedPreference.getSharedPrefer(MaalKhana_ScannerDetailActivity.this,SharedPreference.MAL_KHANA));
            int city_id = Integer.parseInt(SharedPreference.getSharedPrefer(MaalKhana_ScannerDetailActivity.this,SharedPreference.MAL_KHANA_CITY_ID));
            job.put("MaalKhanaItemId", 0);
            job.put("id", id);
            job.put("city_id",  city_id);
            job.put("PoliceStationId", "197" );
            job.put("ItemName", "");
            // The scanned code is the only search field taken from the scan; the item id stays 0
            // and the item name stays empty.
            job.put("ItemNo", codeNo);
            CriminalDetailAsynTask       mAuthTask = new CriminalDetailAsynTask();
            // Concatenation calls JSONObject.toString, so the task receives the compact JSON text
            // as its single parameter.
            mAuthTask.execute(job+"");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Expects a JSON object with a "Result" key, compared case-insensitively. For example,
     * {"Result":"True","ItemDetail":[{...},{...}]} yields two items, the total text "Total
     * Complaints : 2" and a visible list. A missing key or malformed JSON throws into the catch,
     * which closes the dialog and shows the retry toast.
     */
    public void parseMileStoneResponse(String result) {
        try {
            criminalDetailList.clear();
                JSONObject res = new JSONObject(result);
                String response = res.getString("Result");
                if (response.equalsIgnoreCase("True")) {
                    Log.e("Complaint Response>>", res.toString()+"<<");
                    Gson gson = new Gson();
                    // String.valueOf gives the array's JSON text for Gson, and the anonymous
                    // TypeToken keeps the generic element type at runtime so each entry becomes an
                    // ItemDetail.
                    List<NewComplaintDto.ItemDetail> taskList2 = gson.fromJson(String.valueOf(res.getJSONArray("ItemDetail")), new TypeToken<List<NewComplaintDto.ItemDetail>>() {
                    }.getType());
                    criminalDetailList.addAll(taskList2);
                    // A "True" reply with an empty ItemDetail array still lands in the else branch
                    // and shows the no-record view.
                    if (criminalDetailList.size() > 0) {
                        total_task_txt.setText("Total Complaints : " + criminalDetailList.size());
                        linear_bottom.setVisibility(View.GONE);
                        linear_parent.setVisibility(View.VISIBLE);
                        // A new adapter is bound to the shared list on each successful reply.
                        adapter = new CriminalsListScanAdapter(MaalKhana_ScannerDetailActivity.this, criminalDetailList);
                        recyclerView.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    } else {
                        total_task_txt.setVisibility(View.GONE);
                        linear_parent.setVisibility(View.GONE);
                        linear_bottom.setVisibility(View.VISIBLE);
                        txt_no_record.setVisibility(View.VISIBLE);
                    }
                    pd.dismiss();
                } else if (response.equalsIgnoreCase("False")) {
                    pd.dismiss();
                    linear_parent.setVisibility(View.GONE);
                    linear_bottom.setVisibility(View.VISIBLE);
                    txt_no_record.setVisibility(View.VISIBLE);
                } else if (response.equalsIgnoreCase("No Record Found")) {
                    pd.dismiss();
                    Toast.makeText(getApplicationContext(), "Please Try Again", Toast.LENGTH_SHORT).show();
                }
        } catch (Exception e) {
            pd.dismiss();
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), "Please Try Again", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Blocking network call, run from doInBackground. It wraps the JSON text in one SOAP 1.1
     * property and returns the reply's primitive value as a string.
     */
    public String CallApiForCrimanalData(String str_SearchJson) {
        SoapObject request = new SoapObject(UrlUtil.NAMESPACE, UrlUtil.METHOD_NAME_GetMaalKhanaItem);
        PropertyInfo info = new PropertyInfo();
        info.setName(ParameterUtill.MaalKhanaItemSearchMdl);
        info.setValue(str_SearchJson);
        request.addProperty(info);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        // Switches ksoap2 to the serialization form that a .NET web service expects.
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        HttpTransportSE ht = new HttpTransportSE(UrlUtil.URL_PatrollingWebService);
        try {
            ht.call(UrlUtil.SOAP_ACTION_GetMaalKhanaItem, envelope);
            // The reply is read as a single primitive value, which is the JSON string parsed
            // later.
            final String response = ((SoapPrimitive) envelope.getResponse()).toString();
            Log.e("Response Login", response + "---");
            return response;
        } catch(IOException e) {
            Log.e("IOException", e.toString());
        } catch(XmlPullParserException e) {
            Log.e("Exception", e.toString());
        }
        // Fallback reply in the same JSON shape, so the parser treats a transport failure like a
        // server-side "No Record Found".
        return "{\"Result\":\"No Record Found\"}";
    }

    /**
     * One-shot task created per request in init; it holds the activity through its outer-class
     * methods and fields.
     */
    public class CriminalDetailAsynTask extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (pd == null) {
                pd = new ProgressDialog(MaalKhana_ScannerDetailActivity.this);
                pd.setMessage("Please wait...");
                pd.setIndeterminate(false);
                pd.setCancelable(false);
            }
            pd.show();
        }
        @Override
        protected String doInBackground(String... param) {
            String searchJson = param[0];
            Log.e("SEARCH COMPLAINT JSON......", searchJson + "...");
            return CallApiForCrimanalData(searchJson);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // A reply containing "fail" anywhere is not parsed at all; only the dialog is closed.
            if (!result.toString().trim().contains("fail")) {
                parseMileStoneResponse(result);
            } else {
                pd.dismiss();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // The home item finishes the screen and still passes the event on to super.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    private void setToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // The up arrow's clicks are routed to onBackPressed by the listener set below.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        TextView toolbar_title = (TextView) toolbar.findViewById(R.id.toolbar_title);
        toolbar.setTitle("Maal Khana Item List");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
}
