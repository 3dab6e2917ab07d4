/*
 * Shows the sections that match a search model received from DharaActivity. onCreate reads the
 * model string and a free-text search term from the intent, sets up the RecyclerView, then sends
 * the model to the same SOAP method. onPostExecute replaces dharaList with the parsed
 * SectionDetail rows. setDataonAdapter then shows either all rows or only those that applYFilter
 * matches against the search term, or a no-data panel. A menu item switches the display language
 * between "en" and "hi" by rebuilding the adapter.
 */
package com.info.traffic;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.CitizenEye.ParameterUtill;
import com.info.adapter.DharaDetailAdapter;
import com.info.comman.UrlUtil;
import com.info.dto.DharaDto;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class DharaDetailActivity extends AppCompatActivity {

    /**
     * Holds the serialized search model exactly as DharaActivity sent it, and is passed unchanged
     * as the SOAP parameter.
     */
    String jsonObject = "";
    RecyclerView recycler_view;
    DharaDetailAdapter adapter;
    LinearLayoutManager linearLayoutManager;
    LinearLayout ll_no_data, ll_main;
    private ProgressDialog pd;
    List<DharaDto.SectionDetail> dharaList = new ArrayList<>();
    /**
     * Free-text search term. An empty value shows every returned row without filtering.
     */
    String data = "";
    String lan = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dhara_detail);

        jsonObject = getIntent().getStringExtra("jsonObject");
        Log.e("jsonObject", "" + jsonObject);
        data = getIntent().getStringExtra("data");
        Log.e("data..", "" + data);

        // The language always starts as "en" and is passed to each new DharaDetailAdapter.
        // onOptionsItemSelected switches it.
        lan = "en";

        initializeView();
        // The request starts after initializeView because onPostExecute uses recycler_view and
        // ll_no_data.
        new dharaServiceAsynTask().execute("" + jsonObject);
    }

    private void initializeView() {
        setToolbar();
        recycler_view = (RecyclerView) findViewById(R.id.recycler_view);
        ll_main = (LinearLayout) findViewById(R.id.ll_main);
        ll_no_data = (LinearLayout) findViewById(R.id.ll_no_data);
        linearLayoutManager = new LinearLayoutManager(this);
        recycler_view.setLayoutManager(linearLayoutManager);
        recycler_view.setFocusable(false);

    }

    private void setToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((TextView) toolbar.findViewById(R.id.toolbar_title)).setText("Dhara Details");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    public class dharaServiceAsynTask extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (pd == null) {
                pd = new ProgressDialog(DharaDetailActivity.this);
                pd.setMessage("Please wait...");
                pd.setIndeterminate(false);
                pd.setCancelable(false);
            }
            pd.show();
        }

        @Override
        protected String doInBackground(String... params) {
            String strLogin = "";
            String jsonParam = params[0];
            strLogin = CallApiForData(jsonParam);
            return strLogin;
        }

        @Override
        protected void onPostExecute(String strLogin) {
            super.onPostExecute(strLogin);
            Log.e("LOGIN post response from server", strLogin);
            // Clearing first makes each response replace the earlier rows instead of adding to
            // them.
            dharaList.clear();

            // Any response without "True", including the fallback string from CallApiForData and a
            // "False" reply, takes the else branch and shows the no-data message and panel.
            if (strLogin.trim().contains("True")) {
                pd.dismiss();

                try {
                    JSONObject jsonObj = new JSONObject(strLogin);
                    if (jsonObj.getJSONArray("SectionDetail").length() > 0) {
                        List<DharaDto.SectionDetail> list = (List<DharaDto.SectionDetail>) new Gson().fromJson(String.valueOf(jsonObj.getJSONArray("SectionDetail")), new TypeToken<List<DharaDto.SectionDetail>>() {
                        }.getType());
                        dharaList.addAll(list);
                        Log.e("dharaList size", "" + dharaList.size());
                    }

                    Log.e("DATA", data);
                    // setDataonAdapter is called even when the SectionDetail array was empty. With
                    // no search term it then shows an empty list instead of the no-data panel.
                    setDataonAdapter();

                } catch (Exception ex) {
                    ex.printStackTrace();
                    recycler_view.setVisibility(View.GONE);
                    ll_no_data.setVisibility(View.VISIBLE);
                }
            } else {
                pd.dismiss();
                CommanFunction.AboutBox("No data found", DharaDetailActivity.this);
                recycler_view.setVisibility(View.GONE);
                ll_no_data.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Builds a new adapter on every call, so a language change takes effect by calling this again.
     * Each branch sets the visibility of both the list and the no-data panel.
     */
    private void setDataonAdapter() {
        if (data.equalsIgnoreCase("")) {
            recycler_view.setVisibility(View.VISIBLE);
            ll_no_data.setVisibility(View.GONE);
            adapter = new DharaDetailAdapter(this, dharaList, lan);
            recycler_view.setAdapter(adapter);
        }
        else {
            ArrayList<DharaDto.SectionDetail> list = applYFilter(data);
            if (list.size() > 0) {
                recycler_view.setVisibility(View.VISIBLE);
                ll_no_data.setVisibility(View.GONE);
                adapter = new DharaDetailAdapter(this, list, lan);
                recycler_view.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                Log.e("list.....size", "" + list.size());
            }
            else {
                recycler_view.setVisibility(View.GONE);
                ll_no_data.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Same request as in DharaActivity: a blocking SOAP 1.1 call with the model as one property.
     * It is run only from doInBackground and returns a fixed fallback string on IO or XML errors.
     */
    public String CallApiForData(String msg) {
        final SoapObject soapRequest = new SoapObject(UrlUtil.NAMESPACE, UrlUtil.METHODGetSectionDetail);
        PropertyInfo proMobile = new PropertyInfo();

        proMobile.setName(ParameterUtill.SectionSearchMdl);
        proMobile.setValue(msg);

        soapRequest.addProperty(proMobile);

        final SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(soapRequest);

        HttpTransportSE httpTransportSE = new HttpTransportSE(UrlUtil.URLWEB);
        Log.e("request DHARA...", "" + soapRequest);

        try {
            httpTransportSE.call(UrlUtil.SOAP_ACTION_GetSectionDetail, envelope);
            SoapPrimitive resultsRequestSOAP = (SoapPrimitive) envelope.getResponse();
            String result = resultsRequestSOAP.toString();
            Log.e("ReSPONSE", result + "---");
            return result;
        } catch (IOException e) {
            Log.e("IOException", e.toString());
        } catch (XmlPullParserException e) {
            Log.e("Exception", e.toString());
        }

        return "{\"Result\":\"No Record Found\"[{\"Result\":\"No Record Found\"}]}";
    }

    /**
     * Case-insensitive substring match, using the default locale, over the old and new section
     * numbers and their English and Hindi descriptions. For example, "302" keeps a row whose
     * OldSection is "302" and also any row whose description contains "302". An empty constraint
     * returns a copy of every row.
     */
    public ArrayList<DharaDto.SectionDetail> applYFilter(String constraint) {
        ArrayList<DharaDto.SectionDetail> list = new ArrayList<>();
        String filterPattern = constraint.toLowerCase(Locale.getDefault());

        if (filterPattern.length() == 0) {
            list.addAll(dharaList);
        } else {
            try {
                for (DharaDto.SectionDetail wp : dharaList) {
                    if (fieldMatches(wp.getOldSectionDescription(), filterPattern)
                            || fieldMatches(wp.getNewSectionDescription(), filterPattern)
                            || fieldMatches(wp.getNewSectionDescriptionHindi(), filterPattern)
                            || fieldMatches(wp.getOldSectionDescriptionHindi(), filterPattern)
                            || fieldMatches(wp.getOldSection(), filterPattern)
                            || fieldMatches(wp.getNewSection(), filterPattern)) {
                        list.add(wp);
                        Log.e("TAG_KEYWORD1111", filterPattern);
                    } else {
                        Log.e("codition not match", "ohhh no");
                    }
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }


        }
        Log.e("arrayList size", "" + list.size());
        return list;
    }

    private boolean fieldMatches(String value, String filterPattern) {
        return value != null && value.toLowerCase(Locale.getDefault()).contains(filterPattern);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_change_lan, menu);
        return true;
    }

    /**
     * item1 switches lan between "en" and "hi" and redraws the list with the same search term. The
     * home item finishes the activity. Every case still returns the superclass result.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.item1:
                if (lan.equalsIgnoreCase("en")) {
                    lan = "hi";
                    setDataonAdapter();
                } else if (lan.equalsIgnoreCase("hi")) {
                    lan = "en";
                    setDataonAdapter();
                }
                break;
            case android.R.id.home:
                finish();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
