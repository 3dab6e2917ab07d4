/*
 * Verifies an emailed one-time password through a SOAP web service. On open it reads the email
 * address from the launching intent, asks the server to send an OTP and starts a three-minute
 * countdown that hides the resend row until it ends. Sending and resending go through
 * sendResendServices and CallApiForResendData, and checking the typed code goes through
 * OTPServiceAsynTask and CallApiForData. Both tasks share one lazily built progress dialog.
 * OtpValue tells parseResendResponse whether a reply answers a resend; a resend reply shows the
 * server message and restarts the countdown. A verified code stores "1" under OTP_ScreenValue and
 * closes the screen.
 */
package com.info.traffic;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.info.CitizenEye.ParameterUtill;
import com.info.CitizenEye.SharedPreferencesUtil;
import com.info.comman.UrlUtil;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class MobileComplain_OTP_Activity extends AppCompatActivity implements View.OnClickListener {

    TextView text_otp3, text_otp_timer;
    LinearLayout linear_resend_text;
    TextView resend_text;
    EditText edt_otp_number;
    Button btn_next;
    String mEmail_ID, token = "", user_id = "", otp_number = "", mobile_no = "", strPrefMobileNo = "", strPrefName = "";
    private ProgressDialog pg = null;
    /**
     * Shared by both AsyncTasks: each creates it only when it is still null, so the activity
     * reuses one dialog instance across send, resend and verify.
     */
    private ProgressDialog pd;
    String strName = "", strMobileNo = "", strEmail = "";
    String OtpValue = "0"; // "1" after the user asks to resend the OTP
    /**
     * Holds the countdown that is currently running; a successful resend replaces it, and
     * onDestroy cancels whichever one is held so its ticks stop once the screen closes.
     */
    CountDownTimer redSignalTimer;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobile_complain_otp_verification);

        // Keeps the soft keyboard closed when the screen opens, until the user taps the OTP field.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar_common);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mToolbar.setTitle("OTP Verification");

        // The launching intent must carry extras; the address read here is sent with every send,
        // resend and verify request.
        mEmail_ID = getIntent().getExtras().getString("email_address");

        if (CommanFunction.haveInternet(getApplicationContext())) {
            // Sends the first OTP right away; OtpValue is still "0", so a successful reply shows
            // no message.
            new sendResendServices().execute(mEmail_ID);
        } else {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_internet_connection), Toast.LENGTH_LONG).show();
        }

        // The task above was started first, but its result is delivered on the main thread after
        // onCreate returns, so the views bound here exist by the time it arrives.
        init();
    }

    public void btnBackClick(View v) {
        this.finish();
    }

    @Override
    protected void onDestroy() {
        if (redSignalTimer != null) {
            redSignalTimer.cancel();
        }
        super.onDestroy();
    }

    private void init() {
        text_otp3 = (TextView) findViewById(R.id.text_otp3);
        text_otp_timer = (TextView) findViewById(R.id.text_otp_timer);
        linear_resend_text = (LinearLayout) findViewById(R.id.linear_resend_text);
        resend_text = (TextView) findViewById(R.id.resend_text);
        resend_text.setOnClickListener(this);

        edt_otp_number = (EditText) findViewById(R.id.edt_otp_number);
        btn_next = (Button) findViewById(R.id.btn_next);
        btn_next.setOnClickListener(this);

        // =====================Start Timer=========================
        redSignalTimer = new CountDownTimer(3 * 60 * 1000, 1000) {

            public void onTick(long millisUntilFinished) {
                text_otp_timer.setVisibility(View.VISIBLE);
                TimeZone tz = TimeZone.getTimeZone("UTC");
                SimpleDateFormat df = new SimpleDateFormat("mm:ss");
                df.setTimeZone(tz);
                // Whole seconds are kept before formatting, and UTC stops a local offset from
                // shifting the minutes: 179850 ms becomes 179000 ms, shown as "02:59".
                String time = df.format(new Date(millisUntilFinished / 1000 * 1000));

                text_otp_timer.setText(time);
                text_otp3.setVisibility(View.GONE);
                linear_resend_text.setVisibility(View.GONE);

            }

            public void onFinish() {
                text_otp_timer.setVisibility(View.GONE);
                text_otp3.setVisibility(View.VISIBLE);
                linear_resend_text.setVisibility(View.VISIBLE);
            }

        }.start();

        // =====================End Timer==================================
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_next) {

            // The code is sent exactly as typed; the server's reply decides whether it matches.
            String strOTPNumber = edt_otp_number.getText().toString();
            if (CommanFunction.haveInternet(getApplicationContext())) {
                new OTPServiceAsynTask().execute(mEmail_ID, strOTPNumber);
            } else {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_internet_connection), Toast.LENGTH_LONG).show();
            }
        } else if (v.getId() == R.id.resend_text) {

            if (CommanFunction.haveInternet(getApplicationContext())) {
                // Marks the next reply as answering a resend, so parseResendResponse shows the
                // server message and restarts the countdown.
                OtpValue = "1";
                new sendResendServices().execute(mEmail_ID);
            } else {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_internet_connection), Toast.LENGTH_LONG).show();
            }
        }

    }


    //====================Start Resend Service
    public class sendResendServices extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (pd == null) {
                pd = new ProgressDialog(MobileComplain_OTP_Activity.this);
                pd.setMessage("Please wait...");
                pd.setIndeterminate(false);
                pd.setCancelable(false);
            }
            pd.show();

        }

        @Override
        protected String doInBackground(String... params) {

            String mEmailAddress = params[0];

            // Runs on the worker thread; network and parse failures come back as the fallback
            // string, not as an exception.
            String response = CallApiForResendData(mEmailAddress);
            return response;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            Log.e("OTP post response from server", result);

            // The raw reply is tested by substring before any parsing. "True" anywhere leads to
            // JSON parsing, "False" to a details error, and anything else, including the fallback
            // string, to a generic error.
            if (result.trim().contains("True")) {
                pd.dismiss();
                parseResendResponse(result);

            } else if (result.toString().trim().contains("False")) {
                pd.dismiss();

                CommanFunction.AboutBox("Please Check User Details", MobileComplain_OTP_Activity.this);
            } else {
                pd.dismiss();
                CommanFunction.AboutBox("Something went wrong!", MobileComplain_OTP_Activity.this);
            }
        }
    }

    //=======================End Resend Service

    //=======================Start Resend OTP Response
    public void parseResendResponse(String result)
    {
        try {
            Log.e("REG result", "" + result);

            // Expects the keys "Result" and "Msg"; a parse failure or a missing key is caught
            // below and only printed, leaving the screen unchanged.
            JSONObject json = new JSONObject(result);
            String response = json.getString("Result");
            String msg = json.getString("Msg");
            if (response.equalsIgnoreCase("True"))
            {
                if (OtpValue.equalsIgnoreCase("0")) {
                    // Nothing to show for the send made when the screen opens
                } else {
                    // Show message and restart the timer
                    OtpValue = "0";
                    // OtpValue is reset before the message is shown, so a later reply from the
                    // automatic first send would not be treated as a resend.
                    CommanFunction.showMessage(msg, MobileComplain_OTP_Activity.this);

                    // =====================Start Timer=========================
                    redSignalTimer = new CountDownTimer(3 * 60 * 1000, 1000) {

                        public void onTick(long millisUntilFinished) {
                            text_otp_timer.setVisibility(View.VISIBLE);
                            TimeZone tz = TimeZone.getTimeZone("UTC");
                            SimpleDateFormat df = new SimpleDateFormat("mm:ss");
                            df.setTimeZone(tz);
                            String time = df.format(new Date(millisUntilFinished / 1000 * 1000));

                            text_otp_timer.setText(time);
                            text_otp3.setVisibility(View.GONE);
                            linear_resend_text.setVisibility(View.GONE);

                        }

                        public void onFinish() {
                            text_otp_timer.setVisibility(View.GONE);
                            text_otp3.setVisibility(View.VISIBLE);
                            linear_resend_text.setVisibility(View.VISIBLE);
                        }

                    }.start();

                    // =====================End Timer==================================

                }
            } else {
                CommanFunction.showMessage(msg, MobileComplain_OTP_Activity.this);
            }
        } catch (Exception xx) {
            xx.printStackTrace();
        }
    }
    //=======================End Resend OTP

    //================Start Resend OTP SoapObject

    public String CallApiForResendData(String mEmailAddress) {
        // Builds a request with a single property: the email address under
        // ParameterUtill.EmailId_.
        final SoapObject request = new SoapObject(UrlUtil.NAMESPACE, UrlUtil.METHOD_NAME_SendLostTheftEmailOTP);

        PropertyInfo pi = new PropertyInfo();
        pi.setName(ParameterUtill.EmailId_);
        pi.setValue(mEmailAddress);
        request.addProperty(pi);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        // dotNet makes ksoap2 serialise parameters the way ASP.NET web services expect.
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        HttpTransportSE androidHttpTransport = new HttpTransportSE(UrlUtil.URLWEB);

        try {
            androidHttpTransport.call(UrlUtil.SOAP_ACTION_SendLostTheftEmailOTP, envelope);

            // The reply is read as a single primitive; its string form is the JSON text that
            // onPostExecute tests.
            SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
            String string = response.toString();
            Log.e("Response Login", string + "---");

            return string;
        } catch (IOException e) {
            Log.e("IOException", e.toString());
        } catch (XmlPullParserException e) {
            Log.e("Exception", e.toString());
        }
        // Returned after an IOException or XmlPullParserException. It holds neither "True" nor
        // "False", so the caller ends with "Something went wrong!".
        return "{\"Result\":\"No Record Found\"[{\"Result\":\"No Record Found\"}]}";
    }


    //================End Resend OTP SoapObject

    //=============================Start OTP Post Data==========================
    public class OTPServiceAsynTask extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (pd == null) {
                pd = new ProgressDialog(MobileComplain_OTP_Activity.this);
                pd.setMessage("Please wait...");
                pd.setIndeterminate(false);
                pd.setCancelable(false);
            }
            pd.show();
        }

        @Override
        protected String doInBackground(String... params) {

            String mEmailAddress = params[0];
            // params[1] is the code typed by the user, not a password; only a mask of it is
            // logged.
            String mPassword = params[1];
            Log.e("username......", mEmailAddress + "...");
            Log.e("password......", "***..");

            String response = CallApiForData(mEmailAddress, mPassword);

            return response;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            Log.e("LOGIN post response from server", result);

            // Uses the same substring test as the resend reply: "True" means the code matched,
            // "False" means it was rejected.
            if (result.trim().contains("True")) {
                pd.dismiss();

                new AlertDialog.Builder(MobileComplain_OTP_Activity.this)
                        .setTitle("Success!")
                        .setMessage("OTP Verification is done successfully.")
                        .setPositiveButton("Ok",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        // The flag is stored before finish, so it is already saved
                                        // when this screen closes.
                                        SharedPreferencesUtil.setSharedPrefer(MobileComplain_OTP_Activity.this, SharedPreferencesUtil.OTP_ScreenValue, "1");
                                        MobileComplain_OTP_Activity.this.finish();
                                    }
                                }).show();
            } else if (result.toString().trim().contains("False")) {
                pd.dismiss();

                CommanFunction.AboutBox("Please check OTP", MobileComplain_OTP_Activity.this);
            } else {
                pd.dismiss();
                CommanFunction.AboutBox("Something went wrong!", MobileComplain_OTP_Activity.this);
            }
        }
    }          // end Class

    /**
     * Uses the same envelope and transport as CallApiForResendData, but calls the verification
     * method and adds the OTP as a second property under ParameterUtill.OTP_.
     */
    public String CallApiForData(String mEmailAddress, String mPasswordNumber) {

        final SoapObject request = new SoapObject(UrlUtil.NAMESPACE,
                UrlUtil.METHOD_NAME_GetLostTheftEmailOTPVerification);

        PropertyInfo pi = new PropertyInfo();
        pi.setName(ParameterUtill.EmailId_);
        pi.setValue(mEmailAddress);
        request.addProperty(pi);

        pi = new PropertyInfo();
        pi.setName(ParameterUtill.OTP_);
        pi.setValue(mPasswordNumber);
        request.addProperty(pi);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                SoapEnvelope.VER11);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        HttpTransportSE androidHttpTransport = new HttpTransportSE(UrlUtil.URLWEB);

        try {
            androidHttpTransport.call(UrlUtil.SOAP_ACTION_GetLostTheftEmailOTPVerification, envelope);

            SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
            String string = response.toString();
            Log.e("Response..TEST", string + "---");

            return string;
        } catch (IOException e) {
            Log.e("IOException", e.toString());
        } catch (XmlPullParserException e) {
            Log.e("Exception", e.toString());
        }
        // The same fallback is used, so a network or parse failure during verification also ends
        // with "Something went wrong!".
        return "{\"Result\":\"No Record Found\"[{\"Result\":\"No Record Found\"}]}";
    }
//================End OTP Post Data
}
