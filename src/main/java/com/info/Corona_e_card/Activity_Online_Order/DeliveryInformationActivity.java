/*
 * Collects a buyer's delivery details for a grocery order whose amount, quantity, category and
 * image URL arrive as intent extras, then either uploads the order at once or passes it to
 * PayNowActivity for payment. The upload button builds a JSON order with blank payment fields and
 * hands it to AddInformationServices. That task's background step sends it through the SOAP call
 * in CallApiForData, and its result step routes the reply to parseResponse. The place-order button
 * first runs checkValidation, which also fills strMobileNo and strMobileNo2 for the payment intent
 * to read. A sync menu item starts PaymentService when payment records are stored in the local
 * database, and the Paytm checksum, order-status, thank-you dialog and notification helpers work
 * from the same order data.
 */
package com.info.Corona_e_card.Activity_Online_Order;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NotificationCompat;

import com.info.CitizenEye.ParameterUtill;
import com.info.Corona_e_card.CoronaDatabase.CoronaPaytmDatabase;
import com.info.Corona_e_card.Corona_e_cardUrlUtil;
import com.info.Corona_e_card.DTO.PaymentUploadDto;
import com.info.FireBase.NotificationID;
import com.info.Paytm.Api;
import com.info.Paytm.Checksum;
import com.info.Paytm.Paytm;
import com.info.traffic.ChangeCityStateFunction;
import com.info.traffic.CommanFunction;
import com.info.traffic.CommonUtilities;
import com.info.traffic.IndoreTPNActivity;
import com.info.traffic.R;
import com.squareup.picasso.Picasso;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.TreeMap;

import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds the form widgets, the order values copied from the launching intent, and the state shared
 * by the upload task, the validation step and the Paytm helpers.
 */
public class DeliveryInformationActivity extends AppCompatActivity {
    Toolbar toolbar;
    EditText edt_full_name, edt_contact_no, edt_alternate_no, edt_email_address, edt_Society_Name, edt_delivery_address,
            edt_line1, edt_line2, edt_landmark, edt_muncipal_ward_no, edt_zone_no;
    TextView txt_quantity, txt_amount, txt_colony,txt_category;
    JSONObject jsonObjectParent, jsonObjectParent_my_upload_data;
    private ProgressDialog pd;
    Button btn, btn_place_order;
    ChangeCityStateFunction function;
    String checksum;
    ImageView iv_item;
    /**
     * These defaults are overwritten in onCreate by getStringExtra, so a value is null rather than
     * empty when its extra is absent.
     */
    String str_amount = "", str_mr = "", str_quantity = "",str_category,str_item_url = "";
    CoronaPaytmDatabase coronaPaytmDatabase;
    /**
     * Static, so every instance shares the records loaded by the most recent onCreate; only
     * onCreate assigns it, and the sync menu reads it.
     */
    static ArrayList<PaymentUploadDto> paymentUploadArrayList;
    /**
     * Static holder for the device's ANDROID_ID, set in generateCheckSum and used both inside the
     * order id and as a Paytm argument.
     */
    static String IMEINo = "";
    Dialog dialog3;

