/*
 * Lets a user request a password reset by entering an email address. The button requires a
 * connection and a valid address, then starts an AsyncTask that calls a SOAP forget-password
 * method and turns the reply into a message for the user. Control runs from onClick to
 * checkValidation, then to forgotPasswordServiceAsynTask: onPreExecute shows the shared progress
 * dialog, doInBackground calls CallApiForData, and onPostExecute dismisses the dialog and hands
 * the reply to parseResponse. A reply whose Result is True shows its message in a dialog whose OK
 * closes the screen; a reply whose Result is False shows the message and keeps the screen open.
 */
package com.info.CitizenEye;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.info.comman.UrlUtil;
import com.info.traffic.CommanFunction;
import com.info.traffic.R;

import java.io.IOException;

import org.json.JSONObject;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class ForgotPasswordActivity extends AppCompatActivity implements View.OnClickListener {
    Context context;
    Button forgotpassword_btn;
    EditText edt_mobile;
    private ProgressDialog pd;
    String str_mailid = "";
    String msg = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        setContentView(R.layout.activity_forgotpassword);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        context = this;
        // Keeps the soft keyboard hidden when the screen opens, until the user taps a field.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setToolbar();
        initiliseView();
    }


    @Override
    public void finish() {
        super.finish();
        // Plays the left/right slide pair when the screen closes, whether by back, the toolbar
        // arrow or the success dialog.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    private void initiliseView() {
        edt_mobile = findViewById(R.id.edt_mobile);
        forgotpassword_btn = findViewById(R.id.forgotpassword_btn);
        // The activity itself handles the button through its onClick.
        forgotpassword_btn.setOnClickListener(this);
        Log.e("tester her...........", str_mailid);
    }

    public void setToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setTitleTextColor(Color.parseColor("#FFFFFF"));
        toolbar.setTitle("Forgot Password");
        // The toolbar's up arrow behaves like the back button.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the reset button is handled. It needs a connection first, then a valid address; the
        // task receives the field's raw text, not the trimmed text that was validated.
        if (v.getId() == R.id.forgotpassword_btn) {
            if (CommanFunction.haveInternet(context)) {
                if (checkValidation())
                    new forgotPasswordServiceAsynTask().execute(edt_mobile.getText().toString());
            } else {
                CommanFunction.AboutBox("Please connect to internet", context);
            }
        }
    }

    private boolean checkValidation() {
       // An empty or whitespace-only field fails first with Email is Required. A non-empty field
       // must pass CommanFunction.eMailValidation on its trimmed text. Either failure shows a box,
       // refocuses the field and blocks the request.
       if (edt_mobile.getText().toString().trim().equalsIgnoreCase("")) {
            CommanFunction.AboutBox("Email is Required!", this);
            edt_mobile.requestFocus();
            return false;
        } else if (!edt_mobile.getText().toString().trim().equals("")) {
            if (!CommanFunction.eMailValidation(edt_mobile.getText().toString().trim())) {
                CommanFunction.AboutBox("Email ID is Invalid", this);
                edt_mobile.requestFocus();
                return false;
            }
        }
        return true;
    }

    public void parseResponse(String response) {
        try {

            Log.e("forgotPassword result", "" + response);
            // Expects Result and Msg keys; if either is missing, getString throws a JSONException,
            // which is caught below, so the user sees nothing.
            JSONObject jsonObject = new JSONObject(response);

            String result = jsonObject.getString("Result");
            String msg = jsonObject.getString("Msg");
            // Result is compared ignoring case: True shows Msg in a dialog whose OK finishes the
            // activity, False shows Msg, and an empty value shows a generic error. Any other value
            // shows nothing.
            if (result.equalsIgnoreCase("True")) {

                new AlertDialog.Builder(this).setTitle(getResources().getString(R.string.information_hint)).setMessage(msg)
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                                dialog.dismiss();
                            }
                        }).show();

            } else if (result.equalsIgnoreCase("False")) {
                CommanFunction.showMessage(msg, this);
            } else if (result.equalsIgnoreCase("")) {
                CommanFunction.showMessage("something went wrong!", this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public class forgotPasswordServiceAsynTask extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The progress dialog is created on the first request and reused for later ones, and
            // it cannot be cancelled by the user.
            if (pd == null) {
                pd = new ProgressDialog(ForgotPasswordActivity.this);
                pd.setMessage("Please wait...");
                pd.setIndeterminate(false);
                pd.setCancelable(false);
            }
            pd.show();
        }

        @Override
        protected String doInBackground(String... jsonString) {
            // Only the first argument is used, as the email address for the SOAP request.
            String emailid = jsonString[0];

            Log.e("emailid......", emailid + "...");
            String data = CallApiForData(emailid);
            return data;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            Log.e("forgotPassword post response from server", result);
            // Routes on substrings: a reply containing True or False goes to parseResponse, which
            // then decides by the Result value. For example, the IOException fallback carries
            // Result False with a retry message, so that message is shown. Any other reply, such
            // as the unchanged default, shows the generic error.
            if (result.trim().contains("True")) {
                pd.dismiss();
                parseResponse(result);
            } else if (result.toString().trim().contains("False")) {
                pd.dismiss();
                parseResponse(result);
            } else {
                pd.dismiss();
                CommanFunction.showMessage("something went wrong!", ForgotPasswordActivity.this);
            }
        }
    }

    public String CallApiForData(String emailid) {
        // This default reply is returned when the call throws XmlPullParserException. It contains
        // neither True nor False, so onPostExecute shows the generic error without parsing it.
        String responseLive = "{\"Result\":\"No Record Found\"[{\"Result\":\"No Record Found\"}]}";
        // The request carries a single emailid property under the namespace and method name taken
        // from UrlUtil.
        SoapObject request = new SoapObject(UrlUtil.NAMESPACE, UrlUtil.METHOD_NAME_ForgetPassword);
        PropertyInfo m_emailid = new PropertyInfo();
        m_emailid.setName("emailid");
        m_emailid.setValue(emailid);
        request.addProperty(m_emailid);

        Log.e("request Forget", request + "---");

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
        // The dotNet flag makes ksoap2 format the request for a .NET-style web service endpoint.
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        HttpTransportSE androidHttpTransport = new HttpTransportSE(UrlUtil.URL);

        try {
            androidHttpTransport.call(UrlUtil.SOAP_ACTION_ForgetPassword, envelope);
            // The reply body is read as a primitive value, and its string form is the JSON that
            // onPostExecute and parseResponse handle.
            SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
            responseLive = response.toString();
            Log.e("Response Login", responseLive + "---");
        } catch (IOException e) {
            Log.e("IOException", e.toString());
            // A network failure is turned into a Result False reply with a retry message, so the
            // user sees it through parseResponse.
            responseLive = "{\"Result\":\"False\",\"Msg\":\"Unable to connect to server. Please try again.\"}";
        } catch (XmlPullParserException e) {
            Log.e("Exception", e.toString());
        }
        return responseLive;
    }

}
