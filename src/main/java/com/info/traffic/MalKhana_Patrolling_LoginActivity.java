/*
 * Signs an officer in through a SOAP login call and, on success, stores the returned profile and
 * feature flags before opening the dashboard. The login button checks connectivity and then the
 * two fields, and only then starts OTPServiceAsynTask. That task calls CallApiForData off the main
 * thread and routes the reply in onPostExecute. Replies containing "True" go to parseResponse,
 * which writes preferences and replaces this screen with MalKhana_Patrolling_DashboadActivity;
 * other replies end in a dialog or message. The one ProgressDialog in pd is shared by every task
 * run and is dismissed on each branch of onPostExecute.
 */
package com.info.traffic;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.info.CitizenEye.ForgotPasswordActivity;
import com.info.CitizenEye.ParameterUtill;
import com.info.CitizenEye.RegistrationActivity;
import com.info.CitizenEye.SharedPreferencesUtil;
import com.info.comman.SharedPreference;
import com.info.comman.UrlUtil;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Registered as an OnClickListener so onClick can handle the btn_next view; the login, new-user
 * and forgot-password views get their own anonymous listeners in init.
 */
public class MalKhana_Patrolling_LoginActivity extends AppCompatActivity implements View.OnClickListener {
    Toolbar toolbar;
    TextView txt_forgotpassword, txt_new_user;
    Button Login_btn;
    /**
     * Built on the first task run in onPreExecute and reused by every later login attempt.
     */
    private ProgressDialog pd;
    EditText edt_text1, edt_text2, edt_text3, edt_text4, edt_username, edt_password;

    CheckBox checkbox;
    String strPrefMobileNo = "";
    String strPrefName = "";
    private ProgressDialog pg = null;
    /**
     * Read from preferences in onCreate; the btn_next path sends it in the username slot of the
     * login call.
     */
    String email_address = "";
    String msg = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The call at 58 comes later in onCreate, so its pair of animations replaces this one.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        setContentView(R.layout.activity_generate_q_r_code_login);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // If the preference read throws, email_address keeps its empty initial value and setup
        // still continues.
        try {
            email_address = SharedPreferencesUtil.getSharedPrefer(MalKhana_Patrolling_LoginActivity.this, SharedPreferencesUtil.KEY_EMAIL);
            Log.e("email_address on send otp activity", email_address);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs after setContentView because both setToolbar and init look up views in the inflated
        // layout.
        setToolbar();
        init();
        strPrefMobileNo = SharedPreferencesUtil.getSharedPrefer(MalKhana_Patrolling_LoginActivity.this, SharedPreferencesUtil.MobileNo);
        strPrefName = SharedPreferencesUtil.getSharedPrefer(MalKhana_Patrolling_LoginActivity.this, SharedPreferencesUtil.Name);
    }

