/*
 * Shows the logged-in user's camera location records in a list and reloads them from a SOAP
 * service each time the screen resumes. onCreate reads the user id from the stored login JSON and
 * wires up the views. onResume then starts CameraHistoryServices when CommanFunction reports
 * internet. Its background step calls CallApiForDropDownData, and its UI-thread step passes the
 * returned JSON text to parseDropDownResponse. The parser refills the shared list field and
 * attaches a new CameraHistoryAdapter over it, or hides the list container and shows the bottom
 * layout when there is nothing to show. The floating button opens GetLocationActivity, and coming
 * back from it runs onResume, which loads the list again.
 */
package com.info.CitizenEye;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.comman.UrlUtil;
import com.info.traffic.CommanFunction;
import com.info.traffic.R;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class CameraHistoryActivity extends AppCompatActivity {
    Context context;
    RecyclerView.LayoutManager recyclerViewLayoutManager;
    CameraHistoryAdapter adapter;
    LinearLayout linear_parent, linear_bottom;
    TextView txt_no_record;
    RecyclerView recyclerView;
    /**
     * Created on the first load and reused by every later load, so one dialog instance serves the
     * whole activity.
     */
    ProgressDialog pd = null;
    /**
     * Holds the rows from the latest response. The adapter receives this same list object, so
     * clearing and refilling it changes what the adapter reads.
     */
    public ArrayList<CameraHistoryDto.CameraLocation> list = new ArrayList<>();
    private ProgressDialog pg = null;
    FloatingActionButton fabAdd;
    Toolbar toolbar;
    /**
     * User id taken from the first element of the stored login JSON array. It stays 0 when that
     * JSON cannot be read, and 0 is then sent to the service.
     */
    int str_userid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        setContentView(R.layout.activity_camera_history);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        // initialize runs before setToolbar. Both look up views from the layout inflated just
        // above, so they must follow setContentView.
        initialize();
        setToolbar();
    }

    private void setToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The built-in title is hidden, and setDisplayHomeAsUpEnabled shows the navigation icon
        // that the listener below turns into a back press.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        TextView toolbar_title = (TextView) toolbar.findViewById(R.id.toolbar_title);
        toolbar.setTitle("Camera Details");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
             onBackPressed();
            }
        });
    }

    private void initialize() {
        // The stored login response is read as a JSON array whose first object has an integer
        // userid. For example, a first object with userid 42 gives str_userid 42.
        String logInResponse = SharedPreferencesUtil.getSharedPrefer(CameraHistoryActivity.this, SharedPreferencesUtil.LogIn_Response);
        Log.e("logInResponse", logInResponse);
        try {
            JSONArray jsonArray = new JSONArray(logInResponse);
            str_userid = jsonArray.getJSONObject(0).getInt("userid");
            Log.e("str_userid", String.valueOf(str_userid));
        } catch (Exception e) {
            e.printStackTrace();
        }


        txt_no_record = (TextView) findViewById(R.id.txt_no_record);
        linear_bottom = (LinearLayout) findViewById(R.id.linear_bottom);
        linear_parent = (LinearLayout) findViewById(R.id.linear_parent);
        fabAdd = (FloatingActionButton) findViewById(R.id.fabAdd);
        fabAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               startActivity(new Intent(CameraHistoryActivity.this,GetLocationActivity.class));
            }
        });

        // The layout manager is set now, but the adapter is attached only after data arrives in
        // parseDropDownResponse.
        recyclerView = findViewById(R.id.recycler_view);
        recyclerViewLayoutManager = new LinearLayoutManager(CameraHistoryActivity.this);
        recyclerView.setLayoutManager(recyclerViewLayoutManager);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading here rather than in onCreate reloads the list whenever the activity comes back
        // to the foreground. Without a connection only a message box is shown, and the current
        // list stays as it is.
        if (CommanFunction.haveInternet(CameraHistoryActivity.this)) {
            new CameraHistoryServices().execute(String.valueOf(str_userid));
        } else {
            CommanFunction.AboutBox("Please check internet connection", CameraHistoryActivity.this);
        }
    }


    /**
     * Runs the SOAP call off the main thread. Its only parameter is the user id string, and its
     * result is the raw response text.
     */
    public class CameraHistoryServices extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog cannot be cancelled, so the screen stays blocked until onPostExecute
            // dismisses it, which every branch does.
            if (pd == null) {
                pd = new ProgressDialog(CameraHistoryActivity.this);
                pd.setMessage("Please wait...");
                pd.setIndeterminate(false);
                pd.setCancelable(false);
            }
            pd.show();
        }

        @Override
        protected String doInBackground(String... strings) {
            String userId = strings[0];
            Log.e("Id......", userId + "...");
            // The network call happens here on the background thread, and this step touches no
            // views.
            return CallApiForDropDownData(userId);
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            Log.e("response from server", s);
            // This is a substring test on the whole raw text, not on the Result field. Any
            // response containing True goes to the parser, which then reads Result itself. The
            // fallback text from CallApiForDropDownData contains neither True nor False, so it
            // lands in the last branch and shows the empty layout.
            if (s.trim().contains("True")) {
                pd.dismiss();
                parseDropDownResponse(s);

            } else if (s.toString().trim().contains("False")) {
                pd.dismiss();
                linear_parent.setVisibility(View.GONE);
                linear_bottom.setVisibility(View.VISIBLE);
            } else {
                pd.dismiss();
                linear_parent.setVisibility(View.GONE);
                linear_bottom.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The Result value decides the branch. For True, Gson converts the CameraLocation array into
     * CameraLocation objects.
     */
    public void parseDropDownResponse(String dropDownResponse) {
        try {
            Log.e("result", "" + dropDownResponse);
            JSONObject json = new JSONObject(dropDownResponse);
            String result = json.getString("Result");
            if (result.equalsIgnoreCase("True")) {
                Log.e(" jsonArray", "" + json.getJSONArray("CameraLocation"));
                Gson gson = new Gson();
                // TypeToken captures the generic List type, which Gson needs in order to build
                // CameraLocation elements instead of plain maps.
                Type listType = new TypeToken<List<CameraHistoryDto.CameraLocation>>() {
                }.getType();
                // Clearing first stops repeated loads from appending duplicates of the previous
                // rows.
                list.clear();
                List<CameraHistoryDto.CameraLocation> models = gson.fromJson(String.valueOf(json.getJSONArray("CameraLocation")), listType);
                list.addAll(models);
                Log.e("List size", String.valueOf(list.size()));
                // A True result with an empty CameraLocation array is handled like no records.
                if (list.size() > 0) {
                    linear_parent.setVisibility(View.VISIBLE);
                    linear_bottom.setVisibility(View.GONE);
                    // Each load creates a new adapter over the same list rather than notifying the
                    // old one.
                    adapter = new CameraHistoryAdapter(CameraHistoryActivity.this, list);
                    recyclerView.setAdapter(adapter);
                } else {
                    linear_parent.setVisibility(View.GONE);
                    linear_bottom.setVisibility(View.VISIBLE);
                }
            } else if (result.equalsIgnoreCase("False")) {
                linear_parent.setVisibility(View.GONE);
                linear_bottom.setVisibility(View.VISIBLE);
            } else if (result.equalsIgnoreCase("No Record Found")) {
                linear_parent.setVisibility(View.GONE);
                linear_bottom.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            // A JSON or Gson error is only logged, and the views keep whatever visibility they had
            // before.
            e.printStackTrace();
        }

    }


    /**
     * Performs a blocking SOAP 1.1 request to UrlUtil.URL and returns the response value as a
     * string. It must run off the main thread, as it does inside CameraHistoryServices.
     */
    public String CallApiForDropDownData(String userId) {
        // create the request object
        SoapObject request = new SoapObject(UrlUtil.NAMESPACE, UrlUtil.METHOD_NAME_GET_CCTV_LOCATION);
        PropertyInfo pi = new PropertyInfo();
        // The parameter name comes from ParameterUtill.userid and must match the name the service
        // reads.
        pi.setName(ParameterUtill.userid);
        pi.setValue(userId);
        request.addProperty(pi);

        //create the envelope using the soap 1.1 protocol
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);

        //set the outgoing message as dotNet
        envelope.dotNet = true;

        //set the actual object for serialization
        envelope.setOutputSoapObject(request);

        //creating an object of HttpTransportSE to transport the SOAP
        HttpTransportSE androidHttpTransport = new HttpTransportSE(UrlUtil.URL);

        try {
            androidHttpTransport.call(UrlUtil.SOAP_ACTION_GET_CCTV_LOCATION, envelope);
            // The response is cast to SoapPrimitive, so the service is expected to return one text
            // value holding the JSON.
            SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
            Log.e("Response", response.toString() + "---");
            return response.toString();

        } catch (IOException e) {
            Log.e("IOException", e.toString());
        } catch (XmlPullParserException e) {
            Log.e("Exception", e.toString());
        }
        // Transport and XML parse failures end here and return a fixed no-record text instead of
        // throwing.
        return "{\"Result\":\"No Record Found\"[{\"Result\":\"No Record Found\"}]}";
    }


}
