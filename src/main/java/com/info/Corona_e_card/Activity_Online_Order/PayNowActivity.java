/*
 * Collects a grocery order passed in through intent extras, lets the user pick QR-code payment or
 * Paytm, and submits the order as one JSON string to a SOAP service. initialize builds
 * jsonObjectParent once, with status PENDING and mode QrCode. The radio listener sets
 * str_payment_mode. For QR the pay button submits that object straight away; for Paytm it first
 * calls the checksum endpoint through Retrofit, then overwrites PaymentMode and OrderId before
 * submitting. Submission runs in AddInformationServices: its background step calls CallApiForData,
 * and its reply goes to parseResponse, which shows either a success dialog that closes the
 * activity or the server's failure message.
 */
package com.info.Corona_e_card.Activity_Online_Order;

import android.app.AlertDialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.info.CitizenEye.ParameterUtill;
import com.info.Corona_e_card.CoronaDatabase.CoronaPaytmDatabase;
import com.info.Corona_e_card.Corona_e_cardUrlUtil;
import com.info.FireBase.NotificationID;
import com.info.Paytm.Api;
import com.info.Paytm.Checksum;
import com.info.Paytm.Paytm;
import com.info.traffic.ChangeCityStateFunction;
import com.info.traffic.CommanFunction;
import com.info.traffic.CommonUtilities;
import com.info.traffic.R;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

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

public class PayNowActivity extends AppCompatActivity
{
    Toolbar toolbar;
    /**
     * Empty until a radio button is picked; while empty, the pay button takes the non-Paytm branch
     * and submits the order with the PaymentMode set in initialize.
     */
    String str_payment_mode = "";
    RadioButton rb_paytm,rb_scan_qrCode;
    RadioGroup rg_userdetail_gender;
    /**
     * Order payload built in initialize and sent as its string form; generateCheckSum's callback
     * edits PaymentMode and OrderId in place before sending.
     */
    JSONObject jsonObjectParent;
    String str_amount ="", str_quantity = "", str_category ="", str_Name ="", str_MobileNo ="", str_AlternateNo ="", str_EmailId ="";
    String str_SocietyName ="", str_BuildingName ="", str_DeliveryAddress ="", str_DeliveryAddressLine1 ="", str_DeliveryAddressLine2 ="", str_Landmark ="";
    Button btn_pay_now;
    ImageView iv_scanqr;
    /**
     * Created by the first AddInformationServices and reused by later ones, so repeated submits
     * share one dialog.
     */
    private ProgressDialog pd;
    ChangeCityStateFunction function;
    CoronaPaytmDatabase coronaPaytmDatabase;
    String str_ZoneNo="", str_WardNo ="";

    /**
     * Static, so the value written by generateCheckSum is shared by every instance of this
     * activity in the process.
     */
    static String IMEINo ="";

