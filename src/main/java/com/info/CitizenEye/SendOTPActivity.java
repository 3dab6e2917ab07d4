/*
 * Verifies a four-digit one-time code and lets the user ask for a new one. init wires four
 * single-digit boxes whose watchers move focus forward and back. It also starts a three-minute
 * countdown that hides the resend controls until it ends. The next button sends the email from the
 * launching intent, plus the joined digits, through OTPServiceAsynTask; that task's background
 * SOAP call feeds parseResponse, which on success stores login details in shared preferences and
 * opens CameraHistoryActivity. The resend link posts stored user details as JSON through
 * sendResendServices to parseResendResponse, which restarts the countdown. Both tasks show and
 * dismiss the same progress dialog held in pd.
 */
package com.info.CitizenEye;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.info.comman.UrlUtil;
import com.info.traffic.CommanFunction;
import com.info.traffic.R;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class SendOTPActivity extends AppCompatActivity implements View.OnClickListener {

    EditText edt_text1;
    EditText edt_text2;
    EditText edt_text3;
    EditText edt_text4;
    Button btn_next;
    TextView text_otp3;
    TextView text_otp5;
    TextView  text_otp_timer;
    LinearLayout linear_resend_text;
    String token = "";
    String user_id = "";
    String otp_number = "";
    String mobile_no = "";
    String strPrefMobileNo = "";
    String strPrefName = "";
    /**
     * Email sent with the code check; it comes from the launching intent, not from email_address,
     * which is read from preferences.
     */
    String mEmail_ID;
    private ProgressDialog pg = null;
    /**
     * Shared by both tasks: created on first use, then only shown and dismissed, never replaced.
     */
    private ProgressDialog pd;
    /**
     * Holds the countdown started in init so onDestroy can cancel it.
     */
    private CountDownTimer countDownTimer;
    String email_address = "";
    String strName = "";
    String strMobileNo = "";
    String strEmail = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_otpnew);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        try {
            // getSharedPrefer returns "0" for a key never stored, so this logs "0" rather than
            // null on first use.
            email_address = SharedPreferencesUtil.getSharedPrefer(SendOTPActivity.this, SharedPreferencesUtil.KEY_EMAIL);
            Log.e("email_address on send otp activity", email_address);
        } catch (Exception e) {
            e.printStackTrace();
        }
        init();
    }

    private void init() {
        // getExtras returns null when the intent carries no extras, so the launching screen must
        // put an email_address extra or this line throws.
        mEmail_ID = getIntent().getExtras().getString("email_address");
        text_otp3 = findViewById(R.id.text_otp3);
        text_otp_timer = findViewById(R.id.text_otp_timer);
        linear_resend_text = findViewById(R.id.linear_resend_text);
        text_otp5 = findViewById(R.id.text_otp5);
        text_otp5.setOnClickListener(this);
        edt_text1 = findViewById(R.id.edt_text1);
        edt_text2 = findViewById(R.id.edt_text2);
        edt_text3 = findViewById(R.id.edt_text3);
        edt_text4 = findViewById(R.id.edt_text4);
        btn_next = findViewById(R.id.btn_next);
        btn_next.setOnClickListener(this);


        // 180000 ms with a 1000 ms interval gives a three-minute countdown refreshed about once a
        // second.
        countDownTimer = new CountDownTimer(180000, 1000) {
            public void onTick(long milliseconds) {
                text_otp_timer.setVisibility(View.VISIBLE);
                // Formatting in UTC treats the remaining time as a plain duration; a local zone
                // would add its offset to the displayed minutes.
                TimeZone timezone = TimeZone.getTimeZone("UTC");
                SimpleDateFormat timeFormat = new SimpleDateFormat("mm:ss");
                timeFormat.setTimeZone(timezone);
                // Integer division drops the sub-second part: 125400 ms becomes 125000 ms, shown
                // as 02:05.
                String strSecondsTime = timeFormat.format(new Date(1000 * (milliseconds / 1000)));
                text_otp_timer.setText(strSecondsTime);
                // The expiry text and resend row stay hidden while the timer runs, so resend can
                // only be tapped after it finishes.
                text_otp3.setVisibility(View.GONE);
                linear_resend_text.setVisibility(View.GONE);
            }

            // Reverses what onTick hides, which makes the resend link reachable.
            public void onFinish() {
                text_otp_timer.setVisibility(View.GONE);
                text_otp3.setVisibility(View.VISIBLE);
                linear_resend_text.setVisibility(View.VISIBLE);
            }
        }.start();
        edt_text1.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any text in the first box moves focus on; there is no earlier box to return to
                // when it is cleared.
                Integer textlength1 = edt_text1.getText().length();
                if (textlength1 >= 1)
                    edt_text2.requestFocus();

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        edt_text2.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Integer textlength1 = edt_text2.getText().length();

                // Typing a digit advances to the next box and clearing this one returns to the
                // previous box, giving backspace-style movement across the four fields.
                if (textlength1 >= 1)
                    edt_text3.requestFocus();
                if (textlength1 == 0)
                    edt_text1.requestFocus();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        edt_text3.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Integer textlength1 = edt_text3.getText().length();

                if (textlength1 >= 1)
                    edt_text4.requestFocus();
                if (textlength1 == 0)
                    edt_text2.requestFocus();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        edt_text4.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Integer textlength1 = edt_text4.getText().length();

                // The last box only steps back when cleared; entering a digit here leaves focus in
                // place.
                if (textlength1 == 0)
                    edt_text3.requestFocus();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further onTick calls from touching the views of a destroyed activity.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_next) {
            // Boxes are joined in order, so entries 1, 2, 3, 4 give "1234".
            String mOTP = edt_text1.getText().toString().trim() + edt_text2.getText().toString().trim() +
                    edt_text3.getText().toString().trim() + edt_text4.getText().toString().trim();
            if (CommanFunction.haveInternet(getApplicationContext())) {
                // If any box is empty the joined code is shorter than four characters, and nothing
                // is sent and no message is shown.
                if (mOTP.length()==4) {
                    OTPServiceAsynTask getReg = new OTPServiceAsynTask();
                    getReg.execute(mEmail_ID, mOTP);

                }
            } else {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_internet_connection), Toast.LENGTH_LONG).show();
            }
        } else if (v.getId() == R.id.text_otp5) {
            if (CommanFunction.haveInternet(getApplicationContext())) {
                // Missing preference keys come back as "0", and that "0" is then sent as the
                // field's value.
                strName = SharedPreferencesUtil.getSharedPrefer(SendOTPActivity.this, SharedPreferencesUtil.NAME);
                strMobileNo = SharedPreferencesUtil.getSharedPrefer(SendOTPActivity.this, SharedPreferencesUtil.MOBILE);
                strEmail = SharedPreferencesUtil.getSharedPrefer(SendOTPActivity.this, SharedPreferencesUtil.EMAIL);
                JSONObject object = new JSONObject();
                try {
                    object.put("name", strName);
                    object.put("mobilenumber", strMobileNo);
                    object.put("emailid", strEmail);
                    object.put("cityid", SharedPreferencesUtil.getSharedPrefer(SendOTPActivity.this, SharedPreferencesUtil.cityid));

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                sendResendServices getReg = new sendResendServices();
                // Concatenating with "" passes the JSON object's text form as the single task
                // parameter.
                getReg.execute(object + "");
            } else {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_internet_connection), Toast.LENGTH_LONG).show();
            }
        }
    }

    public void parseResendResponse(String result) {
        try {
            Log.e("REG result", "" + result);
            JSONObject jsonResult = new JSONObject(result);
            // getString throws when Result is absent; the catch below only prints the exception.
            String strResponse = jsonResult.getString("Result");

            if (strResponse.equalsIgnoreCase("True")) {
                CommanFunction.showMessage("OTP Send sucessfully", this);
                // Starts a fresh three-minute countdown with the same visibility rules as the one
                // in init; it is not assigned to countDownTimer.
                new CountDownTimer(180000, 1000) {
                    public void onTick(long milliseconds) {
                        text_otp_timer.setVisibility(View.VISIBLE);
                        TimeZone timezone = TimeZone.getTimeZone("UTC");
                        SimpleDateFormat timeFormat = new SimpleDateFormat("mm:ss");
                        timeFormat.setTimeZone(timezone);
                        String strSecondsTime = timeFormat.format(new Date(1000 * (milliseconds / 1000)));
                        text_otp_timer.setText(strSecondsTime);
                        text_otp3.setVisibility(View.GONE);
                        linear_resend_text.setVisibility(View.GONE);
                    }

                    public void onFinish() {
                        text_otp_timer.setVisibility(View.GONE);
                        text_otp3.setVisibility(View.VISIBLE);
                        linear_resend_text.setVisibility(View.VISIBLE);
                    }
                }.start();
            } else if (strResponse.equalsIgnoreCase("Fail")) {
                CommanFunction.showMessage("Oops!Something went wrong", this);
            } else if (strResponse.equalsIgnoreCase("No Record Found")) {
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    public class sendResendServices extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog is built only once, so a later task shows the same instance again.
            if (pd == null) {
                pd = new ProgressDialog(SendOTPActivity.this);
                pd.setMessage("Please wait...");
                pd.setIndeterminate(false);
                pd.setCancelable(false);
            }
            pd.show();
        }

        @Override
        protected String doInBackground(String... params) {
            String mJsonString = params[0];
            String result = CallApiForResendData(mJsonString);
            return result;
        }

        // the `result` argument is the value returned from doInBackground
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            Log.e("LOGIN post response from server", result);
            // "True" is checked first and by substring, so a body containing both words takes the
            // success path; only that path parses the JSON.
            if (result.trim().contains("True")) {
                pd.dismiss();
                SendOTPActivity.this.parseResendResponse(result);
            } else if (result.toString().trim().contains("False")) {
                pd.dismiss();
                CommanFunction.AboutBox("Please Check User Details", SendOTPActivity.this);
            } else {
                pd.dismiss();
                CommanFunction.AboutBox("Something went wrong!", SendOTPActivity.this);
            }
        }

    }

    public String CallApiForResendData(String jsonDataUserloginmodel) {
        // Returned when the call throws; it contains neither "True" nor "False", so onPostExecute
        // shows "Something went wrong!".
        String result = "{\"Result\":\"No Record Found\"[{\"Result\":\"No Record Found\"}]}";
        SoapObject request = new SoapObject(UrlUtil.NAMESPACE,
                UrlUtil.METHOD_NAME_GET_REG);

        PropertyInfo resultSOAP = new PropertyInfo();
        // The whole JSON text travels as one string property named by ParameterUtill.UserOTPMdl.
        resultSOAP.setName(ParameterUtill.UserOTPMdl);

        resultSOAP.setValue(jsonDataUserloginmodel);
        request.addProperty(resultSOAP);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                SoapEnvelope.VER11);

        // With dotNet set, ksoap2 serialises the request in the style .NET SOAP services expect.
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);

        HttpTransportSE androidHttpTransport = new HttpTransportSE(UrlUtil.URL);
        try {
            androidHttpTransport.call(UrlUtil.SOAP_ACTION_GET_REG, envelope);
            // The reply is read as a single primitive value whose text is the JSON result string.
            SoapPrimitive mSOAPresp = (SoapPrimitive) envelope.getResponse();
            result = mSOAPresp.toString();

            Log.e("Response Login", result + "---");
            return result;
        } catch (IOException e) {
            Log.e("IOException", e.toString());

        } catch (XmlPullParserException e) {
            Log.e("Exception", e.toString());

        }

        return result;
    }

    public void parseResponse(String result) {
        try {
            Log.e("login result", "" + result);
            JSONObject jsonResult = new JSONObject(result);
            String strResponse = jsonResult.getString("Result");
            if (strResponse.equalsIgnoreCase("True")) {
                // LoginDetail must exist and hold at least one element; otherwise a JSONException
                // is caught and the user stays on this screen.
                JSONArray LoginDetailArray = jsonResult.getJSONArray("LoginDetail");
                Intent mInstaIntent = new Intent(SendOTPActivity.this, CameraHistoryActivity.class);
                // All four values are committed synchronously before startActivity, so they are
                // already stored when the next activity starts.
                SharedPreferencesUtil.setSharedPrefer(SendOTPActivity.this, SharedPreferencesUtil.KEY_IS_USER_LOGGEDIN, "1");
                SharedPreferencesUtil.setSharedPrefer(SendOTPActivity.this, SharedPreferencesUtil.LogIn_Response, LoginDetailArray + "");
                SharedPreferencesUtil.setSharedPrefer(SendOTPActivity.this, SharedPreferencesUtil.KEY_USER_ID_CITIZEN_EYE, LoginDetailArray.getJSONObject(0).getString("userid"));
                SharedPreferencesUtil.setSharedPrefer(SendOTPActivity.this, SharedPreferencesUtil.KEY_ROLE_CITIZEN_EYE, LoginDetailArray.getJSONObject(0).getString("role"));

                startActivity(mInstaIntent);
                // finish removes this screen, so going back does not return to code entry.
                finish();

            } else if (strResponse.equalsIgnoreCase("False")) {
                CommanFunction.showMessage("Invaild OTP", this);
            } else if (strResponse.equalsIgnoreCase("No Record Found")) {
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    public class OTPServiceAsynTask extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (pd == null) {
                pd = new ProgressDialog(SendOTPActivity.this);
                pd.setMessage("Please wait...");
                pd.setIndeterminate(false);
                pd.setCancelable(false);
            }
            pd.show();

        }

        @Override
        protected String doInBackground(String... params) {
            // The order matches execute(mEmail_ID, mOTP) in onClick: email first, then code.
            String mEmailId = params[0];
            String mOtp = params[1];
            Log.e("username......", mEmailId + "...");
            String result = CallApiForData(mEmailId, mOtp);
            return result;
        }

        // the `result` argument is the value returned from doInBackground
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // A response containing "False" and not "True" is treated as a wrong code without
            // parsing the JSON.
            Log.e("LOGIN post response from server", result);
            if (result.trim().contains("True")) {
                pd.dismiss();
                SendOTPActivity.this.parseResponse(result);
            } else if (result.toString().trim().contains("False")) {
                pd.dismiss();
                CommanFunction.AboutBox("Invaild Otp", SendOTPActivity.this);
            } else {
                pd.dismiss();
                CommanFunction.AboutBox("Something went wrong!", SendOTPActivity.this);
            }
        }

    }

    public String CallApiForData(String MEmailId, String Mpassword) {
        // Same fallback as in CallApiForResendData, so an IO or XML parse failure ends in the
        // generic error dialog.
        String result = "{\"Result\":\"No Record Found\"[{\"Result\":\"No Record Found\"}]}";

        SoapObject request = new SoapObject(UrlUtil.NAMESPACE,
                UrlUtil.METHOD_NAME_GET_OTP);

        PropertyInfo resultSOAP = new PropertyInfo();
        // Two properties are added in order, email id then code, under names taken from
        // ParameterUtill.
        resultSOAP.setName(ParameterUtill.EMAIL_ID);

        resultSOAP.setValue(MEmailId);
        request.addProperty(resultSOAP);
        PropertyInfo resultSOAP1 = new PropertyInfo();
        resultSOAP1.setName(ParameterUtill.OTP);

        resultSOAP1.setValue(Mpassword);
        request.addProperty(resultSOAP1);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                SoapEnvelope.VER11);

        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);

        HttpTransportSE androidHttpTransport = new HttpTransportSE(UrlUtil.URL);
        try {
            // Runs on the background thread of OTPServiceAsynTask, since a network call on the UI
            // thread is not allowed on Android.
            androidHttpTransport.call(UrlUtil.SOAP_ACTION_GET_OTP, envelope);
            SoapPrimitive mSOAPresp = (SoapPrimitive) envelope.getResponse();
            result = mSOAPresp.toString();

            Log.e("Response Login", result + "---");
            return result;
        } catch (IOException e) {
            Log.e("IOException", e.toString());

        } catch (XmlPullParserException e) {
            Log.e("Exception", e.toString());

        }

        return result;
    }
}