    /**
     * The group key and channel id are read by displayRevertNotification; on Android O and later
     * the channel is created under CHANNEL_ID before posting.
     */
    String GROUP_KEY_WORK_EMAIL = "com.info.FireBase";
    String CHANNEL_ID = "DEFAULT_NEWS_CHANNEL";
    /**
     * checkValidation fills the two mobile numbers, and the place-order intent sends these copies
     * rather than reading the fields again.
     */
    String msg = "", strMobileNo = "", strMobileNo2 = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delivery_information);
        str_amount = getIntent().getStringExtra("amount");
        str_quantity = getIntent().getStringExtra("quantity");
        str_category = getIntent().getStringExtra("category");
        str_item_url = getIntent().getStringExtra("url");
        // The selected city id comes from the "savecity" preferences, defaults to "0", and goes
        // into the shared static CommonUtilities.CITY_ID, which the upload later parses as an
        // integer.
        CommonUtilities.CITY_ID = getSharedPreferences("savecity", Context.MODE_APPEND).getString("cityid", "0");
        Log.e("Pref cityId", "" + CommonUtilities.CITY_ID);
        coronaPaytmDatabase = new CoronaPaytmDatabase(getApplicationContext());
        function = new ChangeCityStateFunction(getApplicationContext());
        // Snapshot of the locally saved payment records; records added later are not seen by the
        // sync menu until onCreate runs again.
        paymentUploadArrayList = coronaPaytmDatabase.getAllPaymentRecord();
        // Relaxes this thread's StrictMode policy so disk and network calls made on the main
        // thread are not flagged. The order-status request in verifyTransactionStatus runs inside
        // a Retrofit callback, and Retrofit on Android delivers callbacks on the main thread.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        setToolbar();
        initialize();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        // Inflates the menu that holds the sync item handled in onOptionsItemSelected.
        menuInflater.inflate(R.menu.menu_synch, menu);
        MenuItem item = menu.findItem(R.id.synch);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (item.getItemId() == R.id.synch) {
            // Each pass over the stored records re-checks whether PaymentService is running before
            // starting it. The number of start requests therefore depends on when that check
            // begins to report true, not on the record count.
            if (paymentUploadArrayList.size() > 0) {
                for (int i = 0; i < paymentUploadArrayList.size(); i++) {
                    if (CommanFunction.isMyServiceRunning(this) == false) {
                        Intent intent = new Intent(this, PaymentService.class);
                        startService(intent);
                    }
                }

            } else {
                // An empty snapshot only shows a message and starts nothing.
                CommanFunction.AboutBox("No record found for sync.", DeliveryInformationActivity.this);
            }
        }
        return super.onOptionsItemSelected(item);
    }

    private void setToolbar() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Turns off the action bar's own title and shows the up arrow; the navigation listener
        // below routes that arrow to onBackPressed.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        final TextView mTitle = toolbar.findViewById(R.id.toolbar_title);
        toolbar.setTitle("Delivery Information");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    public void initialize() {
        // Both JSON objects are created once per initialize, and the upload object is reused on
        // every click, so put overwrites each key with the latest field values.
        jsonObjectParent = new JSONObject();
        jsonObjectParent_my_upload_data = new JSONObject();
        edt_full_name = (EditText) findViewById(R.id.edt_full_name);
        edt_contact_no = (EditText) findViewById(R.id.edt_contact_no);
        edt_alternate_no = (EditText) findViewById(R.id.edt_alternate_no);
        edt_email_address = (EditText) findViewById(R.id.edt_email_address);
        edt_Society_Name = (EditText) findViewById(R.id.edt_Society_Name);
        edt_delivery_address = (EditText) findViewById(R.id.edt_delivery_address);
        edt_line1 = (EditText) findViewById(R.id.edt_line1);
        edt_line2 = (EditText) findViewById(R.id.edt_line2);
        edt_landmark = (EditText) findViewById(R.id.edt_landmark);
        edt_muncipal_ward_no = (EditText) findViewById(R.id.edt_muncipal_ward_no);
        edt_zone_no = (EditText) findViewById(R.id.edt_zone_no);
        txt_quantity = (TextView) findViewById(R.id.txt_quantity);
        txt_amount = (TextView) findViewById(R.id.txt_amount);
        txt_colony = (TextView) findViewById(R.id.txt_colony);
        txt_category = (TextView) findViewById(R.id.txt_category);
        iv_item = (ImageView) findViewById(R.id.iv_item);
        // Plays the jelly animation once on the colony label when the screen is set up.
        final Animation jellyAnimation = AnimationUtils.loadAnimation(DeliveryInformationActivity.this, R.anim.jellyanim);
        txt_colony.startAnimation(jellyAnimation);
        // Shows the intent values as they arrived; a missing extra prints as "null" after the
        // prefix.
        txt_amount.setText("Amount: "+str_amount);
        txt_quantity.setText("Quantity: "+str_quantity);
        txt_category.setText(str_category);
        // The noimage drawable serves as both the placeholder and the error image, and both
        // callbacks are empty, so a failed load only leaves that drawable in place.
        Picasso.get().load(str_item_url).placeholder(R.drawable.noimage).error(R.drawable.noimage).into(iv_item, new com.squareup.picasso.Callback() {
            @Override
            public void onSuccess() {


            }

            @Override
            public void onError(Exception e) {

            }
        });
        btn = (Button) findViewById(R.id.btn);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Uploads the entered order details
                try {
                    // Builds the order straight from the form without calling checkValidation, so
                    // empty fields are uploaded as empty strings.
                    jsonObjectParent_my_upload_data.put("Category", str_category);
                    // A non-numeric city id makes parseInt throw; the catch below logs it, and the
                    // upload still runs with only the keys already put (plus any left from an
                    // earlier click).
                    jsonObjectParent_my_upload_data.put("city_id", Integer.parseInt(CommonUtilities.CITY_ID));
                    jsonObjectParent_my_upload_data.put("Name", edt_full_name.getText().toString());
                    jsonObjectParent_my_upload_data.put("MobileNo", edt_contact_no.getText().toString());
                    jsonObjectParent_my_upload_data.put("AlternateNo", edt_alternate_no.getText().toString());
                    jsonObjectParent_my_upload_data.put("EmailId", edt_email_address.getText().toString());
                    jsonObjectParent_my_upload_data.put("SocietyName", edt_Society_Name.getText().toString());
                    // BuildingName is filled from the same society field as SocietyName.
                    jsonObjectParent_my_upload_data.put("BuildingName", edt_Society_Name.getText().toString());
                    jsonObjectParent_my_upload_data.put("DeliveryAddress", edt_delivery_address.getText().toString());
                    jsonObjectParent_my_upload_data.put("DeliveryAddressLine1", edt_line1.getText().toString());
                    jsonObjectParent_my_upload_data.put("DeliveryAddressLine2", edt_line2.getText().toString());
                    jsonObjectParent_my_upload_data.put("Landmark", edt_landmark.getText().toString());
                    jsonObjectParent_my_upload_data.put("ZoneNo", edt_zone_no.getText().toString());
                    jsonObjectParent_my_upload_data.put("WardNo", edt_muncipal_ward_no.getText().toString());
                    // Quantity is sent as an integer, while TotalAmount is sent as the raw amount
                    // string.
                    jsonObjectParent_my_upload_data.put("Quantity", Integer.parseInt(str_quantity));
                    jsonObjectParent_my_upload_data.put("TotalAmount", str_amount);
                    // Payment fields are sent blank because no payment has happened on this path;
                    // only the gateway name and the INR currency are fixed.
                    jsonObjectParent_my_upload_data.put("PayTM_TranjectionId", "");
                    jsonObjectParent_my_upload_data.put("PaymentStatus", "");
                    jsonObjectParent_my_upload_data.put("OrderId", "");
                    jsonObjectParent_my_upload_data.put("TranjectionDate", "");
                    jsonObjectParent_my_upload_data.put("BankName", "");
                    jsonObjectParent_my_upload_data.put("GatewayName", "paytm");
                    jsonObjectParent_my_upload_data.put("PaymentMode", "");
                    jsonObjectParent_my_upload_data.put("Currency", "INR");
                    jsonObjectParent_my_upload_data.put("CheckSum", "");
                    jsonObjectParent_my_upload_data.put("SecureKey", "YOUR_SECURE_KEY");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A new task is built on each click because an AsyncTask instance can execute only
                // once; the JSON object is passed as its string form.
                AddInformationServices addInformationServices = new AddInformationServices();
                addInformationServices.execute(jsonObjectParent_my_upload_data + "");
            }
        });
        btn_place_order = (Button) findViewById(R.id.btn_place_order);
        btn_place_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validation must run first because it fills strMobileNo and strMobileNo2, which
                // the intent extras below read.
                if (checkValidation()) {
                    // Only the exact text "0" (case ignored) is rejected here; for example "150"
                    // passes and opens PayNowActivity with the amount unchanged.
                    if (!str_amount.equalsIgnoreCase("0")) {
                        Intent intent = new Intent(DeliveryInformationActivity.this, PayNowActivity.class);
                        intent.putExtra("Amount", str_amount);
                        intent.putExtra("Quantity", str_quantity);
                        intent.putExtra("category", str_category);
                        intent.putExtra("Name", edt_full_name.getText().toString());
                        intent.putExtra("MobileNo", strMobileNo);
                        intent.putExtra("AlternateNo", strMobileNo2);
                        intent.putExtra("EmailId", edt_email_address.getText().toString());
                        intent.putExtra("SocietyName", edt_Society_Name.getText().toString());
                        intent.putExtra("BuildingName", edt_Society_Name.getText().toString());
                        intent.putExtra("DeliveryAddress", edt_delivery_address.getText().toString());
                        intent.putExtra("DeliveryAddressLine1", edt_line1.getText().toString());
                        intent.putExtra("DeliveryAddressLine2", edt_line2.getText().toString());
                        intent.putExtra("Landmark", edt_landmark.getText().toString());
                        intent.putExtra("ZoneNo", edt_zone_no.getText().toString());
                        intent.putExtra("WardNo", edt_muncipal_ward_no.getText().toString());
                        startActivity(intent);
                    } else {
                        CommanFunction.AboutBox("Amount should be greater than 0 Rs.", DeliveryInformationActivity.this);
                    }


                }
            }
        });
    }

    /**
     * Checks the required fields in a fixed order, shows a dialog and focuses the first field that
     * fails, and returns true only when all pass; the delivery address, both address lines and the
     * email are not checked.
     */
    private boolean checkValidation() {
        strMobileNo = edt_contact_no.getText().toString();
        strMobileNo2 = edt_alternate_no.getText().toString();

        // The name is trimmed before the empty test, so a name of only spaces is rejected.
        if (edt_full_name.getText().toString().trim().equalsIgnoreCase("")) {
            CommanFunction.AboutBox("Name of Contact Person is Required!", DeliveryInformationActivity.this);
            edt_full_name.requestFocus();
            return false;
        }
        // The mobile numbers are not trimmed; only their length is tested, so "98765" (5 chars)
        // fails while any 10 or more characters pass.
        if (strMobileNo.equalsIgnoreCase("")) {
            CommanFunction.AboutBox("Mobile number of Contact Person is required!", DeliveryInformationActivity.this);
            edt_contact_no.requestFocus();
            return false;
        }
        if (!strMobileNo.toString().equalsIgnoreCase("") && strMobileNo.length() < 10) {
            CommanFunction.AboutBox("Enter valid Mobile Number!", DeliveryInformationActivity.this);
            edt_contact_no.requestFocus();
            return false;
        }
        // The alternate number is also required, with the same message as the primary number but
        // focus moved to the alternate field.
        if (strMobileNo2.equalsIgnoreCase("")) {
            CommanFunction.AboutBox("Mobile number of Contact Person is required!", DeliveryInformationActivity.this);
            edt_alternate_no.requestFocus();
            return false;
        }
        if (!strMobileNo2.toString().equalsIgnoreCase("") && strMobileNo2.length() < 10) {
            CommanFunction.AboutBox("Enter valid Alternate Mobile Number!", DeliveryInformationActivity.this);
            edt_alternate_no.requestFocus();
            return false;
        }
        // Society, landmark, ward and zone are trimmed before testing, so whitespace alone counts
        // as empty.
        if (edt_Society_Name.getText().toString().trim().equalsIgnoreCase("")) {
            CommanFunction.AboutBox("Society/Building Name is Required!", DeliveryInformationActivity.this);
            edt_Society_Name.requestFocus();
            return false;
        }
        if (edt_landmark.getText().toString().trim().equalsIgnoreCase("")) {
            CommanFunction.AboutBox("Landmark is Required!", DeliveryInformationActivity.this);
            edt_landmark.requestFocus();
            return false;
        }
        if (edt_muncipal_ward_no.getText().toString().trim().equalsIgnoreCase("")) {
            CommanFunction.AboutBox("Municipal Ward no is Required!", DeliveryInformationActivity.this);
            edt_muncipal_ward_no.requestFocus();
            return false;
        }
        if (edt_zone_no.getText().toString().trim().equalsIgnoreCase("")) {
            CommanFunction.AboutBox("Zone no is Required!", DeliveryInformationActivity.this);
            edt_zone_no.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Sends the order JSON on a background thread and maps the reply to a dialog or to
     * parseResponse on the UI thread.
     */
    public class AddInformationServices extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The progress dialog is created lazily and reused by later uploads; it cannot be
            // cancelled, so it stays up until onPostExecute dismisses it.
            if (pd == null) {
                pd = new ProgressDialog(DeliveryInformationActivity.this);
                pd.setMessage("Please wait...");
                pd.setIndeterminate(false);
                pd.setCancelable(false);
            }
            pd.show();
        }

        @Override
        protected String doInBackground(String... strings) {
            String response = "";
            String usergetstring = strings[0];
            // Runs off the UI thread; CallApiForData blocks until the SOAP call returns or fails.
            response = CallApiForData(usergetstring);
            return response;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            Log.e("response from server apply for my upload paytm data------------>", s);
            // Matches the raw reply text before any JSON parsing, testing "True" first. The
            // fallback string from CallApiForData contains neither "True" nor "False", so a failed
            // call ends in "Something went wrong!". Every branch dismisses the progress dialog
            // first.
            if (s.trim().contains("True")) {

                pd.dismiss();
                parseResponse(s);
            } else if (s.toString().trim().contains("False")) {
                pd.dismiss();
                CommanFunction.AboutBox("Please Check User Details", DeliveryInformationActivity.this);
            } else {
                pd.dismiss();
                CommanFunction.AboutBox("Something went wrong!", DeliveryInformationActivity.this);
            }
        }
    }

    /**
     * Parses the reply as JSON and acts on its Result field; any parse error or absent key is
     * caught and only logged.
     */
    public void parseResponse(String resultData) {
        JSONObject jsonObjectResult = null;
        try {
            Log.e("REG result", "" + resultData);
            jsonObjectResult = new JSONObject(resultData);

            String Result = jsonObjectResult.getString("Result");

            if (Result.equalsIgnoreCase("True")) {
                String Opt = jsonObjectResult.getString("Msg");
                AlertDialog.Builder building = new AlertDialog.Builder(this);
                // Shows the server's Msg, and OK closes this activity.
                building.setTitle(getResources().getString(R.string.alert)).setMessage(Opt).setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                        dialog.dismiss();
                    }
                }).show();
            } else if (Result.equalsIgnoreCase("Fail")) {

                // A "Fail" result shows the server's Msg through the shared message helper and
                // leaves the screen open.
                String Opt = jsonObjectResult.getString("Msg");
                CommanFunction.showMessage(Opt, DeliveryInformationActivity.this);

            } else if (Result.equalsIgnoreCase("No Record Found")) {

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String CallApiForData(String strData) {
        SoapObject request;
        // Builds a SOAP request for the grocery-order method under the namespace, URL and action
        // held in Corona_e_cardUrlUtil.
        request = new SoapObject(Corona_e_cardUrlUtil.NAMESPACE, Corona_e_cardUrlUtil.METHOD_NAME_AddGroceryOrder);

        PropertyInfo pi = new PropertyInfo();

        // The whole order goes as one string property, named by ParameterUtill.GroceryOrderMdl,
        // whose value is the JSON text.
        pi.setName(ParameterUtill.GroceryOrderMdl);
        pi.setValue(strData);
        request.addProperty(pi);


        // Uses a SOAP 1.1 envelope, with ksoap2's dotNet mode formatting the request as ASP.NET
        // services expect.
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        // Create HTTP call object
        HttpTransportSE androidHttpTransport = new HttpTransportSE(Corona_e_cardUrlUtil.URL);

        Log.e("request", "" + request);
        try {
            // Invoke web service
            androidHttpTransport.call(Corona_e_cardUrlUtil.SOAP_ACTION_GET_AddGroceryOrder, envelope);
            // Get the response
            SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
            // The reply is read as a single primitive and returned as its text for onPostExecute
            // to inspect.
            Log.e("Response", response.toString() + "---");
            return response.toString();
        } catch (IOException e) {
            Log.e("IOException", e.toString());

        } catch (XmlPullParserException e) {
            Log.e("Exception", e.toString());
        }
        // Returned after a network or XML parse error; it contains neither "True" nor "False", so
        // onPostExecute reports a generic failure.
        String returnvalue = "{\"Result\":\"No Record Found\"[{\"Result\":\"No Record Found\"}]}";
        return returnvalue;
    }

    private int getNotificationIcon() {
        return R.drawable.notification_icon_trans;
    }

    /**
     * Requests a Paytm checksum for the current amount from the checksum service; the result is
     * only logged.
     */
    private void generateCheckSum() {
        final String txnAmount = str_amount.trim();
        Log.e("txnAmount.......", "" + txnAmount);
        java.util.Date date = new java.util.Date();
        SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyyMMdd_HHmmss");
        // The timestamp uses the pattern yyyyMMdd_HHmmss, so two calls in the same second on one
        // device produce the same order id.
        final String current_date_time = DATE_FORMAT.format(date);
        Log.e("current_date_time.....", current_date_time);

        IMEINo = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        // The order id is "Order_Android_" followed by the device's ANDROID_ID, an underscore and
        // the timestamp.
        final String orderId = "Order_Android_" + IMEINo + "_" + current_date_time;

        // Retrofit requires the base URL to end with "/", which the relative paths in Api are
        // resolved against.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://checksum.example/corona/Checksumcsharp/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        Api api = retrofit.create(Api.class);

        // Arguments are positional: order id, ANDROID_ID, merchant id, channel, amount, website, a
        // callback URL carrying the same order id, and industry type.
        Paytm paytm1 = new Paytm(
                orderId,
                IMEINo,
                "YOUR_PAYTM_MID",
                "WAP",
                txnAmount,
                "APPPROD",
                "https://securegw.paytm.in/theia/paytmCallback?ORDER_ID=" + orderId,
                "Retail105"
        );

        // Each Paytm getter supplies one parameter of Api.getChecksum, so the order of these calls
        // must match that method's signature.
        Call<Checksum> call = api.getChecksum(paytm1.getmId(), paytm1.getOrderId(), paytm1.getCustId(), paytm1.getChannelId(), paytm1.getTxnAmount(), paytm1.getWebsite(), paytm1.getCallBackUrl(), paytm1.getIndustryTypeId());
        // Runs asynchronously; the response is only logged, and a failure is dropped silently.
        call.enqueue(new Callback<Checksum>() {
            @Override
            public void onResponse(Call<Checksum> call, Response<Checksum> response) {

                Log.e("response PIU.....", response.toString());
            }

            @Override
            public void onFailure(Call<Checksum> call, Throwable t) {
            }
        });
    }

    /**
     * Posts a notification with the given message; tapping it opens RashanOrderListActivity with
     * the message and image URL as extras.
     */
    private void displayRevertNotification(Context context, String message,
                                           final String imageUrl, int notifyId) {

        Intent notificationIntent = new Intent(DeliveryInformationActivity.this, RashanOrderListActivity.class);
        // CLEAR_TOP brings an existing RashanOrderListActivity forward and closes the activities
        // above it instead of stacking a new copy.
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        notificationIntent.putExtra("revertMsg", message);
        notificationIntent.putExtra("img", imageUrl);
        // The request code comes from NotificationID.getID(). CANCEL_CURRENT replaces any matching
        // pending intent so the new extras apply, and FLAG_IMMUTABLE is required for pending
        // intents on Android 12 and later.
        PendingIntent contentIntent = PendingIntent.getActivity(this, NotificationID.getID(),
                notificationIntent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        Bitmap bitmap = BitmapFactory.decodeResource(this.getResources(),
                R.drawable.icon);

        // On Android O and later a notification needs a channel; creating one whose id already
        // exists only updates its name and description.
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, "News Channel", importance);
            mChannel.setDescription("Default Notification News Channel");
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(mChannel);
        }
        // On Android O and later the channel's sound applies instead of this builder sound.
        Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(this, CHANNEL_ID)
                        .setSmallIcon(getNotificationIcon())
                        .setContentTitle("CityGuard")
                        .setContentText(message)
                        .setSound(alarmSound)

                        .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                        .setContentIntent(contentIntent)
                        .setWhen(System.currentTimeMillis())
                        .setLargeIcon(bitmap)
                        .setAutoCancel(true)
                        .setGroup(GROUP_KEY_WORK_EMAIL)
                        .setGroupSummary(false);

        // Builds the notification and issues it.
        NotificationManager mNotifyMgr = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Posts under an id from NotificationID.getID(), and auto-cancel removes the notification
        // once it is tapped.
        mNotifyMgr.notify(NotificationID.getID(), mBuilder.build());

    }

    /**
     * Shows a full-width thank-you dialog that cannot be cancelled, so its OK button is the only
     * way to close it.
     */
    public void thankyouDialog(Context context) {
        dialog3 = new Dialog(context, R.style.mytheme);
        Window window = dialog3.getWindow();
        dialog3.setCancelable(false);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        window.setContentView(R.layout.thankyou_rashan_order_dialog);
        final Button btn_ok = (Button) dialog3.getWindow().findViewById(R.id.btn_ok);

        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // OK returns to IndoreTPNActivity, clearing the activities above it and reusing it
                // if it is already on top, then closes this screen and posts the order-placed
                // notification.
                Intent tpnintent = new Intent(DeliveryInformationActivity.this, IndoreTPNActivity.class);
                tpnintent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(tpnintent);
                finish();
                dialog3.dismiss();
                int randomNumber = (int) (Math.random() * 100);
                displayRevertNotification(DeliveryInformationActivity.this, "Thank You! Your order has been placed successfully.", "", randomNumber);
            }
        });
        dialog3.show();
    }

    /**
     * Fetches a checksum for the given order id, then posts the merchant id, order id and checksum
     * to Paytm's order-status endpoint and logs the first line of the reply.
     */
    private void verifyTransactionStatus(String order_id) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://checksum.example/corona/Checksumcsharp/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        Api api = retrofit.create(Api.class);
        // Only the order id and merchant id are filled; the other checksum parameters are sent as
        // empty strings.
        final Paytm paytm = new Paytm(order_id, "", "YOUR_PAYTM_MID", "", "", "", "", "");
        Call<Checksum> call = api.getChecksum(paytm.getmId(), paytm.getOrderId(), "", "", "", "", "", "");
        call.enqueue(new Callback<Checksum>() {
            @Override
            public void onResponse(Call<Checksum> call, Response<Checksum> response) {
                Log.e("response PIU.....", response.toString());
                // TreeMap keeps the keys sorted, so the JSON body lists CHECKSUMHASH, MID and
                // ORDERID in that order.
                TreeMap<String, String> paramMap = new TreeMap<String, String>();
                paramMap.put("MID", "YOUR_PAYTM_MID"); // Provided by Paytm
                paramMap.put("ORDERID", paytm.getOrderId());
                // The checksum is read from the parsed body of the checksum-service reply.
                paramMap.put("CHECKSUMHASH", response.body().getChecksumHash());

                String paytmParams = new JSONObject(paramMap).toString();
                URL url = null;
                try {
                    url = new URL("https://securegw.paytm.in/order/status");

                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }
                Log.e("post_data>>>>>>>>>>>", paytmParams);
                Log.e("url>>>>>>>>>>>", "" + url);
                try {
                    // The POST sends the JSON body as written bytes with a JSON content type; any
                    // failure in this block is caught and only printed.
                    HttpURLConnection con = (HttpURLConnection) url.openConnection();
                    con.setRequestMethod("POST");
                    con.setRequestProperty("Content-Type", "application/json");
                    con.setDoOutput(true);
                    DataOutputStream wr = new DataOutputStream(con.getOutputStream());
                    wr.writeBytes(paytmParams);
                    wr.close();

                    InputStream is = con.getInputStream();
                    BufferedReader rd = new BufferedReader(new InputStreamReader(is));
                    // Only the first line of the status reply is read, printed and logged.
                    String line = rd.readLine();
                    if (line != null) {
                        System.out.append("Response: " + line);
                    }
                    Log.e("Post data:  paytm transaction status api----------->>", paytmParams);
                    Log.e("Response:  paytm transaction status api----------->>", line);
                    rd.close();

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<Checksum> call, Throwable t) {
            }
        });

    }
}
