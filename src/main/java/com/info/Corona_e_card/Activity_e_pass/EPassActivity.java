/*
 * Shows one pass record for the mobile number that arrives in the launching intent. onCreate sets
 * up the toolbar, reads the number and calls initialize, which binds every view and then starts
 * GetCoronaOutsidePassTask. The task runs CallApiForGetData on a background thread to make a SOAP
 * call, and onPostExecute parses the JSON text it returns. It then fills the views in one of three
 * styles chosen by the record's IsApprove value, or shows a "No Record Found." alert. The task,
 * the activity's view fields, the progress dialog and the shared request object all tie these
 * steps together, so initialize must finish binding views before the task's result arrives.
 */
package com.info.Corona_e_card.Activity_e_pass;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.info.CitizenEye.ParameterUtill;
import com.info.Corona_e_card.Corona_e_cardUrlUtil;
import com.info.traffic.CommanFunction;
import com.info.traffic.R;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;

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

/**
 * Screen holding one pass record. Every view field stays null until initialize runs, and
 * onPostExecute writes to them without null checks.
 */
public class EPassActivity extends AppCompatActivity {
    LinearLayout ll_main, ll_parent_layout;
    TextView txt_sn_no, txt_approve, txt_area, txt_name, txt_mobile_no, txt_address, txt_vehicle_no, txt_aadhar_no, txt_reason, txt_category, txt_subcategory, txt_from_date, txt_to_date, txt_from_time, txt_to_time;
    CircleImageView profile_img;
    ImageView adhar_card_no, img_approve;
    /**
     * Created lazily by the first onPreExecute and reused after that; dismissed on both outcomes
     * of onPostExecute.
     */
    private ProgressDialog pd;
    /**
     * The empty default for str_mobile_no is replaced in onCreate; if the intent has no "mobileno"
     * extra, getStringExtra returns null and that null is what the task sends.
     */
    String str_mobile_no = "", str_IsApprove = "";

