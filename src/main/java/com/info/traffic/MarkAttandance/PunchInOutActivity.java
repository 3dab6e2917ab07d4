/*
 * Shows the officer's position on a map and lets them punch in or out of duty by scanning a QR
 * code. On create it starts a location helper and a timer that polls the helper every five seconds
 * until the map is ready and a non-zero fix arrives, then centres the map and turns the fix into
 * an address for the duty-point label. A punch button records the intended status and opens the
 * scanner. The scan result, officer id, timestamp, coordinates and device id are packed into JSON
 * and sent by an AsyncTask to a SOAP service, whose JSON reply picks between an error dialog and a
 * thank-you screen. On each resume, the date and status kept in shared preferences decide which
 * punch button is enabled.
 */
package com.info.traffic.MarkAttandance;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.info.CitizenEye.GetLocationLatitudeLongitude;
import com.info.CitizenEye.RipplePulseLayout;
import com.info.CitizenEye.SharedPreferencesUtil;
import com.info.TrafficeDutyChart.ParameterUtill;
import com.info.TrafficeDutyChart.ThanaDutyNewDto;
import com.info.TrafficeDutyChart.TrafficeUrlUtil;
import com.info.traffic.CommanFunction;
import com.info.traffic.DashBoard;
import com.info.traffic.R;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class PunchInOutActivity extends DashBoard implements OnMapReadyCallback, GoogleMap.OnMapLongClickListener, View.OnClickListener {
    /**
     * Zoom used whenever the camera is moved onto the user's position, both from the polling timer
     * and from setMapLocation.
     */
    public static int ZOOM_LEVEL = 18;
    Toolbar toolbar;
    private GoogleMap myMap;
    TextView tvDutyPoint;
    /**
     * Request code shared by both punch buttons; onActivityResult tells punch-in from punch-out by
     * the AttendanceStatus field, not by this code.
     */
    public static int SET_DESTINATION = 100;
    /**
     * Static, so one helper instance is shared by every instance of this activity; initMap
     * replaces it on each create, and onStop and onResume forward to it.
     */
    public static GetLocationLatitudeLongitude getLocationLatitudeLongitude;
    private ProgressDialog progressDialog = null;
    private ProgressDialog markProgressDialog;
    private Timer mTimer1;
    private TimerTask timerTask;
    Location location;
    View view;
    Button btn_punch_in, btn_punch_out;
    AnimationDrawable Anim;
    RipplePulseLayout mRipplePulseLayout;
    TextView txt_near_police_station;
    TextView txt_current_location, txt_date_day;
    double destinationlat, destinationlng;
    public ArrayList<ThanaDutyNewDto.DutyPoint> list = new ArrayList<ThanaDutyNewDto.DutyPoint>();
    String androidId = "";
    /**
     * Coordinates as strings, sent as-is in the attendance JSON; filled in initMap when GPS is on
     * and again by the timer once a real fix arrives, so they stay null if neither path runs
     * first.
     */
    String s_lat, s_longi;
    String address = "";
    String destination = "Address Not Found";
    String dayOfTheWeek = "";
    String formattedDate = "";
    TextView txt_control_room1, txt_trafic_helpline1, txt_control_room2, txt_trafic_helpline2;
    String dateTime = "";
    /**
     * Holds the pending action, "enter" or "leave", from the button click until the scanner
     * returns its result.
     */
    String AttendanceStatus = "";
    private Handler mTimerHandler = new Handler();
    String language = "&language=en";
    TextView txt_no_data_found;
    TextView txtDayDetails;
    TextView txtMyProfile;
    String str_current_date = "";
    String str_sharedpref_date = "";
    String strQRCodeScanResult = "";
    private ProgressDialog attendanceProgressDialog;
    TextView scrolltext;
    /**
     * Reused buffer for GetAddress; it is replaced on each call, so a result that fails part-way
     * returns only the lines gathered before the failure.
     */
    StringBuilder strReturnedAddress = new StringBuilder();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // getCurrentDay_Date must run before initialize, which writes the formatted day and date
        // into txt_date_day. str_current_date is set last but before onResume, where manageButtons
        // compares it with the stored date.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_punchinout);
        initMap();
        setToolbar();
        getCurrentDay_Date();
        initialize();
        str_current_date = new SimpleDateFormat("MM/dd/yyyy", Locale.getDefault()).format(new Date());
    }

    /**
     * Fills dayOfTheWeek with the full weekday name of the default locale and formattedDate with a
     * day-abbreviated month-year string, for example a two-digit day, a three-letter month and a
     * four-digit year separated by hyphens.
     */
    public void getCurrentDay_Date() {
        Date d = null;
        SimpleDateFormat sdf = new SimpleDateFormat("EEEE");

        d = new Date();
        dayOfTheWeek = sdf.format(d);


        Date c = Calendar.getInstance().getTime();

        SimpleDateFormat df = new SimpleDateFormat("dd-MMM-yyyy");
        formattedDate = df.format(c);
    }

    private void setToolbar() {

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        TextView mTitle = (TextView) toolbar.findViewById(R.id.toolbar_title);
        toolbar.setTitle("Punch In/Punch Out");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Looks up the views and wires the punch buttons and text links to this activity's onClick;
     * the Android ID read here is later sent as SecureKey with each attendance request.
     */
    private void initialize() {
        tvDutyPoint = (TextView) findViewById(R.id.tvDutyPoint);
        txt_near_police_station = (TextView) findViewById(R.id.txt_near_police_station);
        androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        Log.e("androidId", androidId);
        btn_punch_in = (Button) findViewById(R.id.btn_punch_in);
        btn_punch_out = (Button) findViewById(R.id.btn_punch_out);
        btn_punch_in.setOnClickListener(this);
        btn_punch_out.setOnClickListener(this);

        txt_current_location = (TextView) findViewById(R.id.txt_current_location);
        txt_date_day = (TextView) findViewById(R.id.txt_date_day);
        txtDayDetails = (TextView) findViewById(R.id.txtDayDetails);
        txtMyProfile = (TextView) findViewById(R.id.txtMyProfile);
        txtDayDetails.setOnClickListener(this);
        txtMyProfile.setOnClickListener(this);

        txt_date_day.setText(dayOfTheWeek + " " + formattedDate);
    }

    /**
     * When GPS is on, the helper's current coordinates are copied at once and the polling timer
     * starts. When it is off, only the settings check runs, and polling starts later only if the
     * user taps the map's my-location button.
     */
    private void initMap() {

        getLocationLatitudeLongitude = new GetLocationLatitudeLongitude(this);
        mRipplePulseLayout = (RipplePulseLayout) findViewById(R.id.layout_ripplepulse);
        if (CommanFunction.CheckGpsStatus(PunchInOutActivity.this)) {
            Log.e("Location is enabled", "Location setting is enabled");
            getLocationLatitudeLongitude.checkLocationSettings();
            double Lat = getLocationLatitudeLongitude.getLatitude();
            double Long = getLocationLatitudeLongitude.getLongitude();
            startTimer();
            s_lat = getLocationLatitudeLongitude.getLatitude() + "";
            s_longi = getLocationLatitudeLongitude.getLongitude() + "";
            Log.e("lati  through GPS ", s_lat + " ");
            Log.e("Long through GPS ", " " + s_longi);

        } else {
            getLocationLatitudeLongitude.checkLocationSettings();
        }
        setAnimation(view);
        getMapView();
    }

    /**
     * The map callback arrives later in onMapReady; until then myMap is null, and the timer and
     * setMapOnClick both skip their map work.
     */
    private void getMapView() {
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map_g);
        mapFragment.getMapAsync(this);
    }


    /**
     * Geocodes a place name into at most one result and only logs its latitude and longitude. An
     * empty name shows a dialog and returns; geocoder errors are logged and ignored.
     */
    public void getLatLongByAddress(String destination) {
        List<Address> addresses;
        if (destination.equals("")) {
            CommanFunction.AboutBox("Address/Destination name is Required", PunchInOutActivity.this);
            return;
        } else {
            try {
                Geocoder coder = new Geocoder(this);
                addresses = coder.getFromLocationName(destination, 1);
                if (addresses != null) {
                    Address location = addresses.get(0);
                    String currentLatitude = String.valueOf(location.getLatitude());
                    String currentLongitude = String.valueOf(location.getLongitude());
                    Log.e("Getting lat lng by Address------------->>>>>>>>>", "" + currentLatitude + " " + currentLongitude);
                }
            } catch (Exception e) {
                Log.e("exception", e + "");
            }
        }
    }

    /**
     * Replaces every marker with one at the tapped point, titled with its reverse-geocoded
     * address. For address lines "A" and "B", GetAddress returns "A,B," and the trailing comma is
     * cut to give "A,B".
     */
    public void setMapOnClick(LatLng point) {
        if (myMap != null) {
            myMap.clear();
            destination = GetAddress(point.latitude, point.longitude);
            Log.e("destination address", destination);
            // drop the trailing separator
            if (destination.length() > 0) {
                destination = destination.substring(0, destination.length() - 1);
            }
            MarkerOptions marker = new MarkerOptions().title(destination).position(point);
            myMap.addMarker(marker);
            CameraUpdate center = CameraUpdateFactory.newLatLng(point);
            myMap.moveCamera(center);
        }
    }

    /**
     * Returns "" without internet. Otherwise it joins the first result's address lines with
     * commas, and the line at index 3 gets a comma and a newline. Exceptions are logged and the
     * partial buffer is returned.
     */
    private String GetAddress(double latitude, double longitude) {

        if (CommanFunction.haveInternet(this)) {
            try {
                Geocoder geocoder = new Geocoder(PunchInOutActivity.this, Locale.ENGLISH);
                strReturnedAddress = new StringBuilder();
                List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 1);
                Log.e("Address", addresses.toString());
                if (addresses != null) {
                    Address returnedAddress = addresses.get(0);
                    for (int i = 0; i <= returnedAddress.getMaxAddressLineIndex(); i++) {
                        if (i == 3) {
                            strReturnedAddress.append(returnedAddress.getAddressLine(i)).append(",\n");
                        } else {
                            strReturnedAddress.append(returnedAddress.getAddressLine(i)).append(",");
                        }


                    }
                    return strReturnedAddress.toString();
                }
            } catch (Exception e) {
                Log.e("exception", e.toString());
            }
            return strReturnedAddress.toString();
        }
        return "";
    }

    /**
     * Builds a looping two-frame animation, both frames the same drawable shown for 200 ms each,
     * and starts it five seconds later on the main thread. Any failure while loading the drawables
     * is swallowed.
     */
    public void setAnimation(View view) {
        try {

            BitmapDrawable mImage1 = (BitmapDrawable) this.getResources().getDrawable(R.drawable.error);
            BitmapDrawable mImage2 = (BitmapDrawable) this.getResources().getDrawable(R.drawable.error);

            Anim = new AnimationDrawable();

            Anim.addFrame(mImage1, 200);
            Anim.addFrame(mImage2, 200);

            Anim.setOneShot(false);
            Handler handler = new Handler();
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    Anim.start();
                }
            };

            handler.postDelayed(runnable, 5000);


        } catch (Exception e) {
        }


    }

    /**
     * Cancelling any earlier timer first keeps the polling to one timer at a time, even when the
     * my-location button restarts it repeatedly.
     */
    private void startTimer() {
        //set a new Timer
        if (mTimer1 != null) {
            mTimer1.cancel();
        }
        mTimer1 = new Timer();
        timerTask = new TimerTask() {

            @Override
            public void run() {
                // TimerTask runs on a background thread, so the check is posted to the main
                // thread, where the map and views may be touched.
                mTimerHandler.post(new Runnable() {

                    @Override
                    public void run() {

                        Log.e("lat long by location api....", getLocationLatitudeLongitude.getLatitude() + ", " + getLocationLatitudeLongitude.getLongitude());
                        // poll until a real location fix is available, then stop
                        if (myMap != null && (!String.valueOf(getLocationLatitudeLongitude.getLatitude()).equalsIgnoreCase("0.0") || !String.valueOf(getLocationLatitudeLongitude.getLongitude()).equalsIgnoreCase("0.0"))) {
                            // The fix counts as real when either coordinate's string form is not
                            // "0.0". The timer is then cancelled, so the camera and ripple
                            // animation update once per startTimer call.
                            s_lat = getLocationLatitudeLongitude.getLatitude() + "";
                            s_longi = getLocationLatitudeLongitude.getLongitude() + "";
                            Log.e("inside address else", "inside address else");

                            address = GetAddressNew(String.valueOf(getLocationLatitudeLongitude.getLatitude()), String.valueOf(getLocationLatitudeLongitude.getLongitude()));
                            Log.e("address", address);
                            LatLng myCoordinates = new LatLng(getLocationLatitudeLongitude.getLatitude(), getLocationLatitudeLongitude.getLongitude());
                            myMap.animateCamera(CameraUpdateFactory.newLatLngZoom(myCoordinates, ZOOM_LEVEL));
                            mRipplePulseLayout.startRippleAnimation();
                            mTimer1.cancel();
                        }


                    }

                });
            }

        };

        // First check after 1 ms, then every 5000 ms until a fix is found or the activity is
        // destroyed.
        mTimer1.schedule(timerTask, 1, 5000);

    }

    /**
     * Reverse-geocodes the coordinates in the default locale and joins the first result's lines
     * with newlines. The trimmed text is shown in tvDutyPoint through runOnUiThread, because this
     * is also called from a background thread. The untrimmed text is returned, and "" comes back
     * on a parse or geocoder failure.
     */
    private String GetAddressNew(String s_lat, String s_longi) {
        String strAdd = "";
        try {
            double latitude = Double.parseDouble(s_lat);
            double longitude = Double.parseDouble(s_longi);
            Geocoder geocoder = new Geocoder(this, Locale.getDefault());

            try {
                List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 1); // Here 1 represent max location result to returned

                if (addresses == null) {
                    Log.e("My Current  address", "No Address returned!");
                    return strAdd;
                }

                Address returnedAddress = addresses.get(0);
                StringBuilder strReturnedAddress = new StringBuilder("");
                for (int i = 0; i <= returnedAddress.getMaxAddressLineIndex(); i++) {
                    strReturnedAddress.append(returnedAddress.getAddressLine(i)).append("\n");
                }
                strAdd = strReturnedAddress.toString();
                Log.e("My Current  address", strAdd + "");

                final String dutyPoint = strAdd.trim();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tvDutyPoint.setText(dutyPoint);
                    }
                });

                return strAdd;
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("My Current  address", "Canont get Address!");
            }
        } catch (Exception e) {
        }
        return strAdd;

    }

    /**
     * Registered in onMapReady, but a long press does nothing.
     */
    @Override
    public void onMapLongClick(LatLng point) {
    }

    @Override
    public void onStop() {
        super.onStop();
        // Lets the shared location helper stop its work while the activity is not visible;
        // onResume restarts it.
        getLocationLatitudeLongitude.onStop();
    }

    @Override
    public void onDestroy() {
        // Stops the polling so the timer cannot touch the map or views after the activity is gone.
        if (mTimer1 != null) {
            mTimer1.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        getLocationLatitudeLongitude.onResume();
        manageButtons();

    }

    /**
     * Only a stored date equal to today's MM/dd/yyyy string counts. With status "enter", punch-out
     * is dimmed to alpha 80 of 255 and disabled, and punch-in is enabled; with "leave" it is the
     * other way round. On any other date, punch-out is dimmed and disabled and punch-in is left as
     * it is.
     */
    public void manageButtons() {
        if (str_current_date.equalsIgnoreCase(SharedPreferencesUtil.getSharedPrefer(this, SharedPreferencesUtil.date_sharedpref))) {
            Log.e("inside main if condition------------------------------------------", "inside main if condition");
            if (SharedPreferencesUtil.getSharedPrefer(this, SharedPreferencesUtil.AttendanceStatus).equalsIgnoreCase("enter")) {
                Log.e("inside enter if condition-----------------------------------------", "inside enter if condition");
                btn_punch_out.getBackground().setAlpha(80);
                btn_punch_out.setEnabled(false);
                btn_punch_in.setEnabled(true);
            }
            if (SharedPreferencesUtil.getSharedPrefer(this, SharedPreferencesUtil.AttendanceStatus).equalsIgnoreCase("leave")) {
                Log.e("inside leave if condition-----------------------------------------------", "inside leave if condition");
                btn_punch_in.getBackground().setAlpha(80);
                btn_punch_in.setEnabled(false);
                btn_punch_out.setEnabled(true);
            }
        } else {
            Log.e("inside main else condition-----------------------------------------------", "inside main else condition");
            btn_punch_out.getBackground().setAlpha(80);
            btn_punch_out.setEnabled(false);
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        myMap = googleMap;
        myMap.clear();
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

            myMap.setMyLocationEnabled(true);
            myMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
            myMap.getUiSettings().setZoomControlsEnabled(true);
            myMap.setOnMapLongClickListener(this);
            setMapLocation();


            myMap.setOnMyLocationButtonClickListener(new GoogleMap.OnMyLocationButtonClickListener() {
                @Override
                public boolean onMyLocationButtonClick() {
                    // Returning false keeps the map's default action of centring on the user,
                    // while the helper is rechecked and polling restarts to refresh the address
                    // and coordinates.
                    getLocationLatitudeLongitude.checkLocationSettings();
                    startTimer();

                    return false;
                }
            });
            myMap.setOnCameraChangeListener(new GoogleMap.OnCameraChangeListener() {
                @Override
                public void onCameraChange(CameraPosition cameraPosition) {
                    // Each camera move clears the markers and stores the new centre as the
                    // destination coordinates; the logged geocode URL is not requested.
                    myMap.clear();
                    String url = "http://maps.googleapis.com/maps/api/geocode/json?latlng="
                            + cameraPosition.target.latitude + ","
                            + cameraPosition.target.longitude + language;
                    Log.e("", url + "&sensor=false");
                    destinationlat = cameraPosition.target.latitude;
                    destinationlng = cameraPosition.target.longitude;

                    Log.e("centerLat---------------", String.valueOf(destinationlat));
                    Log.e("centerLong--------------", String.valueOf(destinationlng));

                    // Geocoding runs off the main thread, and GetAddressNew posts the label update
                    // back itself. The address field is written from that worker thread.
                    AsyncTask.execute(new Runnable() {
                        @Override
                        public void run() {
                            address = GetAddressNew(String.valueOf(cameraPosition.target.latitude), String.valueOf(cameraPosition.target.longitude));
                            Log.e("address----------------", address);
                        }
                    });

                    if (!CommanFunction.haveInternet(PunchInOutActivity.this)) {
                        destination = "Address Not found";
                    }
                }
            });


        }
    }

    /**
     * Uses the cached location, or else asks the map for its own fix and caches it. If both are
     * null, the camera stays where it is.
     */
    public void setMapLocation() {
        Log.e("location", location + "");
        if (location != null) {
            LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
            myMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
            CameraUpdate cameraUpdate = CameraUpdateFactory.zoomTo(ZOOM_LEVEL);
            myMap.animateCamera(cameraUpdate);
        } else {
            location = myMap.getMyLocation();
            if (location != null) {
                LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
                myMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
                CameraUpdate cameraUpdate = CameraUpdateFactory.zoomTo(ZOOM_LEVEL);
                myMap.animateCamera(cameraUpdate);
            }

        }
    }

    @Override
    public void onClick(View v) {
        // Both punch buttons open the same scanner with the same request code; only
        // AttendanceStatus differs.
        if (v.getId() == R.id.btn_punch_in) {
            AttendanceStatus = "enter";
            Intent punchInIntent = new Intent(getApplicationContext(), QRCodeScaneer1Activity.class);
            startActivityForResult(punchInIntent, SET_DESTINATION);
        }
        if (v.getId() == R.id.btn_punch_out) {
            AttendanceStatus = "leave";
            Intent punchOutIntent = new Intent(getApplicationContext(), QRCodeScaneer1Activity.class);
            startActivityForResult(punchOutIntent, SET_DESTINATION);
        }
        if (v.getId() == R.id.txtDayDetails) {
            Intent dayDetailIntent = new Intent(getApplicationContext(), DayDetailsActivity.class);
            startActivity(dayDetailIntent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {

            // Only a successful scan with data continues; a cancelled scan leaves AttendanceStatus
            // set but sends nothing.
            if (requestCode == SET_DESTINATION && resultCode == RESULT_OK) {
                if (data != null) {
                    strQRCodeScanResult = data.getStringExtra("scanResult").toString();
                    Log.e("QR CODE RESULT NUMBE", " " + strQRCodeScanResult);

                    String OfficerId = SharedPreferencesUtil.getSharedPrefer(PunchInOutActivity.this, SharedPreferencesUtil.OfficerId);
                    SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss a", Locale.getDefault());
                    dateTime = sdf.format(new Date());
                    Log.e("dateTime", dateTime + "..");
                    // The raw status is saved before it is normalised below, so manageButtons
                    // later sees the value set by the button click.
                    SharedPreferencesUtil.setSharedPrefer(PunchInOutActivity.this, SharedPreferencesUtil.AttendanceStatus, AttendanceStatus);
                    Log.e("AttendanceStatus at time of json prepare from SharedPreferencesUtility----------------------->>>", AttendanceStatus + "......");
                    // An empty or "0" status is sent as "enter"; for example a status of ""
                    // becomes "enter", while "leave" is kept.
                    if (AttendanceStatus.equalsIgnoreCase("0") || AttendanceStatus.equalsIgnoreCase("") || AttendanceStatus.equalsIgnoreCase("enter")) {
                        AttendanceStatus = "enter";
                    } else if (AttendanceStatus.equalsIgnoreCase("leave")) {
                        AttendanceStatus = "leave";
                    }
                    Log.e("AttendanceStatus final for json object----------------------------sam here", AttendanceStatus + "..");

                    try {
                        JSONObject obj = new JSONObject();
                        // Integer.parseInt throws if the stored officer id is empty or not
                        // numeric; the inner catch then only prints the trace, and nothing is
                        // sent.
                        obj.put("OfficerId", Integer.parseInt(OfficerId));
                        obj.put("QRCode", strQRCodeScanResult);
                        obj.put("AttendanceStatus", AttendanceStatus);
                        obj.put("AttendanceMobileDateTime", dateTime);
                        obj.put("Latitude", s_lat);
                        obj.put("Longitude", s_longi);
                        obj.put("AttendanceImage", "");
                        obj.put("SecureKey", androidId);
                        obj.put("IsMask", SharedPreferencesUtil.getSharedPrefer(PunchInOutActivity.this, SharedPreferencesUtil.is_mask_available));

                        if (CommanFunction.haveInternet(PunchInOutActivity.this)) {
                            // The JSON is sent as a string, which the task passes as the single
                            // SOAP parameter.
                            new AttandanceMarkAsynTask().execute("" + obj);
                        } else {
                            CommanFunction.AboutBox("Please check internet connection", PunchInOutActivity.this);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Runs the SOAP call off the main thread and turns its JSON reply into a dialog or a move to
     * the thank-you screen.
     */
    public class AttandanceMarkAsynTask extends
            AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog is created once and reused, so it shows again if the task runs again
            // during the same activity instance; it cannot be cancelled by the user.
            if (attendanceProgressDialog == null) {
                attendanceProgressDialog = new ProgressDialog(
                        PunchInOutActivity.this);
                attendanceProgressDialog.setMessage("Please wait...");
                attendanceProgressDialog.setIndeterminate(false);
                attendanceProgressDialog.setCancelable(false);
            }
            attendanceProgressDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {

            String json = "";
            json = params[0];
            Log.e("TrafficPointAttendanceMdl......", json + "...");
            return CallApiForMarkAttandance(json);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            attendanceProgressDialog.dismiss();
            Log.e("MARK ATTANDANCE in post MAIN ACTIVITY", result);
            try {
                // Expects an object with "Result" and "Msg". A missing key or unparsable text
                // lands in the catch and shows "Something went wrong!".
                JSONObject obj = new JSONObject(result);
                String Result_a = obj.getString("Result");
                String Msg = obj.getString("Msg");
                if (Result_a.equalsIgnoreCase("True")) {
                    // A "True" result still counts as a refusal when the message mentions location
                    // or matches one of the known refusal texts. "Attendance not marked" shows the
                    // whole raw reply, and any other message opens the thank-you screen and closes
                    // this activity.
                    if (Msg.contains("location")) {

                        CommanFunction.AboutBox(Msg, PunchInOutActivity.this);
                    } else if (Msg.equalsIgnoreCase("You are not able to mark attendance on this point")) {
                        CommanFunction.AboutBox(Msg, PunchInOutActivity.this);
                    } else if (Msg.equalsIgnoreCase("Attendance not marked")) {
                        CommanFunction.AboutBox(result, PunchInOutActivity.this);
                    } else {

                        Intent intent = new Intent(PunchInOutActivity.this, ThankYouActivity.class);
                        intent.putExtra("msg", Msg);
                        startActivity(intent);
                        finish();
                    }
                } else {
                    if (Result_a.equalsIgnoreCase("False")) {
                        CommanFunction.AboutBox(Msg, PunchInOutActivity.this);

                    } else {
                        if (Result_a.equalsIgnoreCase("No Record Found")) {


                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                CommanFunction.AboutBox("Something went wrong!", PunchInOutActivity.this);
            }
        }

    }

    /**
     * Wraps the JSON in a SOAP 1.1 request with .NET-style encoding and returns the response's
     * string form; the response is cast to SoapPrimitive, so a complex response type would throw a
     * ClassCastException that is not caught here.
     */
    public String CallApiForMarkAttandance(String data) {

        SoapObject request = new SoapObject(TrafficeUrlUtil.NAMESPACE, TrafficeUrlUtil.METHOD_NAME_MARK_ATTANDANCE);
        PropertyInfo info = new PropertyInfo();
        info.setName(ParameterUtill.TrafficPointAttendanceMdl);
        info.setValue(data);
        request.addProperty(info);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        HttpTransportSE httpTransportSE = new HttpTransportSE(TrafficeUrlUtil.URL);
        try {
            httpTransportSE.call(TrafficeUrlUtil.SOAP_ACTION_MARK_ATTANDANCE, envelope);

            SoapPrimitive result = (SoapPrimitive) envelope.getResponse();

            return result.toString();
        } catch (IOException e) {

            Log.e("IOException", e.toString());
        } catch (XmlPullParserException e) {

            Log.e("Exception", e.toString());

        }
        // Returned when the call fails with an IO or XML parsing exception, so onPostExecute
        // always receives a non-null string.
        String s = "{\"Result\":\"No Record Found\"[{\"Result\":\"No Record Found\"}]}";
        return s;
    }
}