    /**
     * Hides the built-in title, shows the up arrow and maps a tap on it to onBackPressed, so the
     * arrow and the system back key behave the same.
     */
    private void setToolbar() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        TextView mTitle = (TextView) toolbar.findViewById(R.id.toolbar_title);
        toolbar.setTitle("Login");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    /**
     * Binds the fields and wires the three click handlers; findViewById only finds these views
     * after setContentView has run.
     */
    public void init() {
        edt_username = (EditText) findViewById(R.id.edt_username);
        edt_password = (EditText) findViewById(R.id.edt_password);
        checkbox = (CheckBox) findViewById(R.id.checkbox);
        txt_forgotpassword = findViewById(R.id.txt_forgotpassword);
        txt_new_user = findViewById(R.id.txt_new_user);
        Login_btn = findViewById(R.id.Login_btn);
        Login_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Connectivity is checked before validation, so an offline user sees only the
                // toast and never the empty-field dialogs.
                if (CommanFunction.haveInternet(getApplicationContext())) {
                    if (checkValidation()) {
                        // The values are sent untrimmed, although checkValidation trims them when
                        // testing for blanks; doInBackground reads index 0 as the username and
                        // index 1 as the password.
                        new OTPServiceAsynTask().execute(edt_username.getText().toString(), edt_password.getText().toString());
                    }
                } else {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_internet_connection), Toast.LENGTH_LONG).show();
                }
            }
        });

        txt_new_user.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both links open another screen on top of this one without finishing it, so back
                // returns here.
                Intent i = new Intent(MalKhana_Patrolling_LoginActivity.this, RegistrationActivity.class);
                startActivity(i);
            }
        });
        txt_forgotpassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(MalKhana_Patrolling_LoginActivity.this, ForgotPasswordActivity.class);
                startActivity(i);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only btn_next is matched; any other view id falls through and does nothing.
        switch (v.getId()) {

            case R.id.btn_next:
                // the four OTP digit boxes are joined into one code
                String enterOTP = edt_text1.getText().toString().trim() + edt_text2.getText().toString().trim() + edt_text3.getText().toString().trim() + edt_text4.getText().toString().trim();
                if (CommanFunction.haveInternet(getApplicationContext())) {
                    // A code that is not exactly four characters is dropped without a message;
                    // e.g. boxes holding 1, 2, blank and 4 give "124", length 3, so nothing is
                    // sent.
                    if (enterOTP.length() == 4)
                        new OTPServiceAsynTask().execute(email_address, enterOTP);
                } else {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_internet_connection), Toast.LENGTH_LONG).show();
                }
                break;
        }

    }

    /**
     * Expects a JSON object with a Result string; for "True" it reads the first element of the
     * Login array. Every required field is read before any preference is written. A missing id,
     * city_id, fname, lname or OfficerId therefore throws a JSONException that the catch at the
     * end logs, leaving preferences untouched and this screen open.
     */
    public void parseResponse(String strResponse) {
        int id, city_id;
        String strResult, fname, lname, OfficerId;

        try {
            Log.e("login result", strResponse + "");
            JSONObject jsonObject1 = new JSONObject(strResponse);
            strResult = jsonObject1.getString("Result");
            if (strResult.equalsIgnoreCase("True")) {
                JSONArray jsonArray = jsonObject1.getJSONArray("Login");
                // Only the first element is used; an empty array throws here and ends in the
                // catch.
                JSONObject jsonObject = jsonArray.getJSONObject(0);
                id = jsonObject.getInt("id");
                city_id = jsonObject.getInt("city_id");
                fname = jsonObject.getString("fname");
                lname = jsonObject.getString("lname");
                OfficerId = jsonObject.getString("OfficerId");
                Log.e("id.....", "" + id + "..");
                // id and city_id are stored through SharedPreference, while the profile and flags
                // below go through SharedPreferencesUtil, so readers must use the matching helper.
                SharedPreference.setSharedPrefer(MalKhana_Patrolling_LoginActivity.this, SharedPreference.MAL_KHANA, "" + id);
                SharedPreference.setSharedPrefer(MalKhana_Patrolling_LoginActivity.this, SharedPreference.MAL_KHANA_CITY_ID, "" + city_id);
                SharedPreferencesUtil.setSharedPrefer(MalKhana_Patrolling_LoginActivity.this, SharedPreferencesUtil.fname, fname);
                SharedPreferencesUtil.setSharedPrefer(MalKhana_Patrolling_LoginActivity.this, SharedPreferencesUtil.lname, lname);
                SharedPreferencesUtil.setSharedPrefer(MalKhana_Patrolling_LoginActivity.this, SharedPreferencesUtil.OfficerId, OfficerId);
                // The value "1" marks the session as signed in.
                SharedPreferencesUtil.setSharedPrefer(MalKhana_Patrolling_LoginActivity.this, SharedPreferencesUtil.IsLoginValue, "1");
                // optString gives an empty string when a flag is absent, so a missing flag is
                // stored as "" instead of failing the login.
                SharedPreferencesUtil.setSharedPrefer(MalKhana_Patrolling_LoginActivity.this, SharedPreferencesUtil.IsEnablePatrolling, jsonObject.optString("IsEnablePatrolling"));
                SharedPreferencesUtil.setSharedPrefer(MalKhana_Patrolling_LoginActivity.this, SharedPreferencesUtil.IsEnableMaalKhana, jsonObject.optString("IsEnableMaalKhana"));
                SharedPreferencesUtil.setSharedPrefer(MalKhana_Patrolling_LoginActivity.this, SharedPreferencesUtil.IsEnableDutyChartAttendance, jsonObject.optString("IsEnableDutyChartAttendance"));
                Intent i = new Intent(MalKhana_Patrolling_LoginActivity.this, MalKhana_Patrolling_DashboadActivity.class);
                startActivity(i);
                // Finishing removes the login screen, so back from the dashboard does not return
                // to it.
                finish();
            } else if (strResult.equalsIgnoreCase("False")) {
                CommanFunction.showMessage("something went wrong!", MalKhana_Patrolling_LoginActivity.this);
            } else if (strResult.equalsIgnoreCase("No Record Found")) {
            }

        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Builds a SOAP 1.1 request for the login method with the two parameters, posts it to the
     * patrolling service and returns the reply's text. IOException and XmlPullParserException are
     * logged and replaced by a fixed JSON body whose Result is "No Record Found". onPostExecute
     * treats that body as the generic failure, since it holds neither "True" nor "False". The call
     * blocks on the network, so it runs from doInBackground.
     */
    public String CallApiForData(String username, String password) {


        SoapObject request = new SoapObject(UrlUtil.NAMESPACE, UrlUtil.METHOD_NAME_GET_LOGIN);
        PropertyInfo piusername = new PropertyInfo();
        piusername.setName(ParameterUtill.username);
        piusername.setValue(username);
        request.addProperty(piusername);

        PropertyInfo pipassword = new PropertyInfo();
        pipassword.setName(ParameterUtill.password);
        pipassword.setValue(password);
        request.addProperty(pipassword);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        // dotNet mode changes how ksoap2 writes the parameter elements, and the service side reads
        // them in that form.
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        HttpTransportSE androidHttpTransport = new HttpTransportSE(UrlUtil.URL_PatrollingWebService);
        try {
            androidHttpTransport.call(UrlUtil.SOAP_ACTION_GET_LOGIN, envelope);
            // The cast expects the reply body to be one primitive value, the JSON text parsed
            // later.
            SoapPrimitive primitive = (SoapPrimitive) envelope.getResponse();
            String str = primitive.toString();
            Log.e("Response Login", str + "---");
            return str;
        } catch (IOException e) {
            Log.e("IOException", e.toString());
        } catch (XmlPullParserException e) {
            Log.e("Exception", e.toString());
        }
        return "{\"Result\":\"No Record Found\"}";
    }

    /**
     * Stops at the first empty field, so at most one dialog shows and focus moves to that field.
     * Input made only of spaces counts as empty because of trim.
     */
    private boolean checkValidation() {
        if (edt_username.getText().toString().trim().equalsIgnoreCase("")) {

            CommanFunction.AboutBox("User name is Required!", MalKhana_Patrolling_LoginActivity.this);
            edt_username.requestFocus();
            return false;
        }
        if (edt_password.getText().toString().trim().equalsIgnoreCase("")) {

            CommanFunction.AboutBox("Password is Required!", MalKhana_Patrolling_LoginActivity.this);
            edt_password.requestFocus();
            return false;
        }

        return true;
    }

    /**
     * A non-static inner task, so it can reach pd, CallApiForData and parseResponse. The login
     * button and the OTP path both run it with two string parameters.
     */
    public class OTPServiceAsynTask extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog can't be cancelled, so the user can't dismiss it while the call is
            // running.
            if (pd == null) {
                pd = new ProgressDialog(MalKhana_Patrolling_LoginActivity.this);
                pd.setMessage("Please wait...");
                pd.setIndeterminate(false);
                pd.setCancelable(false);
            }
            pd.show();
        }

        @Override
        protected String doInBackground(String... params) {
            // Needs at least two parameters; fewer throws ArrayIndexOutOfBoundsException.
            String strUserName = params[0];
            String strPassword = params[1];
            Log.e("username......", strUserName + "...");
            return CallApiForData(strUserName, strPassword);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            Log.e("LOGIN post response from server", result);
            // These are case-sensitive substring tests on the raw text, checked in order, so a
            // reply containing "True" is parsed even if it also contains "False". For example,
            // {"Result":"False"} reaches the second branch and {"Result":"No Record Found"} the
            // last.
            if (result.trim().contains("True")) {
                // Dismissed before parsing, because parseResponse may finish the activity.
                pd.dismiss();
                parseResponse(result);
            } else if (result.toString().trim().contains("False")) {
                pd.dismiss();
                CommanFunction.AboutBox("Invaild Username and Password. ", MalKhana_Patrolling_LoginActivity.this);
            } else {
                pd.dismiss();
                CommanFunction.showMessage("something went wrong!", MalKhana_Patrolling_LoginActivity.this);
            }
        }
    }


}