    /**
     * One request object per activity instance; CallApiForGetData adds its MobileNo property to
     * this same object on each run rather than building a new request.
     */
    SoapObject request = new SoapObject(Corona_e_cardUrlUtil.NAMESPACE, Corona_e_cardUrlUtil.METHOD_GetCoronaOutsidePass);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.e_pass_new_layout);
        // Keeps the soft keyboard hidden when the screen opens, since this screen only displays
        // data.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        setToolbar();
        // Read before initialize because initialize starts the network task with this value.
        str_mobile_no = getIntent().getStringExtra("mobileno");
        initialize();

    }

    private void setToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // Shows the up arrow; the click listener below sends it to onBackPressed, so it acts like
        // the system back key.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        final TextView toolbar_title = (TextView) toolbar.findViewById(R.id.toolbar_title);
        toolbar.setTitle("e - Pass");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    private void initialize() {

        ll_main = findViewById(R.id.ll_main);
        ll_parent_layout = findViewById(R.id.ll_parent_layout);
        txt_sn_no = findViewById(R.id.txt_sn_no);
        txt_approve = findViewById(R.id.txt_approve);
        txt_area = findViewById(R.id.txt_area);
        txt_name = findViewById(R.id.txt_name);
        txt_mobile_no = findViewById(R.id.txt_mobile_no);
        txt_address = findViewById(R.id.txt_address);
        txt_vehicle_no = findViewById(R.id.txt_vehicle_no);
        txt_aadhar_no = findViewById(R.id.txt_aadhar_no);
        txt_reason = findViewById(R.id.txt_reason);
        txt_category = findViewById(R.id.txt_category);
        txt_subcategory = findViewById(R.id.txt_subcategory);
        profile_img = findViewById(R.id.profile_img);
        adhar_card_no = findViewById(R.id.adhar_card_no);
        img_approve = findViewById(R.id.img_approve);
        txt_from_date=findViewById(R.id.txt_from_date);
        txt_to_date=findViewById(R.id.txt_to_date);
        txt_from_time=findViewById(R.id.txt_from_time);
        txt_to_time=findViewById(R.id.txt_to_time);
        // Started last so every view above is bound before onPostExecute can fill it.
        new GetCoronaOutsidePassTask().execute(str_mobile_no);
    }

    /**
     * Sends MobileNo as a SOAP 1.1 request and blocks until the reply comes back, so it must run
     * off the main thread, as it does from doInBackground. It returns the reply's text, which is
     * expected to be JSON. On an IOException or an XML parse error it returns {"Result":"False"},
     * which has no "Pass" key, so onPostExecute takes its no-record path.
     */
    public String CallApiForGetData(String MobileNo) {

        PropertyInfo pi = new PropertyInfo();
        pi.setName(ParameterUtill.MobileNo);
        pi.setValue(MobileNo);
        request.addProperty(pi);

        Log.e("request detail corona", "" + request);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        // Tells ksoap2 to encode the envelope in the form .NET web services expect.
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);

        HttpTransportSE androidHttpTransport = new HttpTransportSE(Corona_e_cardUrlUtil.URL);
        try {
            androidHttpTransport.call(Corona_e_cardUrlUtil.SOAP_GetCoronaOutsidePass, envelope);
            // The cast expects the service's result to be a single primitive value holding the
            // JSON text.
            SoapPrimitive answer = (SoapPrimitive) envelope.getResponse();
            return answer.toString();
        } catch (IOException e) {
            Log.e("IOException", e.toString());
        } catch (XmlPullParserException e) {
            Log.e("Exception", e.toString());
        }
        return "{\"Result\":\"False\"}";
    }

    /**
     * Takes the mobile number as params[0]. onPreExecute and onPostExecute run on the UI thread,
     * and doInBackground runs on a worker thread.
     */
    public class GetCoronaOutsidePassTask extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Building the dialog only once lets a later run of the task reuse the same dialog.
            if (pd == null) {
                pd = new ProgressDialog(EPassActivity.this);
                pd.setMessage("Please wait...");
                pd.setIndeterminate(false);
                // Not cancelable, so the user cannot dismiss it before a result arrives and
                // dismiss is called.
                pd.setCancelable(false);
            }
            pd.show();
        }

        @Override
        protected String doInBackground(String... params) {
            // Only the first parameter is used; execute is called with exactly one.
            String str_MobileNo = params[0];
            Log.e("MobileNo", "" + str_MobileNo);
            return CallApiForGetData(str_MobileNo);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            Log.e(" RES from server", result);

            // Plain text check for a "Pass" key before parsing. For example, the fallback
            // {"Result":"False"} fails this check and goes straight to the no-record alert.
            if (result.trim().contains("\"Pass\"")) {

                try {

                    JSONObject jsonObject = new JSONObject(result);
                    JSONArray jsonArray = jsonObject.getJSONArray("Pass");
                    // Only the first element of the Pass array is shown. An empty array makes
                    // getJSONObject throw JSONException, and the catch below then shows the
                    // no-record alert.
                    jsonObject = jsonArray.getJSONObject(0);

                    // Every field is read before any view changes. A missing key throws
                    // JSONException here, so the screen is left untouched and only the no-record
                    // alert appears.
                    String PassSeqNo = jsonObject.getString("PassSeqNo");
                    String Name = jsonObject.getString("Name");
                    String MobileNo = jsonObject.getString("MobileNo");
                    String Address = jsonObject.getString("Address");
                    String VehicleNumber = jsonObject.getString("VehicleNumber");
                    String AadharNumber = jsonObject.getString("AadharNumber");
                    String Reason = jsonObject.getString("Reason");
                    String Category = jsonObject.getString("Category");
                    String AadharImage = jsonObject.getString("AadharImage");
                    String ProfileImage = jsonObject.getString("ProfileImage");
                    // The dates come from the keys FromDate1 and ToDate1, not FromDate and ToDate.
                    String FromDate = jsonObject.getString("FromDate1");
                    String ToDate = jsonObject.getString("ToDate1");
                    String FromTime = jsonObject.getString("FromTime");
                    String ToTime = jsonObject.getString("ToTime");
                    String PassColor = jsonObject.getString("PassColor");
                    String PoliceStationName = jsonObject.getString("PoliceStationName");
                    String IsApprove = jsonObject.getString("IsApprove");
                    String IsValid = jsonObject.getString("IsValid");
                    String SubCategory = jsonObject.getString("SubCategory");


                    // IsApprove is matched ignoring case. "Pending" and "Reject" each show a
                    // banner, a modal alert and a dimmed layout; any other value, including an
                    // empty one, takes the final branch and shows the pass without those.
                    if (IsApprove.equalsIgnoreCase("Pending")) {
                        // Only the text "false", in any case, shows the cancel drawable; every
                        // other IsValid value, such as "true" or "", shows the check drawable.
                        if(IsValid.equalsIgnoreCase("false")){
                            img_approve.setBackgroundResource(R.drawable.button_cancel);
                        }else {
                            img_approve.setBackgroundResource(R.drawable.check);
                        }
                        txt_approve.setVisibility(View.VISIBLE);
                        txt_approve.setText("e-Pass approval pending.");
                        txt_approve.setAlpha(0.9f);
                        // The alert opens before the fields below are filled; its OK button only
                        // closes the dialog and leaves the activity open over the dimmed pass.
                        new AlertDialog.Builder(EPassActivity.this)
                                .setTitle(getResources().getString(R.string.alert))
                                .setMessage("e-Pass approval pending.")
                                .setCancelable(false)
                                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int whichButton) {
                                        dialog.dismiss();
                                    }
                                })
                                .show();
                        // Dims the whole pass to 30% opacity so the pending banner above it stands
                        // out.
                        ll_parent_layout.setAlpha(0.3f);
                        // Color.parseColor accepts forms such as "#RRGGBB", so "#00FF00" gives a
                        // green background. A string it cannot parse throws
                        // IllegalArgumentException, which the JSONException handler does not
                        // catch.
                        ll_main.setBackgroundColor(Color.parseColor(PassColor));
                        txt_area.setText(PoliceStationName);
                        txt_sn_no.setText(PassSeqNo);
                        txt_name.setText(Name);
                        txt_mobile_no.setText(MobileNo);
                        txt_address.setText(Address);
                        txt_vehicle_no.setText(VehicleNumber);
                        txt_aadhar_no.setText(AadharNumber);
                        txt_reason.setText(Reason);
                        txt_category.setText(Category);
                        txt_subcategory.setText(SubCategory);
                        txt_from_date.setText(FromDate);
                        txt_to_date.setText(ToDate);
                        // Shows "NA" when checkString returns an empty string for FromTime;
                        // otherwise the raw value is shown.
                        if (!CommanFunction.checkString(FromTime, "").equalsIgnoreCase("")) {
                            txt_from_time.setText(FromTime);
                        } else {
                            txt_from_time.setText("NA");
                        }
                        // Same rule as FromTime: an empty result from checkString shows "NA".
                        if (!CommanFunction.checkString(ToTime, "").equalsIgnoreCase("")) {
                            txt_to_time.setText(ToTime);
                        } else {
                            txt_to_time.setText("NA");
                        }

                        // Picasso loads the image asynchronously from a fixed base path with the
                        // ProfileImage file name added. card_pic shows while loading and stays if
                        // loading fails. Both callbacks are empty, so a failed load leaves no
                        // other trace.
                        Picasso.get().load("http://m.cardservice.example/cardholderimage/" + ProfileImage)
                                .placeholder(R.drawable.card_pic).error(R.drawable.card_pic)
                                .into(profile_img, new com.squareup.picasso.Callback() {
                                    @Override
                                    public void onSuccess() {
                                    }

                                    @Override
                                    public void onError(Exception e) {
                                    }
                                });

                        // Same loading pattern for the AadharImage file name, with noimage as both
                        // the placeholder and the error image.
                        Picasso.get().load("http://m.cardservice.example/cardholderimage/" + AadharImage)
                                .placeholder(R.drawable.noimage).error(R.drawable.noimage)

                                .into(adhar_card_no, new com.squareup.picasso.Callback() {
                                    @Override
                                    public void onSuccess() {
                                    }

                                    @Override
                                    public void onError(Exception e) {
                                    }
                                });

                    }
                    else if (IsApprove.equalsIgnoreCase("Reject")) {
                        // Same IsValid rule as the pending branch: only "false" in any case gives
                        // the cancel drawable.
                        if(IsValid.equalsIgnoreCase("false")){
                            img_approve.setBackgroundResource(R.drawable.button_cancel);
                        }else {
                            img_approve.setBackgroundResource(R.drawable.check);
                        }
                        txt_approve.setVisibility(View.VISIBLE);
                        // Apart from this banner and alert text, the rejected branch renders
                        // exactly like the pending branch, dimming included.
                        txt_approve.setText("e-Pass approval rejected.");
                        txt_approve.setAlpha(0.9f);
                        new AlertDialog.Builder(EPassActivity.this)
                                .setTitle(getResources().getString(R.string.alert))
                                .setMessage("e-Pass approval rejected.")
                                .setCancelable(false)
                                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int whichButton) {
                                        dialog.dismiss();
                                    }
                                })
                                .show();
                        // Dims the pass to 30% opacity, as in the pending case.
                        ll_parent_layout.setAlpha(0.3f);
                        ll_main.setBackgroundColor(Color.parseColor(PassColor));
                        txt_area.setText(PoliceStationName);
                        txt_sn_no.setText(PassSeqNo);
                        txt_name.setText(Name);
                        txt_mobile_no.setText(MobileNo);
                        txt_address.setText(Address);
                        txt_vehicle_no.setText(VehicleNumber);
                        txt_aadhar_no.setText(AadharNumber);
                        txt_reason.setText(Reason);
                        txt_category.setText(Category);
                        txt_from_date.setText(FromDate);
                        txt_to_date.setText(ToDate);
                        txt_subcategory.setText(SubCategory);

                        // Missing times are shown as "NA", as in the pending branch.
                        if (!CommanFunction.checkString(FromTime, "").equalsIgnoreCase("")) {
                            txt_from_time.setText(FromTime);
                        } else {
                            txt_from_time.setText("NA");
                        }
                        if (!CommanFunction.checkString(ToTime, "").equalsIgnoreCase("")) {
                            txt_to_time.setText(ToTime);
                        } else {
                            txt_to_time.setText("NA");
                        }

                        // Profile image loads with card_pic as both placeholder and error image.
                        Picasso.get().load("http://m.cardservice.example/cardholderimage/" + ProfileImage)
                                .placeholder(R.drawable.card_pic).error(R.drawable.card_pic)
                                .into(profile_img, new com.squareup.picasso.Callback() {
                                    @Override
                                    public void onSuccess() {
                                    }

                                    @Override
                                    public void onError(Exception e) {
                                    }
                                });

                        // Aadhar image loads with noimage as both placeholder and error image.
                        Picasso.get().load("http://m.cardservice.example/cardholderimage/" + AadharImage)
                                .placeholder(R.drawable.noimage).error(R.drawable.noimage)

                                .into(adhar_card_no, new com.squareup.picasso.Callback() {
                                    @Override
                                    public void onSuccess() {
                                    }

                                    @Override
                                    public void onError(Exception e) {
                                    }
                                });


                    }


                    else {
                        // Every IsApprove value other than Pending or Reject reaches this branch;
                        // the drawable still depends only on IsValid.
                        if(IsValid.equalsIgnoreCase("false")){
                            img_approve.setBackgroundResource(R.drawable.button_cancel);
                        }else {
                            img_approve.setBackgroundResource(R.drawable.check);
                        }
                        // Hides the banner and shows no alert. ll_parent_layout's alpha is not set
                        // here, so it keeps whatever value the layout gives it.
                        txt_approve.setVisibility(View.GONE);
                        // The same parseColor rule applies: an unparsable PassColor throws an
                        // exception that the JSON handler does not catch.
                        ll_main.setBackgroundColor(Color.parseColor(PassColor));
                        txt_area.setText(PoliceStationName);
                        txt_sn_no.setText(PassSeqNo);
                        txt_name.setText(Name);
                        txt_mobile_no.setText(MobileNo);
                        txt_address.setText(Address);
                        txt_vehicle_no.setText(VehicleNumber);
                        txt_aadhar_no.setText(AadharNumber);
                        txt_reason.setText(Reason);
                        txt_category.setText(Category);
                        txt_from_date.setText(FromDate);
                        txt_to_date.setText(ToDate);
                        txt_subcategory.setText(SubCategory);
                        // Missing times again fall back to "NA".
                        if (!CommanFunction.checkString(FromTime, "").equalsIgnoreCase("")) {
                            txt_from_time.setText(FromTime);
                        } else {
                            txt_from_time.setText("NA");
                        }
                        if (!CommanFunction.checkString(ToTime, "").equalsIgnoreCase("")) {
                            txt_to_time.setText(ToTime);
                        } else {
                            txt_to_time.setText("NA");
                        }

                        // Same asynchronous profile image load, with card_pic for both the loading
                        // and error states.
                        Picasso.get().load("http://m.cardservice.example/cardholderimage/" + ProfileImage)
                                .placeholder(R.drawable.card_pic).error(R.drawable.card_pic)
                                .into(profile_img, new com.squareup.picasso.Callback() {
                                    @Override
                                    public void onSuccess() {
                                    }

                                    @Override
                                    public void onError(Exception e) {
                                    }
                                });

                        // Same Aadhar image load, with noimage for both the loading and error
                        // states.
                        Picasso.get().load("http://m.cardservice.example/cardholderimage/" + AadharImage)
                                .placeholder(R.drawable.noimage).error(R.drawable.noimage)

                                .into(adhar_card_no, new com.squareup.picasso.Callback() {
                                    @Override
                                    public void onSuccess() {
                                    }

                                    @Override
                                    public void onError(Exception e) {
                                    }
                                });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Any JSON problem, whether the text will not parse, an array is missing, or a
                    // key is absent, ends in the same no-record alert.
                    showNoRecordFound();
                }


                // Reached after either the branch rendering or the JSON catch, so the progress
                // dialog closes on both paths.
                pd.dismiss();
            } else {
                // Closed before the alert so the modal alert is not shown behind a spinning
                // dialog.
                pd.dismiss();

                showNoRecordFound();
            }
        }
    }

    /**
     * Modal alert that cannot be dismissed by tapping outside; its OK button only closes the
     * dialog, and the activity stays open with its views unfilled.
     */
    private void showNoRecordFound() {
        new AlertDialog.Builder(EPassActivity.this)
                .setTitle(getResources().getString(R.string.alert))
                .setMessage("No Record Found.")
                .setCancelable(false)
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                    }
                })
                .show();
    }
}
