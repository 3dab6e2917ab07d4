/*
 * Signs a user in with an email address or mobile number and a password. The login button
 * validates both fields and, when a network is available, runs OTPServiceAsynTask. Its background
 * step sends the fields to a SOAP service through CallApiForData, and its result step reads the
 * raw reply text to choose between an error dialog and parseResponse. parseResponse saves the user
 * id, role, zone and login details to shared preferences and opens the next screen chosen by role.
 * The back key and the toolbar arrow both lead to IndoreTPNActivity.
 */
package com.info.CitizenEye;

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
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.info.comman.UrlUtil;
import com.info.traffic.CommanFunction;
import com.info.traffic.IndoreTPNActivity;
import com.info.traffic.R;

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

public class LoginActivity extends AppCompatActivity implements View.OnClickListener {
    TextView text_otp3, text_otp5, txt_new_user;
    EditText edt_text1, edt_text2, edt_text3, edt_text4;
    Button btn_next, Login_btn;
    TextView text_otp_timer;
    LinearLayout linear_resend_text;
    CheckBox checkbox;
    TextView txt_forgotpassword;
    EditText edt_password, edt_mobilenumber;
    String token = "";
    String user_id = "";
    String otp_number = "";
    String mobile_no = "";
    /**
     * Created on first use by OTPServiceAsynTask and reused for every later attempt; it is not
     * cancelable, so it blocks the screen until the reply arrives.
     */
    private ProgressDialog pd;
    String strPrefMobileNo = "";
    String strPrefName = "";
    Toolbar toolbar;
    private ProgressDialog pg = null;
    String email_address = "";
    String msg = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        setContentView(R.layout.login_layout);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // If reading the stored email fails, the exception is caught and email_address keeps its
        // initial empty value; only the OTP path in onClick reads it.
        try {
            email_address = SharedPreferencesUtil.getSharedPrefer(this, SharedPreferencesUtil.KEY_EMAIL);
            Log.e("email_address on send otp activity", email_address);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setToolbar();
        init();

        strPrefMobileNo = SharedPreferencesUtil.getSharedPrefer(this, SharedPreferencesUtil.MobileNo);
        strPrefName = SharedPreferencesUtil.getSharedPrefer(this, SharedPreferencesUtil.Name);


    }

