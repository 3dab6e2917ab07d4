/*
 * Runs a login screen: a button tap checks connectivity and that both fields are non-empty, then
 * sends the two values through ApiInterface.GetLogin as an asynchronous Retrofit call. The reply
 * is parsed as JSON. When Result is exactly "True", the profile fields of the first DTList row,
 * the whole array and a logged-in flag are written to shared preferences, and once the user
 * confirms a dialog MFS100CodeHubs is started and this screen finished. A single ProgressDialog
 * blocks input while the call runs and is dismissed in every callback path.
 */
package com.info.CrimeDossier;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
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

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.info.CitizenEye.SharedPreferencesUtil;
import com.info.CrimeDossier.RetrofitMethod.ApiClient;
import com.info.CrimeDossier.RetrofitMethod.ApiInterface;
import com.info.traffic.CommanFunction;
import com.info.traffic.R;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginActivity extends AppCompatActivity implements View.OnClickListener {
    CheckBox checkbox, checkbox_remember;
    TextView forgot_txt, sign_up_txt;
    ApiInterface apiInterface;
    Button Login_btn;
    LinearLayout forgot_pass;
    EditText edt_unique_code, edt_pass;
    String strPrefMobileNo = "", strPrefName = "";
    /**
     * Created on the first login attempt and reused by later ones.
     */
    private ProgressDialog pg = null;
    String email_address = "";
    String msg = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        setContentView(R.layout.login_layout_new);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        try {
            // The try block keeps a failure while reading or logging the stored email from
            // aborting onCreate. The value itself is only logged here.
            email_address = SharedPreferencesUtil.getSharedPrefer(LoginActivity.this, SharedPreferencesUtil.KEY_EMAIL);
            Log.e("email_address on send otp activity", email_address);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // init runs before apiInterface is created, which works because the button listener reads
        // apiInterface only when tapped, after onCreate has returned.
        init();
        apiInterface = ApiClient.getClient(LoginActivity.this).create(ApiInterface.class);
        // Looked up here rather than in init. It is read only inside the login response callback,
        // by which time it has been set.
        checkbox_remember = (CheckBox) findViewById(R.id.checkbox_remember);
        strPrefMobileNo = SharedPreferencesUtil.getSharedPrefer(LoginActivity.this, SharedPreferencesUtil.MobileNo);
        strPrefName = SharedPreferencesUtil.getSharedPrefer(LoginActivity.this, SharedPreferencesUtil.Name);
        setToolbar();
    }

    private void setToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        TextView tvTitle = (TextView) toolbar.findViewById(R.id.toolbar_title);

        toolbar.setTitle("Search Criminal By Finger Print");

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginActivity.this.onBackPressed();
            }
        });
    }

    public void init() {
        forgot_txt = (TextView) findViewById(R.id.forgot_txt);
        sign_up_txt = (TextView) findViewById(R.id.sign_up_txt);
        forgot_pass = (LinearLayout) findViewById(R.id.forgot_pass);
        sign_up_txt.setOnClickListener(this);
        forgot_pass.setOnClickListener(this);

        edt_unique_code = (EditText) findViewById(R.id.edt_unique_code);
        edt_pass = (EditText) findViewById(R.id.edt_pass);
        checkbox = (CheckBox) findViewById(com.paytm.pgsdk.R.id.checkbox);
        Login_btn= findViewById(R.id.Login_btn);
        Login_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Connectivity is checked before validation, so with no network the user sees the
                // toast even when the fields are empty.
                if (CommanFunction.haveInternet(getApplicationContext())) {
                    if (checkValidation()) {
                        // The fields are sent as typed, untrimmed, while checkValidation trims
                        // only to test for emptiness. For example, "  bob " passes and reaches the
                        // server with its spaces.
                        AdharLoginServices(edt_unique_code.getText().toString(), edt_pass.getText().toString());
                    }

                } else {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_internet_connection), Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    private void AdharLoginServices(String strUniqueCode, String strPass) {
        if (pg == null) {
            pg = new ProgressDialog(LoginActivity.this);
        }
        // Non-cancelable, so the dialog stays up until one of the callbacks below dismisses it.
        pg.setCancelable(false);
        pg.setMessage("Please Wait...");
        pg.show();

        Call call = apiInterface.GetLogin(strUniqueCode, strPass);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Only HTTP 200 is parsed. Any other status, like onFailure, just closes the
                // progress dialog and shows the user no message.
                if (response.code() == 200) {
                    if (pg != null) {
                        pg.dismiss();
                    }
                    Log.e("body...", "" + "null");
                    try {
                        // If body() is null or cannot be read, the exception lands in the catch
                        // below and the user sees the generic failure dialog.
                        String resp = response.body().string();
                        Log.e("Send adhar to server Response>>>", "" + resp + "<<<");
                        JSONObject json = new JSONObject(resp);
                        String Result_str = json.optString("Result");
                        Log.e("result", Result_str);

                        // Exact, case-sensitive match, so "true" or "TRUE" fall into the else
                        // branch.
                        if (Result_str.equals("True")) {
                            JSONArray jsonArray = json.getJSONArray("DTList");
                            Log.e(" jsonArray", "" + jsonArray);

                            // Only the first row is read. An empty array makes getJSONObject(0)
                            // throw, and the catch turns that into the failure dialog.
                            JSONObject jsonObj = jsonArray.getJSONObject(0);
                            // getInt and getString throw when a key is absent. One missing key
                            // aborts the whole login before anything is stored.
                            int strCityId = jsonObj.getInt("CityId");
                            String strDesignation = jsonObj.getString("Designation");
                            String strEmailId = jsonObj.getString("EmailId");
                            int strLoginId = jsonObj.getInt("LoginId");
                            String strMobileNo = jsonObj.getString("MobileNo");
                            String strName = jsonObj.getString("Name");
                            String strRole = jsonObj.getString("Role");

                            // Written only after the first row has been parsed, so the logged-in
                            // flag is never set without the profile that goes with it.
                            SharedPreferencesUtil.setSharedPrefer(LoginActivity.this, "IsUserLoggedIn", "1");

                            // Stores the JSON text of the whole array, so rows after the first are
                            // kept here even though only row 0 is split into separate keys.
                            SharedPreferencesUtil.setSharedPrefer(LoginActivity.this,SharedPreferencesUtil.LogIn_Response, "" + jsonArray);

                            // The "" + prefix turns the int ids into strings, since every
                            // preference here is written as a string: a CityId of 12 is stored as
                            // "12".
                            SharedPreferencesUtil.setSharedPrefer(LoginActivity.this, SharedPreferencesUtil.CityId, "" + strCityId);
                            SharedPreferencesUtil.setSharedPrefer(LoginActivity.this, SharedPreferencesUtil.Designation, "" + strDesignation);
                            SharedPreferencesUtil.setSharedPrefer(LoginActivity.this, SharedPreferencesUtil.EmailId, "" + strEmailId);
                            SharedPreferencesUtil.setSharedPrefer(LoginActivity.this, SharedPreferencesUtil.LoginId, "" + strLoginId);
                            SharedPreferencesUtil.setSharedPrefer(LoginActivity.this, SharedPreferencesUtil.MobileNo, "" + strMobileNo);
                            SharedPreferencesUtil.setSharedPrefer(LoginActivity.this, SharedPreferencesUtil.Name, "" + strName);
                            SharedPreferencesUtil.setSharedPrefer(LoginActivity.this, SharedPreferencesUtil.Role, "" + strRole);

                            // The remember-me choice is saved as "1" or "0" on each successful
                            // login, so unchecking the box overwrites an earlier "1".
                            if (checkbox_remember.isChecked() == true) {
                                SharedPreferencesUtil.setSharedPrefer(LoginActivity.this, SharedPreferencesUtil.LoginValue, "1");
                            } else {
                                SharedPreferencesUtil.setSharedPrefer(LoginActivity.this, SharedPreferencesUtil.LoginValue, "0");
                            }

                            // The next screen opens only when Ok is pressed. finish() then drops
                            // this activity from the back stack, so Back does not return to the
                            // login form.
                            new AlertDialog.Builder(LoginActivity.this).setTitle("Success!")
                                    .setMessage("Login Successful!")
                                    .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            Intent i = new Intent(LoginActivity.this, MFS100CodeHubs.class);
                                            startActivity(i);
                                            finish();
                                        }
                                    }).show();
                        } else {
                            getWindow().setSoftInputMode(
                                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

                            // On a result other than "True", the message comes from the Success
                            // key. optString returns "" when that key is absent, so the dialog can
                            // appear empty.
                            CommanFunction.MaterialDialog("" + json.optString("Success"), LoginActivity.this);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        CommanFunction.MaterialDialog("Login failed. Please try again.", LoginActivity.this);
                    }
                } else {
                    if (pg != null) {
                        pg.dismiss();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (pg != null) {
                    pg.dismiss();
                }
            }
        });
    }

    private boolean checkValidation() {
        // Username is tested first, so when both fields are blank only the username message
        // appears and focus goes there.
        if (edt_unique_code.getText().toString().trim().equalsIgnoreCase("")) {
            CommanFunction.AboutBox("User Name is Required!", LoginActivity.this);
            edt_unique_code.requestFocus();
            return false;
        } else if (edt_pass.getText().toString().trim().equalsIgnoreCase("")) {
            CommanFunction.AboutBox("Password is Required!", LoginActivity.this);
            edt_pass.requestFocus();
            return false;
        }


        return true;
    }

    @Override
    public void onClick(View v) {
        // sign_up_txt and forgot_pass send their taps here, but the switch has no cases, so those
        // taps have no effect.
        switch (v.getId()) {
        }
    }
}
