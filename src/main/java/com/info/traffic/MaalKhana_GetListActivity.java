/*
 * Loads the maal khana item list from a SOAP web service and shows it in a RecyclerView with a
 * live search box. onCreate calls init, which builds a JSON request from ids stored in shared
 * preferences and runs CriminalDetailAsynTask. The task's background step calls
 * CallApiForCrimanalData, and onPostExecute hands the reply to parseMileStoneResponse, which fills
 * criminalDetailList and attaches an adapter. Typing in edt_search goes through afterTextChanged
 * to onSearchText_test, which filters criminalDetailList with applYFilter and swaps in a new
 * adapter, so the full list stays the source for every search. The progress dialog pd is shown by
 * the task and dismissed by whichever step handles the reply.
 */
package com.info.traffic;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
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
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class MaalKhana_GetListActivity extends AppCompatActivity implements TextWatcher {

    /**
     * Full result of the last successful load; searches read it but never change it.
     */
    List<NewComplaintDto.ItemDetail> criminalDetailList = new ArrayList<>();
    RecyclerView recyclerView;
    RecyclerView.LayoutManager recyclerViewLayoutManager;
    private ProgressDialog pd;
    CriminalsListScanAdapter adapter;
    TextView total_task_txt, txt_no_record;
    EditText edt_search;
    LinearLayout linear_bottom, linear_parent;
    Context context;
    String PoliceStationId = "", BoothId = "", ModusOperandiId = "", PreventiveAction = "",
            str_SearchCriminalJson = "";
    String officer = "";
    boolean isEdit = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_q_r_code_get_list);
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        Intent intent = this.getIntent();
        if (intent != null) {
            officer = intent.getStringExtra("officer");
        }
        context = MaalKhana_GetListActivity.this;
        init();
        setToolbar();

    }


    private void init() {
        txt_no_record = (TextView) findViewById(R.id.txt_no_record);
        linear_bottom = (LinearLayout) findViewById(R.id.linear_bottom);
        linear_parent = (LinearLayout) findViewById(R.id.linear_parent);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerViewLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(recyclerViewLayoutManager);
        edt_search = (EditText) findViewById(R.id.edt_search);
        // Setting the text after the listener is attached fires afterTextChanged, but
        // onSearchText_test does nothing yet because adapter is still null.
        edt_search.addTextChangedListener(this);
        edt_search.setText("");
        total_task_txt = (TextView) findViewById(R.id.total_task_txt);
        criminalDetailList.clear();

        JSONObject object = new JSONObject();
        try {
            // Both ids must be stored as integer strings. A missing or non-numeric value throws,
            // the catch below only logs it, and no request is sent, so the list stays empty.
            int id = Integer.parseInt(SharedPreference.getSharedPrefer(MaalKhana_GetListActivity.this, SharedPreference.MAL_KHANA));
            int city_id = Integer.parseInt(SharedPreference.getSharedPrefer(MaalKhana_GetListActivity.this, SharedPreference.MAL_KHANA_CITY_ID));
            object.put("MaalKhanaItemId",0);
            object.put("id", id);
            object.put("city_id", city_id);
            // The two ids go out as JSON numbers, while PoliceStationId and the empty item name
            // and number filters go out as strings.
            object.put("PoliceStationId","197");
            object.put("ItemName", "");
            object.put("ItemNo","");
            // The JSON object is converted to its string form by concatenation and passed as the
            // task's single argument.
            new CriminalDetailAsynTask().execute("" + object);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*************************** parse json for maal khana item detail ***************************/
    public void parseMileStoneResponse(String result1) {

        try {

            // Cleared first so that a repeated load replaces the list instead of appending to it.
            criminalDetailList.clear();

            JSONObject jObj = new JSONObject(result1);
            String Result = jObj.getString("Result");


            // Result is matched case-insensitively. True parses the ItemDetail array, False shows
            // the empty view, and No Record Found, which is also the default reply from
            // CallApiForCrimanalData, shows a retry toast.
            if (Result.equalsIgnoreCase("True")) {
                Log.e("Complaint Response>>", jObj.toString() + "<<");
                JSONArray array = jObj.getJSONArray("ItemDetail");
                Gson gson = new Gson();
                // Gson maps each array element onto NewComplaintDto.ItemDetail through a
                // TypeToken, since the generic list type is otherwise lost at runtime.
                List<NewComplaintDto.ItemDetail> fromList = gson.fromJson(String.valueOf(array), new TypeToken<List<NewComplaintDto.ItemDetail>>() {
                }.getType());
                criminalDetailList.addAll(fromList);

                // A True reply with an empty array takes the else branch and also hides the total
                // counter.
                if (criminalDetailList.size() > 0) {
                    total_task_txt.setText("Total Complaints : " + criminalDetailList.size());
                    linear_bottom.setVisibility(View.GONE);
                    linear_parent.setVisibility(View.VISIBLE);
                    adapter = new CriminalsListScanAdapter(MaalKhana_GetListActivity.this, criminalDetailList);
                    recyclerView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                } else {
                    total_task_txt.setVisibility(View.GONE);
                    linear_parent.setVisibility(View.GONE);
                    linear_bottom.setVisibility(View.VISIBLE);
                    txt_no_record.setVisibility(View.VISIBLE);
                }
                pd.dismiss();

            } else if (Result.equalsIgnoreCase("False")) {
                pd.dismiss();
                linear_parent.setVisibility(View.GONE);
                linear_bottom.setVisibility(View.VISIBLE);
                txt_no_record.setVisibility(View.VISIBLE);
            } else if (Result.equalsIgnoreCase("No Record Found")) {
                pd.dismiss();
                Toast.makeText(getApplicationContext(), "Please Try Again", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            // Any parse error, such as a missing Result key or malformed JSON, dismisses the
            // dialog and asks the user to try again.
            pd.dismiss();
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), "Please Try Again", Toast.LENGTH_SHORT).show();
        }
    }

    public class CriminalDetailAsynTask extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog is created once and reused, so every later run shows the same
            // non-cancelable dialog.
            if (pd == null) {
                pd = new ProgressDialog(MaalKhana_GetListActivity.this);
                pd.setMessage("Please wait...");
                pd.setIndeterminate(false);
                pd.setCancelable(false);
            }
            pd.show();
        }

        @Override
        protected String doInBackground(String... argStrings) {

            // Only the first argument is used: the request JSON string built in init.
            String jsonSubmit = argStrings[0];
            Log.e("SEARCH COMPLAINT JSON......", jsonSubmit + "...");
            String resultSubmit = CallApiForCrimanalData(jsonSubmit);
            return resultSubmit;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            // A reply containing the text fail anywhere skips parsing and only closes the dialog.
            // result is never null, because CallApiForCrimanalData always returns a string.
            if (!result.toString().trim().contains("fail")) {
                parseMileStoneResponse(result);

            } else {
                pd.dismiss();

            }
        }

    }

    /**
     * Makes a blocking SOAP 1.1 call, so it must run off the main thread, as it does from
     * doInBackground. The request carries one property, named by
     * ParameterUtill.MaalKhanaItemSearchMdl, whose value is the JSON string.
     */
    public String CallApiForCrimanalData(String jsonSubmit) {
        String SOAP_ACTION = UrlUtil.SOAP_ACTION_GetMaalKhanaItem;
        String METHOD_NAME = UrlUtil.METHOD_NAME_GetMaalKhanaItem;

        SoapObject soapReq = new SoapObject(UrlUtil.NAMESPACE, METHOD_NAME);

        PropertyInfo param2 = new PropertyInfo();
        param2.setName(ParameterUtill.MaalKhanaItemSearchMdl);
        param2.setValue(jsonSubmit);
        soapReq.addProperty(param2);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                SoapEnvelope.VER11);
        // Marks the envelope for a .NET service, which changes how ksoap2 encodes the request.
        envelope.dotNet = true;
        envelope.setOutputSoapObject(soapReq);

        HttpTransportSE androidHttpTransport = new HttpTransportSE(
                UrlUtil.URL_PatrollingWebService);
        // Default reply kept when the call fails with an IOException or XmlPullParserException, so
        // the parser shows its retry toast instead of failing.
        String result = "{\"Result\":\"No Record Found\"}";
        try {
            androidHttpTransport.call(SOAP_ACTION, envelope);

            // The response is read as a single SOAP primitive holding the JSON text.
            SoapPrimitive resultString = (SoapPrimitive) envelope.getResponse();
            result = resultString.toString();
            Log.e("Response Login", result + "---");
        } catch (IOException e) {
            Log.e("IOException", e.toString());
        } catch (XmlPullParserException e) {
            Log.e("Exception", e.toString());
        }
        return result;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The toolbar home arrow closes the screen.
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    private void setToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        TextView tx = toolbar.findViewById(R.id.toolbar_title);
        toolbar.setTitle("Maal Khana Item List");

        // The navigation icon is also routed to onBackPressed, so it behaves like the system back
        // key.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs on every edit, with surrounding spaces trimmed before filtering.
        String text = s.toString().trim();
        onSearchText_test(text);
    }

    public void onSearchText_test(String text) {

        // Does nothing until a successful load has set an adapter, so typing before data arrives
        // is ignored.
        if (adapter != null) {
            ArrayList<NewComplaintDto.ItemDetail> arrayList = applYFilter(text);
            if (arrayList.size() > 0) {
                linear_parent.setVisibility(View.VISIBLE);
                linear_bottom.setVisibility(View.GONE);
                adapter = new CriminalsListScanAdapter(MaalKhana_GetListActivity.this, arrayList);
                recyclerView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                Log.e("list.....size", String.valueOf(arrayList.size()));
            } else {
                linear_parent.setVisibility(View.GONE);
                linear_bottom.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Builds and returns a new list, so filtering never changes criminalDetailList.
     */
    public ArrayList<NewComplaintDto.ItemDetail> applYFilter(String c) {
        ArrayList<NewComplaintDto.ItemDetail> arraylist = new ArrayList<>();
        String charText = c.toLowerCase(Locale.getDefault());
        // An empty query copies the whole list.
        if (charText.length() == 0) {
            arraylist.addAll(criminalDetailList);
        } else {
            try {

                for (NewComplaintDto.ItemDetail bean : criminalDetailList) {
                    // Case-insensitive substring match on item name or criminal name in the
                    // default locale; for example, ab matches an item named Cable.
                    if (bean.getItemName().toLowerCase(Locale.getDefault()).contains(charText) ||
                            bean.getCriminalName().toLowerCase(Locale.getDefault()).contains(charText)) {
                        arraylist.add(bean);
                        Log.e("TAG_KEYWORD1111", charText);
                    } else {
                        Log.e("codition not match", "ohhh no");
                    }
                }
            } catch (Exception e) {
                // An exception partway through, such as from a null name, is logged, and the
                // matches found so far are still returned.
                e.printStackTrace();
            }
        }

        Log.e("arrayList size", String.valueOf(arraylist.size()));
        return arraylist;
    }


}
