/*
 * Lets the user browse and search legal sections (dhara) of the type passed in the launching
 * intent. On startup it sends a SOAP request whose search model has every filter blank except
 * SectionType, and loads the returned sections into dharaList. Tapping the section field opens a
 * dialog that lists the distinct OldSection values from that list. Submit builds a search model
 * from the chosen section and passes it, with the free-text search, to DharaDetailActivity. That
 * screen repeats the request and does the filtering.
 */
package com.info.traffic;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.CitizenEye.ParameterUtill;
import com.info.comman.UrlUtil;
import com.info.dto.DharaDto;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Implements View.OnClickListener so that onClick can handle the section field. The submit button
 * and the toolbar use their own anonymous listeners.
 */
public class DharaActivity extends AppCompatActivity implements View.OnClickListener {
    Button btnsubmit;
    EditText edt_apradh, edt_search, edt_section;
    private ProgressDialog pd;
    /**
     * Filled only by the startup request and never cleared here, so each successful response is
     * appended with addAll. It is the source for the picker dialog.
     */
    List<DharaDto.SectionDetail> dharaList = new ArrayList<>();
    /**
     * Set when the user picks a section and reset to 0 when the dialog is cancelled. Both request
     * models send SectionId as a literal 0, not this field.
     */
    int SectionId = 0;
    int pos = 0;
    Dialog spinnerDialog;
    /**
     * Both values come from intent extras in initializeView. SectionType is echoed into every
     * request, and Toolbarname only labels the toolbar.
     */
    String SectionType = "", Toolbarname = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dhara);
        initializeView();
    }

    /**
     * The extras are read before setToolbar runs because the toolbar title is built from
     * Toolbarname.
     */
    private void initializeView() {
        SectionType = getIntent().getStringExtra("SectionType");
        Toolbarname = getIntent().getStringExtra("Toolbarname");
        Log.e("SectionType...", "" + SectionType);

        setToolbar();
        edt_search = (EditText) findViewById(R.id.edt_search);
        edt_apradh = (EditText) findViewById(R.id.edt_apradh);
        edt_section = (EditText) findViewById(R.id.edt_section);
        edt_section.setOnClickListener(this);

        btnsubmit = (Button) findViewById(R.id.btnsubmit);
        btnsubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only OldSection (the text of the section field) and SectionType carry values.
                // Every other key is sent as 0 or an empty string.
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("SectionId", 0);
                    jsonObject.put("StateId", 0);
                    jsonObject.put("CityId", 0);
                    jsonObject.put("Crime", "");
                    jsonObject.put("CrimeHindi", "");
                    jsonObject.put("OldSection", edt_section.getText().toString());
                    jsonObject.put("OldSectionHindi", "");
                    jsonObject.put("NewSection", "");
                    jsonObject.put("NewSectionHindi", "");
                    jsonObject.put("OldSectionDescription", "");
                    jsonObject.put("OldSectionDescriptionHindi", "");
                    jsonObject.put("NewSectionDescription", "");
                    jsonObject.put("NewSectionDescriptionHindi", "");
                    jsonObject.put("SectionType", SectionType);
                    jsonObject.put("IsActive", "");



                    Intent intent = new Intent(DharaActivity.this, DharaDetailActivity.class);
                    // String concatenation serializes the JSONObject through toString.
                    // DharaDetailActivity receives it as a string and sends it unchanged as the
                    // SOAP parameter.
                    intent.putExtra("jsonObject", "" + jsonObject);
                    // The raw search text is passed separately because DharaDetailActivity filters
                    // the returned rows locally instead of sending this text to the service.
                    intent.putExtra("data", "" + edt_search.getText().toString());
                    startActivity(intent);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });

        // Startup request with every filter blank except SectionType, used to load the sections of
        // that type for the picker.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("SectionId", 0);
            jsonObject.put("StateId", 0);
            jsonObject.put("CityId", 0);
            jsonObject.put("Crime", "");
            jsonObject.put("CrimeHindi", "");
            jsonObject.put("OldSection", "");
            jsonObject.put("OldSectionHindi", "");
            jsonObject.put("NewSection", "");
            jsonObject.put("NewSectionHindi", "");
            jsonObject.put("OldSectionDescription", "");
            jsonObject.put("OldSectionDescriptionHindi", "");
            jsonObject.put("NewSectionDescription", "");
            jsonObject.put("NewSectionDescriptionHindi", "");
            jsonObject.put("SectionType", SectionType);
            jsonObject.put("IsActive", "");



        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Runs asynchronously. dharaList stays empty until onPostExecute parses the response, so a
        // picker opened before then shows no entries.
        new dharaServiceAsynTask().execute("" + jsonObject);
    }

    private void setToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((TextView) toolbar.findViewById(R.id.toolbar_title)).setText(Toolbarname + " Dhara");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.edt_section:
                ShowAreaPoliceDailog("धारा का चयन करें");
                break;
        }
    }

    /**
     * Blocking network call, so it must not run on the main thread; here it is only called from
     * doInBackground. It wraps msg as a single property named by ParameterUtill.SectionSearchMdl
     * in a SOAP 1.1 envelope with dotNet set, then returns the response primitive as text. On
     * IOException or XmlPullParserException it logs the error and returns a fixed fallback string.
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

        // This fallback contains neither "True" nor "False", so onPostExecute takes its last
        // branch, dismisses the progress dialog and shows a message.
        return "{\"Result\":\"No Record Found\"[{\"Result\":\"No Record Found\"}]}";
    }

    public class dharaServiceAsynTask extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog is created on the first run only and reused after that, so later runs
            // just show it again.
            if (pd == null) {
                pd = new ProgressDialog(DharaActivity.this);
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

            // Success is detected by the substring "True" anywhere in the response text, not by
            // reading a field. Because "True" is tested before "False", a response that contains
            // both is treated as success.
            if (strLogin.trim().contains("True")) {
                pd.dismiss();

                try {
                    JSONObject jsonObj = new JSONObject(strLogin);
                    // Only a non-empty SectionDetail array is parsed. Gson maps each element to
                    // DharaDto.SectionDetail through the TypeToken. Any parse error is caught and
                    // logged, and dharaList keeps its earlier contents.
                    if (jsonObj.getJSONArray("SectionDetail").length() > 0) {
                        List<DharaDto.SectionDetail> list = (List<DharaDto.SectionDetail>) new Gson().fromJson(String.valueOf(jsonObj.getJSONArray("SectionDetail")), new TypeToken<List<DharaDto.SectionDetail>>() {
                        }.getType());
                        dharaList.addAll(list);
                        Log.e("dharaList size", "" + dharaList.size());
                    }

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else if (strLogin.toString().trim().contains("False")) {
                pd.dismiss();
                // A "False" response shows a message box, but dharaList is left unchanged, so the
                // picker keeps any entries it already had.
                CommanFunction.AboutBox("No data found", DharaActivity.this);
            } else {
                pd.dismiss();
                CommanFunction.AboutBox("Unable to load data, please try again", DharaActivity.this);
            }
        }
    }

    /**
     * Builds a new Dialog on every call, filled from the current contents of dharaList.
     */
    private void ShowAreaPoliceDailog(String title) {
        Log.e("in dialog", "yes");
        spinnerDialog = new Dialog(this);
        spinnerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        spinnerDialog.setContentView(R.layout.list_dialog);
        spinnerDialog.show();
        ListView spinnerlist = (ListView) spinnerDialog.findViewById(R.id.spinneritemlist);
        TextView txttitle = (TextView) spinnerDialog.findViewById(R.id.txtdialogtitle);
        ImageView ll_cancel = (ImageView) spinnerDialog.findViewById(R.id.ll_cancel);

        txttitle.setText(title);
        ll_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling clears the selection, so the next submit sends an empty OldSection.
                SectionId = 0;
                edt_section.setText("");
                spinnerDialog.dismiss();
            }
        });

        final List<String> list = new ArrayList<>();
        for (int i = 0; i < dharaList.size(); i++) {
            list.add(dharaList.get(i).getOldSection());
        }
        // LinkedHashSet removes repeated OldSection values but keeps the order in which they first
        // appear. For example, [A, B, A, C] becomes [A, B, C].
        LinkedHashSet<String> hashSet = new LinkedHashSet<>(list);
        final List<String> listWithoutDuplicates = new ArrayList<>(hashSet);
        spinnerlist.setAdapter(new ArrayAdapter<String>(DharaActivity.this, R.layout.spinner_style, listWithoutDuplicates));
        spinnerlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The dialog is dismissed first, so it closes even if the lookup below throws and
                // the exception is only logged.
                spinnerDialog.dismiss();
                try {
                    int index = list.indexOf(listWithoutDuplicates.get(position));
                    SectionId = dharaList.get(index).getSectionId();
                    pos = index;

                    // The field shows the chosen OldSection text, and submit reads this text back
                    // as OldSection.
                    edt_section.setText(listWithoutDuplicates.get(position));
                    Log.e("police_Thana_Id on edittext", SectionId + "..");
                    Log.e("Area police name on edittext", listWithoutDuplicates.get(position) + "..");
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }
}