    /**
     * Group key and channel id used by displayRevertNotification; the channel is registered under
     * CHANNEL_ID on Android O and later.
     */
    String GROUP_KEY_WORK_EMAIL = "com.info.FireBase";
    String CHANNEL_ID = "DEFAULT_NEWS_CHANNEL";

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_now);

        str_amount = getIntent().getStringExtra("Amount");
        str_quantity = getIntent().getStringExtra("Quantity");
        str_category = getIntent().getStringExtra("category");

        str_Name = getIntent().getStringExtra("Name");
        str_MobileNo = getIntent().getStringExtra("MobileNo");
        str_AlternateNo = getIntent().getStringExtra("AlternateNo");
        str_EmailId = getIntent().getStringExtra("EmailId");
        str_SocietyName = getIntent().getStringExtra("SocietyName");
        str_BuildingName = getIntent().getStringExtra("BuildingName");
        str_DeliveryAddress = getIntent().getStringExtra("DeliveryAddress");
        str_DeliveryAddressLine1 = getIntent().getStringExtra("DeliveryAddressLine1");
        str_DeliveryAddressLine2 = getIntent().getStringExtra("DeliveryAddressLine2");
        str_Landmark = getIntent().getStringExtra("Landmark");
        str_ZoneNo = getIntent().getStringExtra("ZoneNo");
        str_WardNo = getIntent().getStringExtra("WardNo");

        // Reads the city id saved under savecity/cityid, or "0" when it is absent; initialize
        // later parses this value as an integer for city_id.
        SharedPreferences shpf = getSharedPreferences("savecity", Context.MODE_APPEND);
        CommonUtilities.CITY_ID = shpf.getString("cityid", "0");

        Log.e("Pref cityId", CommonUtilities.CITY_ID+"");

        // Both helpers look up views in the inflated layout, so they must run after
        // setContentView.
        setToolbar();

        initialize();
    }

    private void setToolbar()
    {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        TextView toolbarTV = (TextView) toolbar.findViewById(R.id.toolbar_title);
        toolbar.setTitle("Payment");
        // The navigation arrow delegates to onBackPressed, so it behaves like the system back key.
        toolbar.setNavigationOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                onBackPressed();
            }
        });
    }

    public void initialize()
    {
        coronaPaytmDatabase = new CoronaPaytmDatabase(getApplicationContext());

        jsonObjectParent = new JSONObject();
        try {
            // Order id has the form Order_Android_<ANDROID_ID>_<yyyyMMdd_HHmmss>, so it has
            // one-second resolution: two orders from the same device within the same second get
            // the same id.
            String orderId = "Order_Android_" + Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID) + "_"
                    + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
            jsonObjectParent.put("Category", str_category);
            // Integer.parseInt throws on a null or non-numeric value, here and for Quantity below;
            // the catch swallows it, every put after the failing one is skipped, and the object is
            // sent with fewer keys.
            jsonObjectParent.put("city_id", Integer.parseInt(CommonUtilities.CITY_ID));
            jsonObjectParent.put("Name", str_Name);
            jsonObjectParent.put("MobileNo", str_MobileNo);
            jsonObjectParent.put("AlternateNo", str_AlternateNo);
            jsonObjectParent.put("EmailId", str_EmailId);
            jsonObjectParent.put("SocietyName", str_SocietyName);
            jsonObjectParent.put("BuildingName", str_BuildingName);
            jsonObjectParent.put("DeliveryAddress", str_DeliveryAddress);
            jsonObjectParent.put("DeliveryAddressLine1", str_DeliveryAddressLine1);
            jsonObjectParent.put("DeliveryAddressLine2", str_DeliveryAddressLine2);
            jsonObjectParent.put("Landmark", str_Landmark);
            jsonObjectParent.put("ZoneNo", str_ZoneNo);
            jsonObjectParent.put("WardNo", str_WardNo);
            jsonObjectParent.put("Quantity", Integer.parseInt(str_quantity));
            jsonObjectParent.put("TotalAmount", str_amount);
            // Transaction id, date, bank, gateway and checksum are sent empty; nothing in this
            // class fills them later.
            jsonObjectParent.put("PayTM_TranjectionId", "");
            jsonObjectParent.put("PaymentStatus", "PENDING");
            jsonObjectParent.put("OrderId", orderId);
            jsonObjectParent.put("TranjectionDate", "");
            jsonObjectParent.put("BankName", "");
            jsonObjectParent.put("GatewayName", "");
            // Default mode; the direct-submit path keeps QrCode, and only generateCheckSum's
            // callback replaces it with str_payment_mode.
            jsonObjectParent.put("PaymentMode", "QrCode");
            jsonObjectParent.put("Currency", "INR");
            jsonObjectParent.put("CheckSum", "");
            jsonObjectParent.put("SecureKey", Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
        } catch (Exception e) {
            e.printStackTrace();
        }

        iv_scanqr = (ImageView)findViewById(R.id.iv_scanqr);

        rg_userdetail_gender = (RadioGroup) findViewById(R.id.rg_userdetail_gender);
        rb_paytm = (RadioButton) findViewById(R.id.rb_paytm);
        rb_scan_qrCode = (RadioButton) findViewById(R.id.rb_scan_qrCode);

        // The listener only runs on a later tap, after btn_pay_now has been assigned below, so the
        // setText calls inside it find the button set.
        rg_userdetail_gender.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {


                if(R.id.rb_scan_qrCode==(checkedId))
                {
                    str_payment_mode = "QrCode";
                    Log.e(" gender click f ", " " +str_payment_mode);

                    // The QR image is shown only for the QR option and hidden for Paytm, and the
                    // button label changes to match.
                    iv_scanqr.setVisibility(View.VISIBLE);

                    btn_pay_now.setText("Submit your payment information");
                }
                if(R.id.rb_paytm==(checkedId))
                {
                    str_payment_mode = "Paytm";
                    Log.e(" gender click m ", " " +str_payment_mode);

                    iv_scanqr.setVisibility(View.GONE);

                    btn_pay_now.setText("Pay Now");
                }

            }
        });


        btn_pay_now = (Button)findViewById(R.id.btn_pay_now);
        btn_pay_now.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // The comparison ignores case; any other value, including the initial empty
                // string, submits jsonObjectParent as it stands.
                if (str_payment_mode.equalsIgnoreCase("Paytm"))
                {
                    // Only the exact string "0" is rejected, so values such as "0.0" or "" still
                    // go on to generateCheckSum.
                    if (!str_amount.equalsIgnoreCase("0"))
                    {
                        generateCheckSum();
                    }else
                    {
                        CommanFunction.AboutBox("Amount should be greater than 0 Rs.",PayNowActivity.this);
                    }
                }else
                {
                    AddInformationServices makeAuthenticationServices = new AddInformationServices();
                    makeAuthenticationServices.execute(jsonObjectParent + "");
                }
            }
        });
    }

    /**
     * Builds a fresh order id from ANDROID_ID and the current time, calls the checksum endpoint
     * through Retrofit, and submits the order with that id once any HTTP reply arrives.
     */
    private void generateCheckSum()
    {

        Log.e("txnAmount.......", "1.0");

        String customer_order_id ="";

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
        // Uses the same pattern as initialize, so this id differs from the one already in
        // jsonObjectParent only when the clock second has changed in between.
        String current_date_time = dateFormat.format(new Date());

        Log.e("current_date_time.....", current_date_time);

        String android_id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        IMEINo = android_id;

        customer_order_id= "Order_Android_" + IMEINo +"_"+current_date_time;

        // The main-thread callback executor makes onResponse and onFailure run on the UI thread,
        // where they start the AsyncTask and show dialogs.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://m.orderapp.example/corona/Checksumcsharp/")
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(ContextCompat.getMainExecutor(this))
                .build();
        Api api = retrofit.create(Api.class);

        Paytm paytm = new Paytm(customer_order_id, IMEINo, "YOUR_PAYTM_MERCHANT_ID", "WAP",
                "1.0","APPPROD", "https://securegw.paytm.in/theia/paytmCallback?ORDER_ID=" + customer_order_id,"Retail105");

        Call<Checksum> call = api.getChecksum(
                paytm.getmId(),
                paytm.getOrderId(),
                paytm.getCustId(),
                paytm.getChannelId(),
                paytm.getTxnAmount(),
                paytm.getWebsite(),
                paytm.getCallBackUrl(),
                paytm.getIndustryTypeId()
        );

        // Retrofit calls onResponse for every HTTP reply, error codes included, and the body is
        // not read here; only a transport failure reaches onFailure.
        call.enqueue(new Callback<Checksum>()
        {
            @Override
            public void onResponse(Call<Checksum> call, Response<Checksum> response) {

                Log.e("response PIU.....", response.toString());

                try {
                    // Replaces the QrCode default and initialize's order id, so the submitted
                    // record carries the Paytm mode and this call's order id.
                    jsonObjectParent.put("PaymentMode", str_payment_mode);
                    jsonObjectParent.put("OrderId", paytm.getOrderId());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                new AddInformationServices().execute(jsonObjectParent + "");
            }

            @Override
            public void onFailure(Call<Checksum> call, Throwable t) {
                CommanFunction.AboutBox("Unable to start payment. Please check your connection and try again.", PayNowActivity.this);
            }
        });

    }


    /* Send Notification  */
    private void displayRevertNotification(Context context, String revertMsg, String urlToLoad, int NotificationId)
    {
        // Tapping the notification opens RashanOrderListActivity with revertMsg and img extras;
        // FLAG_ACTIVITY_CLEAR_TOP reuses an instance already on the back stack and clears the
        // activities above it.
        final Intent intent = new Intent(this, RashanOrderListActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("revertMsg",revertMsg);
        intent.putExtra("img",urlToLoad);

        // NotificationID.getID() is called here for the request code and again at notify, so the
        // two values come from separate calls. FLAG_CANCEL_CURRENT replaces any earlier
        // PendingIntent with the same request code.
        final PendingIntent pendingIntent = PendingIntent.getActivity(this, NotificationID.getID(), intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Bitmap image = BitmapFactory.decodeResource(getResources(), R.drawable.icon);

        // Channels exist only from Android O. Creating a channel whose id already exists does not
        // add a second one, so this runs on every call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "News Channel", NotificationManager.IMPORTANCE_DEFAULT);
            channel.setDescription("Default Notification News Channel");
            NotificationManager notificationManager = (NotificationManager) this.getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(this.getNotificationIcon())
                .setContentTitle("CityAlert")
                .setContentText(revertMsg)
                .setSound(defaultSoundUri)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(revertMsg))
                .setContentIntent(pendingIntent)
                .setWhen(System.currentTimeMillis())
                .setLargeIcon(image)
                .setAutoCancel(true)
                .setGroup(GROUP_KEY_WORK_EMAIL)
                .setGroupSummary(false);

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(NotificationID.getID(), builder.build());
    }


    /**
     * Expects a JSON object with a Result key, matched ignoring case. True shows a fixed thank-you
     * dialog whose OK button finishes the activity. Fail shows the server's Msg. No Record Found
     * does nothing. A missing key or unparsable text is caught and only logged.
     */
    public void parseResponse(String result) {
        try {
            Log.e("REG result", "" + result);
            JSONObject jsobj = new JSONObject(result);
            String msg = "";

            String result1 = jsobj.getString("Result");
            if (result1.equalsIgnoreCase("True")) {
                // Msg is read, but the dialog below shows fixed text instead.
                msg = jsobj.getString("Msg");


                AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
                builder1.setTitle(getResources().getString(R.string.alert) + "");
                builder1.setMessage("Thank You! Your order has been placed successfully.");
                builder1.setPositiveButton("OK",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {

                                finish();
                                dialog.dismiss();
                            }
                        });

                AlertDialog alert11 = builder1.create();
                alert11.show();

            } else if (result1.equalsIgnoreCase("Fail")) {
                String sMsg = jsobj.getString("Msg");

                CommanFunction.showMessage(sMsg, PayNowActivity.this);

            } else if (result1.equalsIgnoreCase("No Record Found")) {
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Blocking SOAP 1.1 call, so it must run off the main thread, as doInBackground does. The JSON
     * travels as one string property named by ParameterUtill.GroceryOrderMdl, and dotNet=true
     * selects ksoap2's .NET-style serialization.
     */
    public String CallApiForData(String jsonPayment) {


        String METHOD_NAME = Corona_e_cardUrlUtil.METHOD_NAME_AddGroceryOrder;
        String NAMESPACE = Corona_e_cardUrlUtil.NAMESPACE;
        String URL = Corona_e_cardUrlUtil.URL;
        String SOAP_ACTION = Corona_e_cardUrlUtil.SOAP_ACTION_GET_AddGroceryOrder;

        String result = "";

        SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
        PropertyInfo propertyInfo = new PropertyInfo();
        propertyInfo.setName(ParameterUtill.GroceryOrderMdl);
        propertyInfo.setValue(jsonPayment);

        request.addProperty(propertyInfo);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                SoapEnvelope.VER11);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
        Log.e("request", "" + request);

        try {
            androidHttpTransport.call(SOAP_ACTION, envelope);
            SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
            result = response.toString();
            Log.e("Response", result + "---");
            return result;

        } catch (final IOException e) {
            Log.e("IOException", e.toString());
        } catch (XmlPullParserException e) {
            Log.e("Exception", e.toString());
        }
        // On IOException or XmlPullParserException, a Fail result is returned instead of an
        // exception. That text holds neither "True" nor "False", so onPostExecute passes it to
        // parseResponse, whose Fail branch shows the message.
        result = "{\"Result\":\"Fail\",\"Msg\":\"Unable to place order. Please check your connection and try again.\"}";
        return result;
    }


    /**
     * Runs one submission: shows the shared progress dialog, calls CallApiForData in the
     * background, then dismisses the dialog and routes the reply.
     */
    public class AddInformationServices extends AsyncTask<String, String, String>
    {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            if (pd == null) {
                pd = new ProgressDialog(PayNowActivity.this);
                pd.setMessage("Please wait...");
                pd.setIndeterminate(false);
                pd.setCancelable(false);
            }
            pd.show();
        }
        @Override
        protected String doInBackground(String... params)
        {
            String result = "";

            String jsonPayment = params[0];
            result = CallApiForData(jsonPayment);

            return result;
        }

        @Override
        protected void onPostExecute(String result)
        {
            super.onPostExecute(result);

            Log.e("response from server apply for e-pass------------>", result);
            // Substring checks are case-sensitive and run in order. A reply containing "True"
            // anywhere goes to parseResponse even if it also contains "False". Only a reply with
            // "False" and no "True", for example {"Result":"False"}, gets the fixed user-details
            // message.
            if (result.trim().contains("True"))
            {
                pd.dismiss();
                parseResponse(result);
            } else if (result.toString().trim().contains("False"))
            {
                pd.dismiss();
                CommanFunction.AboutBox("Please Check User Details", PayNowActivity.this);

            } else {
                pd.dismiss();
                parseResponse(result);
            }
        }
    }

    /**
     * Drawable used as the small icon in displayRevertNotification.
     */
    private int getNotificationIcon()
    {
        return R.drawable.notification_icon_trans;
    }

}
