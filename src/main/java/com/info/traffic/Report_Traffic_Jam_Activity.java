/*
 * Lets the user report a traffic jam by text message that carries their current position. onCreate
 * reads the saved city id and starts GPS updates through GetLocation. The activity is its own
 * LocationListener, so the `location` field always holds the newest fix, and BtnClick reads it
 * when the user sends. When there is no fix, coordinates come from the last network position or
 * fall back to "0.0", and the map link is marked as approximate. BtnClick may text a saved helper
 * number, sends the "&&&"-separated report, and closes the screen after a confirmation dialog.
 * Background tasks also submit reports over SOAP and look up nearby police stations, which are
 * sorted by distance and the nearest three published in a static list.
 */
package com.info.traffic;

import android.app.ActivityManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.telephony.gsm.SmsManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.maps.model.LatLng;
import com.info.comman.PlaceJSONParser;
import com.info.comman.SharedPreference;
import com.info.comman.UrlUtil;
import com.info.dto.PlacesDto;
import com.info.service.SosService;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

/**
 * The activity passes itself straight to requestLocationUpdates, so the four LocationListener
 * callbacks below are what GPS updates reach.
 */
public class Report_Traffic_Jam_Activity extends DashBoard implements LocationListener {

    CheckBox chSendMessage;
    EditText edt_comment;
    ProgressDialog mDialog;
    /**
     * Set only in BtnClick, and there it decides whether reverse geocoding is tried.
     */
    boolean InetCheck = false;
    /**
     * Decimal-degree strings written by BtnClick (from `location`) or by getLocationByNetwork, and
     * "0.0" when no position is known; they are read by both message builders, by getPlace and by
     * the police-list intent.
     */
    String lat, longi;

    Toolbar mToolbar;
    Dialog myDialog;
    TextView txtMsg, textMsgPoliceAlert;
    /**
     * Flag read from shared preferences in Initilize and compared case-insensitively against
     * "true" and "false"; any other value leaves the default layout.
     */
    String liteversion;

    // VARIABLES
    Geocoder geocoder;
    /**
     * Replaced with a fresh builder on each GetAddress call, so address lines from earlier calls
     * never pile up.
     */
    StringBuilder strReturnedAddress = new StringBuilder();
    /**
     * Latest known fix: seeded by GetLocation from the last GPS and then the last network
     * position, and replaced by every onLocationChanged. Null means no fix yet.
     */
    Location location;
    LocationManager locationManager;
    /**
     * Holds the GetAddress result; it stays "" when there is no connection or geocoding fails.
     */
    String address = "";
    Dialog helpDialog;
    /**
     * Shared by all three AsyncTasks: each onPreExecute assigns a new progress dialog here and the
     * matching onPostExecute dismisses whatever the field holds, so only one task's dialog is
     * tracked at a time.
     */
    Dialog progDailog;
    /**
     * True when the coordinates came from the network fallback; it adds the "(Approx location
     * based on AGPS)" note to the map link. A GPS update or a fresh fix in BtnClick resets it to
     * false.
     */
    boolean usingagps = false;
    /**
     * Filled by PlacesTask.onPostExecute, which only appends, so entries from an earlier search in
     * the same activity instance would stay in it.
     */
    ArrayList<PlacesDto> placelist = new ArrayList<>();
    /**
     * Static, so it outlives this activity, which finishes right after filling it; it holds at
     * most the three nearest places. It is the list PoliceListActivity reads (SendSms's).
     */
    public static ArrayList<PlacesDto> placelist_final = SendSms.placelist_final;


