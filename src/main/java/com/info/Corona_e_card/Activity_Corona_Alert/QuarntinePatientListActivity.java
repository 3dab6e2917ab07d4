/*
 * Shows the quarantined people linked to one infected-person id. The id arrives as the "position"
 * intent extra. initialize sets up the list and, if the device is online, starts an AsyncTask
 * whose background step calls the SOAP service through CallApiForData. onPostExecute then checks
 * the reply on the UI thread: text containing "True" is parsed by parseResponse into
 * QuarantinePatientDTO objects that fill the RecyclerView, and other replies show a message or
 * nothing. The task and parseResponse share the progress dialog and the backing list fields.
 */
package com.info.Corona_e_card.Activity_Corona_Alert;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.CitizenEye.ParameterUtill;
import com.info.Corona_e_card.Adapter.QuarntinePatientAdapter;
import com.info.Corona_e_card.Corona_e_cardUrlUtil;
import com.info.Corona_e_card.DTO.QuarantinePatientDTO;
import com.info.traffic.CommanFunction;
import com.info.traffic.R;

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

public class QuarntinePatientListActivity extends AppCompatActivity {
    /**
     * Infected-person id from the intent, sent unchanged as the service's CoronaInfectedId
     * parameter.
     */
    String str_position="";
    Toolbar toolbar;
    /**
     * Created on the first task run and reused after that; every branch of onPostExecute dismisses
     * it.
     */
    private ProgressDialog pd;
    RecyclerView recyclerView;
    RecyclerView.LayoutManager recyclerViewLayoutManager;
    /**
     * Backing list given to the adapter. It is created together with the dialog in onPreExecute,
     * so it exists before parseResponse adds to it.
     */
    ArrayList<QuarantinePatientDTO> quarantinePatientDTOSList;
    QuarntinePatientAdapter quarntinePatientAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quarntine_patient_list);

        setToolbar();
        initialize();
    }

    private void setToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        TextView toolbar_title = (TextView) toolbar.findViewById(R.id.toolbar_title);
        toolbar.setTitle("Quarantine Patients");
        // The up arrow acts like the back button and closes this screen.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    private void initialize() {
        str_position=getIntent().getStringExtra("position");
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerViewLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(recyclerViewLayoutManager);

        // Without a connection no request is made and the list stays empty.
        if (CommanFunction.haveInternet(getApplicationContext())) {
            new getquarantinePatientServices().execute(str_position);
        } else {
            CommanFunction.AboutBox("Please check internet connection.", this);
        }


    }
    public class getquarantinePatientServices extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog and the list are created only while pd is still null, so a later run
            // would reuse both and keep adding to the old list.
            if (pd == null) {
                quarantinePatientDTOSList =new ArrayList<>();
                pd = new ProgressDialog(QuarntinePatientListActivity.this);
                pd.setMessage("Please wait...");
                pd.setIndeterminate(false);
                pd.setCancelable(false);
            }
            pd.show();
        }
        @Override
        protected String doInBackground(String... args) {
            // Only the first argument is read; initialize passes the single id string.
            String CoronaInfectedId = args[0];
            return CallApiForData(CoronaInfectedId);
        }
        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            Log.e("response from server apply for corona patient------------>", s);
            // This is a substring match on the whole reply, so "True" anywhere in the text, not
            // only in the Result field, leads to parsing.
            if (s.trim().contains("True")) {
                pd.dismiss();
                parseResponse(s);
            } else if (s.toString().trim().contains("False")) {
                pd.dismiss();
                CommanFunction.AboutBox("Please Check User Details", QuarntinePatientListActivity.this);
            } else {
                pd.dismiss();
                // An empty reply comes only from the IOException branch of CallApiForData, so it
                // is reported as a connection problem.
                if (s.trim().isEmpty()) {
                    CommanFunction.AboutBox("Please check internet connection.", QuarntinePatientListActivity.this);
                }
            }
        }
    }

    public void parseResponse(String s) {
        try {
            JSONObject obj = null;
            Log.e("REG result", s + "");
            obj = new JSONObject(s);
            // getString throws if Result is missing; the catch below then logs the error and the
            // list is left as it was.
            String result = obj.getString("Result");
            if (result.equalsIgnoreCase("True")) {
                if (result.equalsIgnoreCase("True")) {
                    Log.e(" jsonArray", obj.getJSONArray("Quarantine") + "");
                    Gson json = new Gson();
                    // The Quarantine array is turned back into JSON text so that Gson can map each
                    // element to a DTO by field name.
                    List<QuarantinePatientDTO> callTimelist = json.fromJson(String.valueOf(obj.getJSONArray("Quarantine")),
                            new TypeToken<List<QuarantinePatientDTO>>() {
                            }.getType());
                    quarantinePatientDTOSList.addAll(callTimelist);
                    Log.e("corona patient list size------------------------------------------", String.valueOf(quarantinePatientDTOSList.size()));
                    // A new adapter is built on each successful parse instead of refreshing an
                    // existing one.
                    quarntinePatientAdapter = new QuarntinePatientAdapter(QuarntinePatientListActivity.this, quarantinePatientDTOSList);
                    recyclerView.setAdapter(quarntinePatientAdapter);
                } else if (result.equalsIgnoreCase("False")) {
                    CommanFunction.showMessage("Something went wrong!", this);
                } else if (result.equalsIgnoreCase("No Record Found")) {
                    CommanFunction.showMessage("Something went wrong!", this);
                }
            } else if (result.equalsIgnoreCase("Fail")) {
                // Fail replies carry their own text in Msg, which is shown as is.
                CommanFunction.showMessage(obj.getString("Msg"), this);
            } else if (result.equalsIgnoreCase("No Record Found")) {
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public String CallApiForData(String str_From_Mobile) {
        // The request names the quarantine-person method in the service namespace; its one
        // parameter is the id.
        SoapObject request = new SoapObject(Corona_e_cardUrlUtil.NAMESPACE, Corona_e_cardUrlUtil.METHOD_NAME_GetCoronaQuarantinePerson);


        PropertyInfo propertyInfo = new PropertyInfo();
        propertyInfo.setName(ParameterUtill.CoronaInfectedId);
        propertyInfo.setValue(str_From_Mobile);
        request.addProperty(propertyInfo);


        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        // Formats the envelope in the way ksoap2 uses for .NET web services.
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);

        HttpTransportSE androidHttpTransport = new HttpTransportSE(Corona_e_cardUrlUtil.URL);

        try {
            androidHttpTransport.call(Corona_e_cardUrlUtil.SOAP_ACTION_GetCoronaQuarantinePerson, envelope);
            // The cast expects the service to answer with one primitive string that holds the JSON
            // reply.
            SoapPrimitive ResultSoap = (SoapPrimitive) envelope.getResponse();
            String response = ResultSoap.toString();
            Log.e("Response", response + "---");
            return response;
        } catch (IOException e) {
            Log.e("IOException", e.toString());
            // A network failure returns an empty string, which onPostExecute treats as no
            // connection.
            return "";
        } catch (XmlPullParserException e) {
            Log.e("Exception", e.toString());

        }
        // Reached only after an XML parse failure. The text contains "No Record Found" but neither
        // "True" nor "False", so onPostExecute only closes the dialog.
        return "{" + "\"" + "Result" + "\"" + ":" + "\"" + "No Record Found" + "\"" + "["
                + "{" + "\"" + "Result" + "\"" + ":" + "\"" + "No Record Found" + "\"" + "}" + "]" + "}";
    }
}