    /**
     * super finishes this screen, and IndoreTPNActivity is then started explicitly, so going back
     * from login shows that screen next.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        startActivity(new Intent(this, IndoreTPNActivity.class));
        finish();


    }


    private void setToolbar() {

        //Setting toolbar as the ActionBar with setSupportActionBar() call
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        TextView tv = (TextView) toolbar.findViewById(R.id.toolbar_title);

        toolbar.setTitle("Login");

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onBackPressed();
            }
        });


    }

    public void init() {

        edt_mobilenumber = findViewById(R.id.edt_mobilenumber);
        edt_password = findViewById(R.id.edt_password);
        checkbox = findViewById(com.paytm.pgsdk.R.id.checkbox);
        txt_forgotpassword = findViewById(R.id.txt_forgotpassword);
        txt_new_user = findViewById(R.id.txt_new_user);


        Login_btn = findViewById(R.id.Login_btn);
        // Checks the network first, then the fields, and starts a new task only when both pass.
        // Validation trims the text only to test for blank input; the text is sent as typed.
        Login_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommanFunction.haveInternet(getApplicationContext())) {
                    if (checkValidation()) {
                        new OTPServiceAsynTask().execute(
                                edt_mobilenumber.getText().toString(),
                                edt_password.getText().toString()
                        );
                    }


                } else {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_internet_connection), Toast.LENGTH_LONG).show();
                }

            }
        });

        txt_new_user.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(LoginActivity.this, RegistrationActivity.class);
                startActivity(intent);

            }
        });
        txt_forgotpassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(LoginActivity.this, ForgotPasswordActivity.class);
                startActivity(intent);
            }
        });


    }


    @Override
    public void onClick(View v) {
        // Joins four single-character fields into one code, so 1, 2, 3 and 4 give "1234". The code
        // is submitted with the stored email only when it has exactly four characters; otherwise
        // nothing happens.
        if (v.getId() == R.id.btn_next) {

            String otp = edt_text1.getText().toString().trim() + edt_text2.getText().toString().trim() + edt_text3.getText().toString().trim() + edt_text4.getText().toString().trim();
            if (CommanFunction.haveInternet(getApplicationContext())) {
                if (otp.length() == 4) {
                    new OTPServiceAsynTask().execute(email_address, otp);
                }
            } else {

                Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_internet_connection), Toast.LENGTH_LONG).show();
            }
        }
    }


    public class OTPServiceAsynTask extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            if (pd == null) {
                pd = new ProgressDialog(LoginActivity.this);
                pd.setMessage("Please wait...");
                pd.setIndeterminate(false);
                pd.setCancelable(false);
            }

            pd.show();
        }

        @Override
        protected String doInBackground(String... strings) {
            String username = strings[0];
            String password = strings[1];

            Log.e("username......", username + "...");

            // Runs on the worker thread, so the blocking SOAP call stays off the main thread; the
            // reply text, or the fallback string, becomes the onPostExecute argument.
            String response = CallApiForData(username, password);


            return response;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            Log.e("LOGIN post response from server", s);

            // Matches substrings of the raw reply and tests "True" before "False". A network or
            // parse failure returns the fallback, which contains neither word and so lands in the
            // last branch. Each branch dismisses the dialog before showing anything.
            if (s.trim().contains("True")) {
                pd.dismiss();
                parseResponse(s);
            } else if (s.toString().trim().contains("False")) {
                pd.dismiss();

                CommanFunction.AboutBox("Invalid Email Address/ Password", LoginActivity.this);
            } else {
                pd.dismiss();
                CommanFunction.AboutBox("Unable to login. Please try again.", LoginActivity.this);
            }
        }
    }

    /**
     * For example, {"Result":"True","LoginDetail":[{"userid":"12","role":"Thana","ZoneId":3}]}
     * stores zone "3", user "12" and role "Thana", then opens MapViewSearchRadiusActivity because
     * the role test ignores case. Any JSON error is caught and logged, and the user stays on this
     * screen.
     */
    public void parseResponse(String s) {
        try {

            Log.e("login result", "" + s);
            JSONObject jsonObject = new JSONObject(s);
            String result = jsonObject.getString("Result");
            if (result.equalsIgnoreCase("True")) {
                JSONArray jsonArray = jsonObject.getJSONArray("LoginDetail");
                // Only the first LoginDetail entry is used; getString throws when userid or role
                // is missing, which skips every save below.
                JSONObject jsonObject1 = jsonArray.getJSONObject(0);

                String userid = jsonObject1.getString("userid");
                String role = jsonObject1.getString("role");
                Log.e(" str_role", "" + role);

                // ZoneId is optional: this inner try lets a reply without it, or with a value
                // getInt can't read as a number, still finish the login, and KEY_ZONE_ID keeps
                // whatever it held before.
                try {
                    int zoneid = jsonObject1.getInt("ZoneId");
                    SharedPreferencesUtil.setSharedPrefer(getApplicationContext(), "KEY_ZONE_ID", zoneid + "");

                    Log.e(" zoneid", "" + zoneid);
                } catch (Exception e) {
                    e.printStackTrace();
                }


                SharedPreferencesUtil.setSharedPrefer(this, "IsUserLoggedIn", "1");
                // Saves the whole LoginDetail array as text, not just the first entry.
                SharedPreferencesUtil.setSharedPrefer(this, SharedPreferencesUtil.LogIn_Response, jsonArray + "");


                SharedPreferencesUtil.setSharedPrefer(getApplicationContext(), SharedPreferencesUtil.KEY_USER_ID_CITIZEN_EYE, userid);
                SharedPreferencesUtil.setSharedPrefer(getApplicationContext(), SharedPreferencesUtil.KEY_ROLE_CITIZEN_EYE, role);

                // "user" goes to GetLocationActivity, while "thana", "admin" and "cameraadmin" go
                // to MapViewSearchRadiusActivity, each closing this screen. Any other role still
                // has its preferences saved but stays here with no message.
                if (role.equalsIgnoreCase("user")) {
                    startActivity(new Intent(this, GetLocationActivity.class));
                    finish();

                } else if (role.equalsIgnoreCase("thana")) {
                    startActivity(new Intent(this, MapViewSearchRadiusActivity.class));
                    finish();
                } else if (role.equalsIgnoreCase("admin")) {
                    startActivity(new Intent(this, MapViewSearchRadiusActivity.class));
                    finish();

                } else if (role.equalsIgnoreCase("cameraadmin")) {
                    startActivity(new Intent(this, MapViewSearchRadiusActivity.class));
                    finish();

                }
            } else if (result.equalsIgnoreCase("False")) {
                // A "False" result gets this message, while "No Record Found" below shows nothing.
                CommanFunction.showMessage("Invalid Email Address/ Password", LoginActivity.this);
            } else if (result.equalsIgnoreCase("No Record Found")) {


            }


        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    public String CallApiForData(String username, String password) {


        // The request names its two fields "emailid" and ParameterUtill.password, so the first
        // argument travels as emailid whether it holds an email address or a mobile number.
        SoapObject request = new SoapObject(UrlUtil.NAMESPACE, UrlUtil.METHOD_NAME_GET_OTP_Android);
        PropertyInfo sa = new PropertyInfo();
        sa.setName("emailid");
        sa.setValue(username);
        request.addProperty(sa);

        PropertyInfo sb = new PropertyInfo();
        sb.setName(ParameterUtill.password);
        sb.setValue(password);
        request.addProperty(sb);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                SoapEnvelope.VER11);
        // Tells ksoap2 to format the envelope the way .NET-hosted SOAP services expect.
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        HttpTransportSE androidHttpTransport = new HttpTransportSE(UrlUtil.URL);
        SoapPrimitive response = null;
        try {
            androidHttpTransport.call(UrlUtil.SOAP_ACTION_GET_OTP_Android, envelope);
            // The reply is cast to SoapPrimitive, and its text is the JSON string that
            // parseResponse later reads.
            response = (SoapPrimitive) envelope.getResponse();
            Log.e("Response Login", response.toString() + "---");
            return response.toString();
        } catch (IOException e) {
            Log.e("IOException", e.toString());
        } catch (XmlPullParserException e) {
            Log.e("Exception", e.toString());
        }
        // Returned only after an IOException or XmlPullParserException.
        return "{\"Result\":\"No Record Found\"" +
                "[{\"Result\":\"No Record Found\"}]}";


    }

    /**
     * Checks the identifier before the password, showing a dialog and focusing only the first
     * blank field; text made only of spaces counts as blank.
     */
    private boolean checkValidation() {

        if (edt_mobilenumber.getText().toString().trim().equalsIgnoreCase("")) {
            CommanFunction.AboutBox("Email Address / Mobile Number is Required!", LoginActivity.this);
            edt_mobilenumber.requestFocus();
            return false;
        } else if (edt_password.getText().toString().trim().equalsIgnoreCase("")) {
            CommanFunction.AboutBox("Password is Required!", LoginActivity.this);
            edt_password.requestFocus();
            return false;
        }
        return true;
    }
}