    /**
     * Taken from the checkbox when sending; when true, the extra SMS to the saved helper number is
     * skipped.
     */
    Boolean sendMsgContolRoom = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sendsms_reporttrafficjam);

        // Keeps the soft keyboard hidden when the screen opens, even though the comment box is on
        // it.
        this.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        TextView title = (TextView) mToolbar.findViewById(R.id.toolbar_title);

        title.setText(getResources().getString(R.string.report_traffice_incidence));
        TimerMethod();
        // Views must be bound before anything reads chSendMessage or edt_comment.
        Initilize();

        SosService s = new SosService(this);

        SharedPreferences sp = getSharedPreferences("help", MODE_APPEND);
        // Read with default "0" and only logged.
        String mobileno = sp.getString("mobileno", "0");

        SharedPreferences sp1 = getSharedPreferences("savecity", MODE_APPEND);
        // A missing city id becomes "0" here; the value then goes into every report message and
        // SOAP call.
        String cityidchk= sp1.getString("cityid","0");
        CommonUtilities.CITY_ID=cityidchk;

        Log.e("PREFS FOR after ADD VAL", mobileno);

        // Runs last: it registers for GPS updates, may show the GPS-disabled prompt, and seeds
        // `location`.
        GetLocation();
    }

    public void btnBackClick(View v) {
        // Closes the screen and returns to the previous one.
        finish();
    }

    /**
     * Binds the views and chooses the message mode from two stored flags; both values are logged,
     * so they are expected to be non-null.
     */
    private void Initilize() {
        // EDITTEXTS
        edt_comment = (EditText) findViewById(R.id.edt_comment);
        chSendMessage = (CheckBox) findViewById(R.id.checkBoxSendMessage);
        txtMsg = (TextView) findViewById(R.id.textMsg);
        textMsgPoliceAlert = (TextView) findViewById(R.id.textMsgPoliceAlert);


        liteversion = SharedPreference.getSharedPrefer(this, "isliteversion");
        Log.e("lite version value", liteversion);

        String sosPoliceAlertClick= SharedPreference.getSharedPrefer(this, "IsSosPSAlert");
        Log.e("IsSosPoliceAlert value", sosPoliceAlertClick);

        // The lite mode swaps the text, hides the control-room checkbox and shows the police-alert
        // notice.
        if (liteversion.equalsIgnoreCase("true")) {
            txtMsg.setText(getResources().getString(R.string.a_copy_of_new_lite_version));
            chSendMessage.setVisibility(View.GONE);
            textMsgPoliceAlert.setVisibility(View.VISIBLE);
        } else if (liteversion.equalsIgnoreCase("false")) {
            // A full version whose stored "IsSosPSAlert" is "false" gets the same reduced layout
            // as lite; any other combination keeps the default layout with the checkbox visible.
            if (sosPoliceAlertClick.equalsIgnoreCase("false")) {
                txtMsg.setText(getResources().getString(R.string.a_copy_of_new_lite_version));
                chSendMessage.setVisibility(View.GONE);
                textMsgPoliceAlert.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Click handler for the send button: it resolves coordinates, builds the report text, sends it
     * by SMS and ends with a dialog whose OK closes the activity.
     */
    public void BtnClick(View v) {
        switch (v.getId()) {
            case R.id.btnSend:
                sendMsgContolRoom = chSendMessage.isChecked();
                Button send_btn = (Button) findViewById(R.id.btnSend);
                // Disabled at once so repeated taps can't send duplicate reports; nothing in this
                // class enables it again.
                send_btn.setEnabled(false);
                if (location != null) {

                    // Concatenating with "" turns the doubles into their plain decimal text, for
                    // example 22.7196 becomes "22.7196".
                    lat = location.getLatitude() + "";
                    longi = location.getLongitude() + "";
                    usingagps = false;
                    InetCheck = haveInternet(this);
                    // Reverse geocoding needs a network, so it is only tried when connected; any
                    // failure is printed and leaves `address` unchanged.
                    if (InetCheck) {
                        try {
                            address = GetAddress();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                } else {
                    Log.e("Lat Long Before ", lat + " " + longi);
                    // Defaults come first so that, if getLocationByNetwork finds no network fix
                    // either, the message still carries "0.0,0.0" and not null.
                    lat = "0.0";
                    longi = "0.0";
                    usingagps = true;
                    getLocationByNetwork();
                    Log.e("Lat Long After ", lat + " " + longi);
                }

                String user_no = SharedPreference.getSharedPrefer(this, "TrafficJamHelpNo");
                String locMapUrl = "";
                // Builds a map query from the two strings; for example, lat "22.7" and longi
                // "75.8" end the link with "q=22.7,75.8", followed by the approximate-location
                // note when usingagps is set.
                if (usingagps) {
                    locMapUrl = "https://maps.google.com/maps?f=q&t=m&q="
                            + lat + "," + longi + " (Approx location based on AGPS) ";
                } else {
                    locMapUrl = "https://maps.google.com/maps?f=q&t=m&q="
                            + lat + "," + longi;
                }
                DateFormat df = new SimpleDateFormat("MM/dd/yyyy hh:mm a");
                Date today = Calendar.getInstance().getTime();
                String reportDate = df.format(today);

                // Splitting "MM/dd/yyyy hh:mm a" output on spaces gives three parts (date, time,
                // AM/PM marker); currentTime keeps the marker, e.g. "05:40 PM".
                String[] d = reportDate.split(" ");
                String currentDate = d[0];
                String currentTime = d[1] + " " + d[2];

                Log.e("currentDate", currentDate);


                String Comment = edt_comment.getText().toString();
                String lati = lat;
                String longi1 = longi;

                // The helper SMS needs a saved number (the stored default is "0") and the
                // control-room box left unchecked; the number is trimmed before sending.
                if (!user_no.equals("0") && !sendMsgContolRoom) {
                    Log.e("mobilenl_room_TESTTT", user_no);
                    Log.e("no...0mecityid", CommonUtilities.CITY_ID);
                    senSMS(user_no.trim(), "Help Me Report Traffic Jam! My Location :- " + locMapUrl);
                }

                // The report fields are joined with "&&&" in a fixed order: map link (followed by
                // a space), comment, latitude, longitude, city id. For example, the comment
                // "heavy" gives "...link &&&heavy&&&22.7&&&75.8&&&5". A comment that itself
                // contains "&&&" would shift these fields.
                String SMSMessage = "Help Me Report Traffic Jam! My Location :- " + locMapUrl + " &&&" + Comment + "&&&" + lati + "&&&" + longi1 + "&&&" + CommonUtilities.CITY_ID;

                Log.e("SMSMessages", SMSMessage);

                SmsManager sms = SmsManager.getDefault();
                // divideMessage splits the text into SMS-sized parts so a long comment still goes
                // out as one multipart message. No sent or delivery intents are passed, so the
                // code gets no result for it.
                ArrayList<String> message = sms.divideMessage(SMSMessage);
                sms.sendMultipartTextMessage(
                        "5550100001", null, message, null, null);

                SmsManager sm = SmsManager.getDefault();
                ArrayList<String> stringList = sm.divideMessage(SMSMessage);

                // Online, the same report also goes to AddSOSTrafficJam, whose task confirms and
                // closes the screen. Offline, a dialog confirms the SMS; OK finishes the activity.
                if (haveInternet(this)) {
                    new GetCriminalRecord_task().execute("5550100001", SMSMessage, currentDate, currentTime, Comment, CommonUtilities.CITY_ID, lati, longi1);
                } else {
                final AlertDialog builder = new AlertDialog.Builder(this).setTitle("Information!")
                        .setMessage("Message sent successfully !").setPositiveButton("OK", new android.content.DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        finish();

                    }
                }).show();
                }
                break;

            default:
                break;
        }
    }

    /**
     * Builds a title-less help dialog each time it is called. Only the title varies, and the body
     * is always the same help string. The field keeps the dialog so the close button can dismiss
     * it.
     */
    private void ShowHelpDailog(String title) {
        helpDialog = new Dialog(this);
        helpDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        helpDialog.setContentView(R.layout.helpdialog);
        Button btnclose = (Button) helpDialog.findViewById(R.id.btnCloseD);
        TextView txttitle = (TextView) helpDialog.findViewById(R.id.txttitle);
        TextView txtdetail = (TextView) helpDialog.findViewById(R.id.txtdetail);
        txttitle.setText(title);

        txtdetail.setText(R.string.Help_ME_Helpmsg);
        btnclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                helpDialog.dismiss();
            }
        });
        helpDialog.show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the shared menu resource on top of whatever the superclass adds.
        MenuInflater inflater = new MenuInflater(this);
        inflater.inflate(R.menu.menu, menu);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home closes the screen. About, Disclaimer and Developer open the same web-view activity
        // with different "Title" and "Link" extras, but only when connected, otherwise a toast
        // appears. Edit-contact opens SOSActivity tagged with "from"="sendsms". Every branch still
        // falls through to the superclass.
        switch (item.getItemId()) {
            case android.R.id.home: {
                finish();
                break;
            }
            // About
            case R.id.About:
                if (haveInternet(this)) {
                    Intent myIntent2 = new Intent(Report_Traffic_Jam_Activity.this, AboutCitizenCOPActivity.class);
                    myIntent2.putExtra("Title", getResources().getString(R.string.about_citizen_cop_menu));
                    myIntent2.putExtra("Link", "http://www.traffic-app.example/?page_id=1039");
                    startActivity(myIntent2);
                } else
                    Toast.makeText(this, "No Internet Connection", Toast.LENGTH_SHORT).show();
                break;
            case R.id.help:
                ShowHelpDailog("Send SMS");
                break;
            // Disclaimer
            case R.id.Declimer:
                if (haveInternet(this)) {
                    Intent myIntent2 = new Intent(Report_Traffic_Jam_Activity.this, AboutCitizenCOPActivity.class);

                    myIntent2.putExtra("Title", getResources().getString(R.string.diclaimer_menu));
                    myIntent2.putExtra("Link", "http://www.traffic-app.example/?page_id=1042");
                    startActivity(myIntent2);
                } else {
                    Toast.makeText(this, "No Internet Connection", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.DevlopedBy:
                if (haveInternet(this)) {

                    Intent myIntent2 = new Intent(Report_Traffic_Jam_Activity.this, AboutCitizenCOPActivity.class);
                    myIntent2.putExtra("Title", getResources().getString(R.string.developer_menu));
                    myIntent2.putExtra("Link", "http://www.traffic-app.example/?page_id=1035");
                    startActivity(myIntent2);
                } else {
                    Toast.makeText(this, "No Internet Connection", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.editContact:
                Intent myintent = new Intent(this, SOSActivity.class);
                myintent.putExtra("from", "sendsms");
                startActivity(myintent);
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }


    /**
     * Each GPS update replaces the fix and clears the approximate flag, so a send after this uses
     * precise coordinates. The lat and longi strings only change on the next BtnClick.
     */
    @Override
    public void onLocationChanged(Location location) {
        this.location = location;
        usingagps = false;
    }

    @Override
    public void onProviderDisabled(String provider) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    /**
     * Asks for GPS updates every 2000 ms with no minimum distance, prompts when GPS is off, then
     * seeds `location` from the last GPS fix and, failing that, the last network fix. It also runs
     * again after the user returns from location settings.
     */
    private void GetLocation() {
        locationManager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
        locationManager.requestLocationUpdates(
                LocationManager.GPS_PROVIDER, 2000, 0, this);
        boolean gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (!gpsEnabled) {
            createGpsDisabledAlert();
        }

        location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);

        if (location == null) {
            location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }
    }

    /**
     * The dialog can't be cancelled, so the user must pick a button. "Enable GPS" opens system
     * settings. "No Thanks" fills lat and longi from the network and marks them approximate, but
     * BtnClick still overwrites them whenever `location` is non-null.
     */
    private void createGpsDisabledAlert() {
        android.app.AlertDialog.Builder localBuilder = new android.app.AlertDialog.Builder(this);

        localBuilder.setMessage("GPS is disabled! Would you like to enable it?").setCancelable(
                false).setPositiveButton("Enable GPS",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        showGpsOptions();
                        dialog.dismiss();
                    }
                });
        localBuilder.setNegativeButton("No Thanks", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog,
                                int which) {
                dialog.cancel();
                getLocationByNetwork();
                usingagps = true;
            }
        });
        localBuilder.create().show();
    }

    private void showGpsOptions(){
        Intent gpsOptionsIntent = new Intent(
                android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        // Request code 12345 is what onActivityResult checks to re-run GetLocation.
        startActivityForResult(gpsOptionsIntent, 12345);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is ignored, so location setup runs again whether or not the user
        // actually turned GPS on.
        if(requestCode == 12345){
            GetLocation();
        }
    }

    /**
     * Sends a single-part SMS with a broadcast PendingIntent scoped to this app's package. API 23
     * and above need an explicit mutability flag, which is why FLAG_IMMUTABLE is used there and 0
     * below it. The PendingIntent is cancelled right after the send call, and send failures are
     * only logged.
     */
    public void senSMS(String phno, String msg) {
        String SENT = "android.intent.action.SENDTO";

        Intent sentIntent = new Intent(SENT);
        sentIntent.setPackage(getApplicationContext().getPackageName());


        if (Build.VERSION.SDK_INT >= 23) {
            PendingIntent sentPI = PendingIntent.getBroadcast(Report_Traffic_Jam_Activity.this, 0,
                    sentIntent, PendingIntent.FLAG_IMMUTABLE);
            SmsManager smsManager = SmsManager.getDefault();

            Log.e("phone no in senMSg...", phno);

            try {
                Log.e("message length and for number", msg.length() + "," + phno);
                smsManager.sendTextMessage(phno, null, msg, sentPI, null);

                Log.e("Message Send To No,AND MSG.........", phno + ":" + msg);
                sentPI.cancel();
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("exception in senSMS", e.toString());
            }
        } else {

            PendingIntent sentPI = PendingIntent.getBroadcast(Report_Traffic_Jam_Activity.this, 0,
                    sentIntent, 0);
            SmsManager smsManager = SmsManager.getDefault();

            Log.e("phone no in senMSg...", phno);

            try {
                Log.e("message length and for number", msg.length() + "," + phno);
                smsManager.sendTextMessage(phno, null, msg, sentPI, null);

                Log.e("Message Send To No,AND MSG.........", phno + ":" + msg);
                sentPI.cancel();
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("exception in senSMS", e.toString());
            }
        }
    }

    /* Method to check net connection*/
    public static boolean haveInternet(Context ctx) {
        NetworkInfo info = (NetworkInfo) ((ConnectivityManager) ctx
                .getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();

        if (info == null || !info.isConnected()) {
            return false;
        }
        return true;
    }

    /* Method to Calculate Address from Latitude and Longitude*/
    private String GetAddress() {
        try {
            double latitude = location.getLatitude();
            double longitude = location.getLongitude();

            // Create a new Geocoder object (Package: android.location)
            // Try to obtain the address
            geocoder = new Geocoder(this);
            strReturnedAddress = new StringBuilder();
            List<Address> addresses = geocoder.getFromLocation(
                    latitude, longitude, 1);
            if (addresses != null) {
                Address returnedAddress = addresses.get(0);

                for (int i = 0; i <= returnedAddress
                        .getMaxAddressLineIndex(); i++) {
                    strReturnedAddress.append(returnedAddress
                            .getAddressLine(i)).append(",");
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return strReturnedAddress.toString();

    }

    /**
     * Uses only the last cached network position, with no new request. The local `location` hides
     * the field, so only the lat and longi strings change and `location` itself stays as it was.
     */
    public void getLocationByNetwork() {
        LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

        Location location = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);

        if (location != null) {
            lat = location.getLatitude() + "";
            longi = location.getLongitude() + "";
        } else {

            lat = "0.0";
            longi = "0.0";
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (locationManager != null) {
            locationManager.removeUpdates(this);
        }

    }

    private Window wind;

    @Override
    protected void onResume() {
        super.onResume();
        if (locationManager != null) {
            locationManager.requestLocationUpdates(
                    LocationManager.GPS_PROVIDER, 2000, 0, this);
        }
        wind = getWindow();
        // Added on every resume so the screen can wake, show over the lock screen and dismiss the
        // keyguard.
        wind.addFlags(
                WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        wind.addFlags(
                WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        wind.addFlags(
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);


    }

    /**
     * Needs a fix before searching. getPlace builds its query from the lat and longi strings,
     * while PlacesTask measures distances from `location`, so both must be set.
     */
    public void getDataFromServer() {
        if (location != null) {
            getPlace();

        } else {
            CommanFunction.AboutBox(getResources().getString(R.string.GPSMESSAGE), Report_Traffic_Jam_Activity.this);
        }

    }


    /**
     * Background variant of the send: it puts the city id first, then "&&&" and the map link,
     * sends to a different fixed number, and applies the same helper-number rule as BtnClick. Its
     * progress dialog is kept in the shared progDailog field.
     */
    class sendmsgtono extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... params) {

            String user_no = SharedPreference.getSharedPrefer(Report_Traffic_Jam_Activity.this, "TrafficJamHelpNo");
            String locMapUrl = "";
            if (usingagps) {
                locMapUrl = "https://maps.google.com/maps?f=q&t=m&q="
                        + lat + "," + longi + " (Approx location based on AGPS) ";
            } else {
                locMapUrl = "https://maps.google.com/maps?f=q&t=m&q="
                        + lat + "," + longi;
            }
            DateFormat df = new SimpleDateFormat("MM/dd/yyyy hh:mm a");
            Date today = Calendar.getInstance().getTime();
            String reportDate = df.format(today);

            // Date and time are worked out here as in BtnClick but only logged.
            String[] d = reportDate.split(" ");
            String currentDate = d[0];
            String currentTime = d[1];

            Log.e("currentDate", currentDate);


            String Comment = edt_comment.getText().toString();
            String lati = lat;
            String longi1 = longi;


            SmsManager sms = SmsManager.getDefault();
            ArrayList<String> message = sms.divideMessage(CommonUtilities.CITY_ID + "&&& Help Me Report Traffic Jam! My Location :- " + locMapUrl);
            sms.sendMultipartTextMessage(
                    "5550100002", null, message, null, null);


            if (!user_no.equals("0") && !sendMsgContolRoom) {
                Log.e("mobilenoctrl_room_TESTTT", user_no);
                Log.e("no...0mecityid", CommonUtilities.CITY_ID);
                senSMS(user_no.trim(), "Help Me Report Traffic Jam! My Location :- " + locMapUrl);
            }
            return null;
        }


        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            progDailog.dismiss();
            Toast.makeText(Report_Traffic_Jam_Activity.this, "Message sent successfully !", Toast.LENGTH_LONG).show();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progDailog = ProgressDialog.show(Report_Traffic_Jam_Activity.this, "Sending Message !", "Sending....", true);
        }
    }

    /**
     * Takes eight string parameters in this order: mobile, message, date, time, comment, city id,
     * latitude, longitude. It submits them over SOAP off the UI thread. onPostExecute shows the
     * success toast and looks up the nearby police stations whatever the response says.
     */
    public class GetCriminalRecord_task extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... params) {
            return CallApiForGetcomplaintcategory(params[0], params[1], params[2], params[3], params[4], params[5], params[6], params[7]);
        }


        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            Log.e("Officers resp...", result);

            progDailog.dismiss();
            Toast.makeText(Report_Traffic_Jam_Activity.this, "Message sent successfully !", Toast.LENGTH_LONG).show();
            // then the nearby police stations, as after an SOS; PlacesTask closes the screen
            getDataFromServer();

            if (result.trim().contains("True")) {

            }

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            progDailog = ProgressDialog.show(Report_Traffic_Jam_Activity.this, "Sending Message !", "Sending....", true);

        }

        /**
         * Adds the properties in the order shown, each under its own name, wraps the request in a
         * SOAP 1.1 envelope and posts it to the service URL. An IOException or
         * XmlPullParserException is only logged, leaving the default text as the result.
         */
        public String CallApiForGetcomplaintcategory(String mobile, String msg, String date, String time, String comment, String city_id, String lat, String longi) {

            // returned unchanged when the call fails
            String responses = "{\"Result\":\"No Record Found\"[{\"Result\":\"No Record Found\"}]}";
            SoapObject request = new SoapObject(UrlUtil.NAMESPACE1, UrlUtil.METHOD_AddSOSTrafficJam);

            PropertyInfo pi = null;
            pi = new PropertyInfo();
            pi.setName("MobileNo");
            pi.setValue(mobile);
            request.addProperty(pi);
            pi = new PropertyInfo();
            pi.setName("MobileMsg");
            pi.setValue(msg);
            request.addProperty(pi);
            pi = new PropertyInfo();
            pi.setName("MsgDate");
            pi.setValue(date);
            request.addProperty(pi);
            pi = new PropertyInfo();
            pi.setName("MsgTime");
            pi.setValue(time);
            request.addProperty(pi);
            pi = new PropertyInfo();
            pi.setName("Comment");
            pi.setValue(comment);
            request.addProperty(pi);

            pi = new PropertyInfo();
            pi.setName("City_Id");
            pi.setValue(city_id);
            request.addProperty(pi);

            pi = new PropertyInfo();
            pi.setName("Latitude");
            pi.setValue(lat);
            request.addProperty(pi);

            pi = new PropertyInfo();
            pi.setName("Longitude");
            pi.setValue(longi);
            request.addProperty(pi);


            Log.e("REQUEST_+", request.toString());
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            // ksoap2's dotNet flag makes the request use the layout that .NET web services expect.
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);
            HttpTransportSE httpTransport = new HttpTransportSE(UrlUtil.URL1);

            try {
                httpTransport.call(UrlUtil.SOAP_ACTION_AddSOSTrafficJam, envelope);
                // The service's return value is read as a single primitive and turned into text.
                SoapPrimitive response = (SoapPrimitive) envelope.getResponse();

                responses = response.toString();
                Log.e("Response GetAlphabetic", responses + "");

            } catch (IOException e) {
                Log.e("IOException", e.toString());

            } catch (XmlPullParserException e) {
                Log.e("Exception", e.toString());
            }

            return responses;
        }
    }

    /**
     * Scans every running service and compares fully qualified class names exactly; it returns
     * false when none match.
     */
    private boolean isMyServiceRunning(String servicename) {
        ActivityManager manager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (servicename.equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Builds a Places nearby-search query around lat/longi with a 6000 m radius, filtered to
     * police, and starts PlacesTask, which shows a loader, downloads and then parses the results.
     */
    public void getPlace() {
        String url = "https://maps.googleapis.com/maps/api/place/nearbysearch/json?";

        StringBuilder url_insert = new StringBuilder(
                url);
        url_insert.append("location=" + lat + "," + longi);
        url_insert.append("&radius=6000");
        url_insert.append("&types=police");
        url_insert.append("&sensor=true");
        url_insert.append("&key=YOUR_API_KEY");



        Log.e("Url", url_insert.toString());
        PlacesTask placesTask = new PlacesTask();
        placesTask.execute(url_insert.toString());
    }

    /** A method to download json data from url */
    private String downloadUrl(String strUrl) throws IOException {
        String data = "";
        InputStream iStream = null;
        HttpURLConnection urlConnection = null;
        try {
            URL url = new URL(strUrl);

            // Creating an http connection to communcate with url
            urlConnection = (HttpURLConnection) url.openConnection();

            // Connecting to url
            urlConnection.connect();

            // Reading data from url
            iStream = urlConnection.getInputStream();

            BufferedReader br = new BufferedReader(new InputStreamReader(
                    iStream));

            StringBuffer sb = new StringBuffer();

            String line = "";
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }

            data = sb.toString();

            br.close();

        } catch (Exception e) {
            Log.d("Exception download url", e.toString());
        } finally {
            if (iStream != null) {
                iStream.close();
            }
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
        return data;
    }

    /** A class, to download Google Places */
    private class PlacesTask extends AsyncTask<String, Integer, String> {

        /**
         * Stays null if the download throws, and onPostExecute then receives null.
         */
        String data = null;
        JSONObject jObject;

        // Invoked by execute() method of this object
        @Override
        protected String doInBackground(String... url) {
            try {
                Log.e("Url for in do in back", url[0]);

                data = downloadUrl(url[0]);
                Log.e("Data From Server", data);
            } catch (Exception e) {
                Log.d("Background Task", e.toString());
            }

            return data;
        }

        // Executed after the complete execution of doInBackground() method
        @Override
        protected void onPostExecute(String result) {
            try {
                // The dialog is cleared afterwards; any exception here, for example from a field
                // that is already null, is ignored.
                progDailog.dismiss();
                progDailog = null;
            } catch (Exception ex) {

            }

            List<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
            PlaceJSONParser placeJsonParser = new PlaceJSONParser();
            try {
                Log.e("==========", "=====ParserTask=====async");

                // Any parse failure leaves `list` empty, so no places are added and the activity
                // simply finishes.
                jObject = new JSONObject(result);

                /** Getting the parsed data as a List construct */
                list = placeJsonParser.parse(jObject);

                Log.e("==========", "====places list====" + list);

            } catch (Exception e) {
                Log.d("Exception", e.toString());
            }
            Log.e("==========", "====places list====on post");

            if (list == null)
                list = new ArrayList<HashMap<String, String>>();

            Log.e("==========", "====places list====for loop list==" + list);

            for (int i = 0; i < list.size(); i++) {
                Log.e("==========", "====places list====for loop");

                HashMap<String, String> hmPlace = list.get(i);
                PlacesDto dto = new PlacesDto();

                Log.e("==========", "====places list====for loop1");

                // Each parsed entry must hold numeric "lat" and "lng" strings.
                double lat = Double.parseDouble(hmPlace.get("lat"));

                double lng = Double.parseDouble(hmPlace.get("lng"));

                Log.e("==========", "====places list====for loop2");

                String placeName = hmPlace.get("place_name");

                String vicinity = hmPlace.get("vicinity");

                LatLng latLng = new LatLng(lat, lng);

                dto.setLat(lat);
                dto.setLng(lng);
                dto.setTitle(placeName);
                dto.setAddresss(vicinity);

                Location loc1 = new Location("");
                loc1.setLatitude(lat);
                loc1.setLongitude(lng);

                // distance from the current location in km
                float distance = location.distanceTo(loc1) / 1000;

                // Rounds to at most two decimals; for example, 1234.5 m gives 1.2345 km, then
                // "1.23", then 1.23f, shown as "1.23 km".
                String newFormat = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US)).format(distance);
                float newFormatData = Float.valueOf(newFormat);
                dto.setDistance(newFormatData);
                dto.setDistancevalue(newFormatData + " km");

                placelist.add(dto);
            }
            Log.e("==========", "====places list====after loop" + placelist.size());

            // Sorting must finish before the first three entries are taken as the nearest.
            sortList();

            // Cleared first so only this search's results are published. With five places, only
            // indices 0 to 2 are copied.
            placelist_final.clear();
            for (int i = 0; i < placelist.size(); i++) {
                if(i<3){
                    placelist_final.add(placelist.get(i));
                }
            }

            // Opens the police list with the coordinate strings when at least one place was found.
            // The activity finishes in both cases.
            if (placelist_final.size() > 0) {
                Log.e("==========", "====places list====palcelist>0");
                Intent intent = new Intent(Report_Traffic_Jam_Activity.this,
                        PoliceListActivity.class);
                intent.putExtra("lat", lat);
                intent.putExtra("longi", longi);
                startActivity(intent);
                finish();
            }else {
                finish();
            }
            Log.e("place list size", placelist.size() + "");
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Uses localized loading and please-wait text for the progress dialog that
            // onPostExecute dismisses.
            String title = getResources().getString(R.string.loading);

            String message = getResources().getString(R.string.please_wait);

            progDailog = ProgressDialog.show(Report_Traffic_Jam_Activity.this,
                    title, message, true);
        }
    }

    // method to sort places list based upon distance
    public void sortList() {

        // Orders places by ascending distance, with equal distances comparing as 0.
        // Collections.sort is stable, so ties keep their download order.
        Collections.sort(placelist, new Comparator<PlacesDto>() {

            @Override
            public int compare(PlacesDto lhs, PlacesDto rhs) {

                Log.e("========", "=========sortlist====sortlist");

                return lhs.getDistance() < rhs.getDistance() ? -1 : (lhs
                        .getDistance() > rhs.getDistance() ? 1 : 0);
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();


    }
}
