/*
 * Shows the officer's attendance for the current day next to a map of the device's position.
 * onCreate reads the officer id from shared preferences and formats today's date. initialize then
 * runs ServiceDutyServices, which calls the GetEmployeeAttendance SOAP method off the main thread
 * and passes the JSON reply to parseDutyResponse. That method fills the RecyclerView and the
 * helpline and control-room numbers. Meanwhile initMap starts a Timer that polls
 * GetLocationLatitudeLongitude until a non-zero fix and the map from onMapReady both exist, then
 * centres the camera there. Later camera moves reverse-geocode the map centre into tvDutyPoint,
 * and onStop cancels the timer.
 */
package com.info.traffic.MarkAttandance;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.CitizenEye.RipplePulseLayout;
import com.info.CitizenEye.SharedPreferencesUtil;
import com.info.TrafficeDutyChart.ScrollTextView;
import com.info.TrafficeDutyChart.TrafficeUrlUtil;
import com.info.traffic.CommanFunction;
import com.info.CitizenEye.GetLocationLatitudeLongitude;
import com.info.traffic.R;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class DayDetailsActivity extends AppCompatActivity implements OnMapReadyCallback, GoogleMap.OnMapLongClickListener {

    Toolbar toolbar;
    Context context;
    RecyclerView recyclerView;
    DayDetailsAdapter adapter;
    RecyclerView.LayoutManager recyclerViewLayoutManager;
    TextView txt_trafic_helpline1,  txt_control_room1, txt_near_police_station,tvDutyPoint,txt_no_record,txt_trafic_helpline2,txt_control_room2,txt_no_data_found;
    LinearLayout linear_parent,linear_bottom;
    ScrollTextView scrolltext;
    private ProgressDialog progressDialog;
    String strdate;
    String OfficerId, getCode;
    private ProgressDialog loadingDialog = null;
    /**
     * Filled by parseDutyResponse and handed to DayDetailsAdapter, so the adapter shows this same
     * list; it is cleared before each parse.
     */
    public ArrayList<DayDetailDto> list = new ArrayList<>();

    /**
     * Location poll timer; startTimer cancels any previous instance before creating a new one, so
     * only one poll runs at a time.
     */
    private Timer mTimer1;
    private TimerTask timerTask;
    Location location;
    View view;
    RipplePulseLayout mRipplePulseLayout;
    /**
     * Latitude and longitude of the current map centre, updated on every camera change in
     * onMapReady.
     */
    double destinationlat, destinationlng;
    String s_lat, s_longi;
    AnimationDrawable Anim;
    private GoogleMap myMap;
    /**
     * Zoom used whenever the camera is centred on a position, both by the poll timer and by
     * setMapLocation.
     */
    public static int ZOOM_LEVEL = 18;
    /**
     * Created on the main thread, so runnables posted from the Timer thread run on the UI thread
     * where map and view calls are allowed.
     */
    private Handler mTimerHandler = new Handler();
    public static GetLocationLatitudeLongitude getLocationLatitudeLongitude;
    /**
     * language is appended to the geocode URL built in the camera listener; destination holds the
     * last marker title or the offline placeholder.
     */
    String address = "", destination = "Address Not Found", language = "&language=en";
    /**
     * Replaced with a fresh builder on each GetAddress call, so text from earlier lookups is not
     * carried over.
     */
    StringBuilder strReturnedAddress = new StringBuilder();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daydetails);
        // The map and location polling start before the toolbar and the attendance request;
        // initMap also runs again from onResume.
        initMap();
        setToolbar();

        OfficerId = SharedPreferencesUtil.getSharedPrefer(DayDetailsActivity.this,
                SharedPreferencesUtil.OfficerId);

        // The service receives the date as month/day/year with zero-padded fields, built from the
        // device clock at the time the activity is created.
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy", Locale.getDefault());
        Date date = new Date();
        strdate = dateFormat.format(date);

        // Must run after OfficerId and strdate are set, because initialize passes both to the
        // attendance request straight away.
        initialize();
    }

    private void setToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        TextView toolbar_title = (TextView) toolbar.findViewById(R.id.toolbar_title);
        // The title is set on the Toolbar after the action bar has been told to hide its title,
        // and the toolbar_title view is looked up but not changed here.
        toolbar.setTitle("Your Attendance");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The up arrow behaves like the system back button.
                onBackPressed();
            }
        });
    }


    private void initialize() {
        scrolltext = (ScrollTextView) findViewById(R.id.scrolltext);
        Bundle bundle = getIntent().getExtras();
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        tvDutyPoint = (TextView) findViewById(R.id.tvDutyPoint);
        txt_near_police_station = (TextView) findViewById(R.id.txt_near_police_station);

        txt_control_room1 = (TextView) findViewById(R.id.txt_control_room1);
        txt_control_room2 = (TextView) findViewById(R.id.txt_control_room2);

        txt_trafic_helpline1 = (TextView) findViewById(R.id.txt_trafic_helpline1);
        txt_trafic_helpline2 = (TextView) findViewById(R.id.txt_trafic_helpline2);

        txt_no_data_found = (TextView) findViewById(R.id.txt_no_data_found);
        recyclerViewLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(recyclerViewLayoutManager);

        // The request runs only when a connection is present; otherwise a message box is shown and
        // the list stays empty.
        if (CommanFunction.haveInternet(getApplicationContext())) {
            new ServiceDutyServices().execute(OfficerId, strdate);
        } else {
            CommanFunction.AboutBox("Please check internet connection.", DayDetailsActivity.this);
        }
        // Underlining marks the four number fields as tappable; each click handler below opens the
        // dialer with that field's current text.
        txt_control_room1.setPaintFlags(txt_control_room1.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        txt_control_room2.setPaintFlags(txt_control_room2.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        txt_trafic_helpline1.setPaintFlags(txt_trafic_helpline1.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        txt_trafic_helpline2.setPaintFlags(txt_trafic_helpline2.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);


        txt_trafic_helpline1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intentCall = new Intent(Intent.ACTION_DIAL);
                // ACTION_DIAL only pre-fills the dialer and needs no call permission; the number
                // is whatever parseDutyResponse last placed in the field.
                intentCall.setData(Uri.parse("tel:" + txt_trafic_helpline1.getText().toString()));
                startActivity(intentCall);
            }
        });

        txt_trafic_helpline2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intentCall = new Intent(Intent.ACTION_DIAL);
                intentCall.setData(Uri.parse("tel:" + txt_trafic_helpline2.getText().toString()));
                startActivity(intentCall);
            }
        });

        txt_control_room1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intentCall = new Intent(Intent.ACTION_DIAL);
                intentCall.setData(Uri.parse("tel:" + txt_control_room1.getText().toString()));
                startActivity(intentCall);
            }
        });

        txt_control_room2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intentCall = new Intent(Intent.ACTION_DIAL);
                intentCall.setData(Uri.parse("tel:" + txt_control_room2.getText().toString()));
                startActivity(intentCall);
            }
        });

    }

    /**
     * Runs the attendance SOAP call on a background thread and decides on the UI thread which view
     * to show. Args are the officer id then the date string.
     */
    public class ServiceDutyServices extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // One dialog is created on first use and reused for later runs; it is not cancelable,
            // so it stays until onPostExecute dismisses it.
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(DayDetailsActivity.this);
                progressDialog.setMessage("Please wait...");
                progressDialog.setIndeterminate(false);
                progressDialog.setCancelable(false);
            }
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... args) {
            String OfficerId = args[0];
            String AttendenceDate = args[1];

            Log.e("OfficerId......", OfficerId + "...");
            Log.e("AttendanceDate......", AttendenceDate + "...");

            // Blocking network call; the result is always a String, either the server's JSON or
            // the fallback text from CallApiForDuty.
            return CallApiForDuty(OfficerId, AttendenceDate);
        }


        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            Log.e("Duty Chart post response from server", result);

            // The reply is matched by substring, and "True" is tested first. For example,
            // {"Result":"True","Attendance":[...]} goes to parsing, while the fallback text, which
            // holds neither word, ends in the error box.
            if (result.trim().contains("True")) {
                progressDialog.dismiss();
                // The dialog is dismissed on each branch before any further UI work.
                parseDutyResponse(result);
            } else if (result.toString().trim().contains("False")) {
                progressDialog.dismiss();
                txt_no_data_found.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            } else {
                progressDialog.dismiss();
                CommanFunction.AboutBox("Unable to load attendance. Please try again.", DayDetailsActivity.this);
            }
        }
    }

    /**
     * Parses the reply with org.json, converts the Attendance array to DayDetailDto objects with
     * Gson, and fills the list and the contact number views. Any parse error is caught and only
     * printed, leaving the screen unchanged.
     */
    public void parseDutyResponse(String responseTag) {
        try {
            Log.e("Location Dropdown result", "" + responseTag);
            JSONObject jsonObj = new JSONObject(responseTag);
            String resultData = jsonObj.getString("Result");
            // Clearing first means a repeat call replaces rather than appends entries.
            list.clear();

            if (resultData.equalsIgnoreCase("True")) {
                Gson gson = new Gson();
                JSONArray jObj = jsonObj.getJSONArray("Attendance");
                // The JSONArray is turned back into text so Gson can map it with the generic list
                // type carried by the TypeToken.
                List<DayDetailDto> lists = gson.fromJson(String.valueOf(jObj), new TypeToken<List<DayDetailDto>>() {
                }.getType());
                list.addAll(lists);
                Log.e("DutyChart size", String.valueOf(list.size()));
                if (list.size() > 0) {
                    adapter = new DayDetailsAdapter(DayDetailsActivity.this, list);
                    recyclerView.setAdapter(adapter);
                    for (int i = 0; i < list.size(); i++) {
                        // Each pass reads the first entry, so the contact numbers always come from
                        // the first attendance record.
                        DayDetailDto m = list.get(0);
                        String helpline_number = null, Mcontrol_number = null;

                        try {
                            // The field is a comma-separated pair. For example "100,101" gives
                            // helpline1 = 100 and helpline2 = 101. With no comma, index 1 throws,
                            // helpline1 keeps the first value and helpline2 stays null, so its
                            // view shows nothing.
                            String[] strHelp_splt = m.getTrafficHelpLineNo().split(",");
                            helpline_number = strHelp_splt[0];

                            Mcontrol_number = strHelp_splt[1];


                        } catch (final Exception e) {
                            e.printStackTrace();
                        }

                        txt_trafic_helpline1.setText(helpline_number);
                        txt_trafic_helpline2.setText(Mcontrol_number);

                        String control_number = null, helpline_num = null;

                        try {
                            // Same split rule as above, applied to the control room pair.
                            String[] strcontrol_splt = m.getPoliceControlRoomNo().split(",");
                            control_number = strcontrol_splt[0];

                            helpline_num = strcontrol_splt[1];


                        } catch (final Exception e) {
                            e.printStackTrace();
                        }

                        txt_control_room1.setText(control_number);
                        txt_control_room2.setText(helpline_num);

                        scrolltext.setTextColor(Color.parseColor("#333333"));
                        // The ticker text is recoloured and its scrolling started once numbers are
                        // present.
                        scrolltext.startScroll();

                    }
                } else {
                    // A True result with an empty Attendance array gets a message box instead of
                    // the empty-data view.
                    CommanFunction.AboutBox("Data not available", DayDetailsActivity.this);
                }
            } else if (resultData.equalsIgnoreCase("False")) {
                txt_no_data_found.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            } else if (resultData.equalsIgnoreCase("No Record Found")) {
                txt_no_data_found.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Builds a SOAP 1.1 request with OfficerId and AttendanceDate and returns the primitive
     * response as text. Network or XML parse errors are logged, and a fixed fallback string is
     * returned instead.
     */
    public String CallApiForDuty(String OfficerId, String AttendenceDate) {

        SoapObject request = new SoapObject(TrafficeUrlUtil.NAMESPACE, TrafficeUrlUtil.METHOD_NAME_GetEmployeeAttendance);
        PropertyInfo propertyOfficerId = new PropertyInfo();
        propertyOfficerId.setName("OfficerId");
        // OfficerId must hold a decimal integer, since Integer.valueOf throws on any other text
        // before the request is sent.
        propertyOfficerId.setValue(Integer.valueOf(OfficerId));
        request.addProperty(propertyOfficerId);

        PropertyInfo propertyAttendenceDate = new PropertyInfo();
        propertyAttendenceDate.setName("AttendanceDate");
        propertyAttendenceDate.setValue(AttendenceDate);
        request.addProperty(propertyAttendenceDate);


        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);

        // dotNet mode makes ksoap2 encode the request in the form expected by ASP.NET SOAP
        // services.
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);

        HttpTransportSE androidHttpTransport = new HttpTransportSE(TrafficeUrlUtil.URL);
        try {
            androidHttpTransport.call(TrafficeUrlUtil.SOAP_ACTION_GetEmployeeAttendance, envelope);
            // The response is cast to SoapPrimitive, meaning the service returns its JSON as one
            // string value.
            SoapPrimitive oJsonStr = (SoapPrimitive) envelope.getResponse();

            Log.e("Response attendance", oJsonStr + "---");

            return oJsonStr.toString();
        } catch (IOException e) {
            Log.e("IOException", e.toString());
        } catch (XmlPullParserException e) {
            Log.e("Exception", e.toString());
        }
        // Returned on IOException or XmlPullParserException; it contains neither "True" nor
        // "False", so onPostExecute shows the retry message.
        return "{\"Result\":\"No Record Found\"[{\"Result\":\"No Record Found\"}]}";
    }

    //**************** Map Code Start************************

    private void initMap() {
        // A new location helper is built on each call, and this static field then points at the
        // latest one.
        getLocationLatitudeLongitude = new GetLocationLatitudeLongitude(this);
        mRipplePulseLayout = (RipplePulseLayout) findViewById(R.id.layout_ripplepulse);
        // With GPS on, polling begins right away; with it off, only the settings check runs and no
        // timer starts.
        if (CommanFunction.CheckGpsStatus(this)) {
            Log.e("Location is enabled", "Location setting is enabled");
            getLocationLatitudeLongitude.checkLocationSettings();
            getLocationLatitudeLongitude.getLatitude();
            getLocationLatitudeLongitude.getLongitude();

            startTimer();

            // These first readings may still be 0.0; the timer overwrites them once a real fix
            // arrives.
            s_lat = getLocationLatitudeLongitude.getLatitude() + "";
            s_longi = getLocationLatitudeLongitude.getLongitude() + "";
            Log.e("lati  through GPS ", s_lat + " ");
            Log.e("Long through GPS ", " " + s_longi);

        } else {
            getLocationLatitudeLongitude.checkLocationSettings();
        }

        // view is passed in but setAnimation does not read its parameter.
        setAnimation(view);
        getMapView();
    }

    /**
     * Asynchronous: onMapReady is called later with the map, and until then myMap is null, which
     * the timer and setMapOnClick both check.
     */
    private void getMapView() {
        ((SupportMapFragment) getSupportFragmentManager().findFragmentById(
                R.id.map_g)).getMapAsync(this);
    }

    /**
     * Forward-geocodes a place name and only logs the first match's coordinates. An empty list
     * makes get(0) throw inside the try, and the exception is logged.
     */
    public void getLatLongByAddress(String str_txt) {
        if (str_txt.equals("")) {
            CommanFunction.AboutBox("Address/Destination name is Required", this);
        } else {
            try {
                Geocoder geo = new Geocoder(this);
                List<Address> addresses = geo.getFromLocationName(str_txt, 1);
                if (addresses != null) {
                    Log.e("Getting lat lng by Address------------->>>>>>>>>",
                            addresses.get(0).getLatitude() + " " + addresses.get(0).getLongitude()
                    );
                }
            } catch (Exception e) {
                Log.e("exception", "" + e);
            }
        }
    }

    /**
     * Replaces all map markers with one at latlng, titled with its reverse-geocoded address, and
     * moves the camera there without changing zoom.
     */
    public void setMapOnClick(LatLng latlng) {
        if (myMap != null) {
            myMap.clear();

            destination = GetAddress(latlng.latitude, latlng.longitude);
            Log.e("destination address", destination);

            // GetAddress ends each line with a comma, so dropping the last character removes it.
            // For example "A,B," becomes "A,B". The length check covers the empty offline result.
            if (destination.length() > 0)
                destination = destination.substring(0, destination.length() - 1);
            myMap.addMarker(new MarkerOptions().title(destination).position(latlng));
            myMap.moveCamera(CameraUpdateFactory.newLatLng(latlng));
        }
    }

    /**
     * Reverse-geocodes in English, joining address lines with commas and adding a newline after
     * index 3. Returns "" when offline and whatever was built so far if the lookup throws.
     */
    private String GetAddress(double latitude, double longitude) {
        if (CommanFunction.haveInternet(this)) {
            try {
                Geocoder geocoder;
                List<Address> addresses;
                geocoder = new Geocoder(this, Locale.ENGLISH);
                strReturnedAddress = new StringBuilder();
                addresses = geocoder.getFromLocation(latitude, longitude, 1);
                Log.e("Address", addresses.toString());

                if (addresses != null) {
                    Address returnedAddress = addresses.get(0);
                    // getMaxAddressLineIndex is inclusive, hence <=; a two-line address gives
                    // indexes 0 and 1.
                    for (int i = 0; i <= returnedAddress.getMaxAddressLineIndex(); i++) {
                        if (i == 3)
                            strReturnedAddress.append(returnedAddress.getAddressLine(i)).append(",\n");
                        else
                            strReturnedAddress.append(returnedAddress.getAddressLine(i)).append(",");
                    }
                }
            } catch (Exception e) {
                Log.e("exception", e.toString());
            }
            return strReturnedAddress.toString();
        } else {

            return "";
        }
    }

    /**
     * Builds a looping two-frame animation from the same drawable, 200 ms per frame, and starts it
     * after a 5 second delay. Exceptions, such as a drawable that is not a BitmapDrawable, are
     * swallowed.
     */
    public void setAnimation(View viewById) {
        try {
            BitmapDrawable bitdraw2 = (BitmapDrawable) this.getResources().getDrawable(R.drawable.error);
            BitmapDrawable bitdraw3 = (BitmapDrawable) this.getResources().getDrawable(R.drawable.error);
            Anim = new AnimationDrawable();
            Anim.addFrame(bitdraw2, 200);
            Anim.addFrame(bitdraw3, 200);
            Anim.setOneShot(false);

            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                public void run() {
                    Anim.start();
                }
            }, 5000);

        } catch (Exception localException) {
        }
    }

    /**
     * Polls the location helper every 5 seconds, first after 1 ms, and stops itself after the
     * first usable fix.
     */
    private void startTimer() {
        //set a new Timer
        if (mTimer1 != null) {
            mTimer1.cancel();
        }
        mTimer1 = new Timer();

        //poll the location until a non-zero fix arrives, then centre the map on it
        timerTask = new TimerTask() {
            public void run() {
                //use a handler to do the work on the main thread
                mTimerHandler.post(new Runnable() {
                    public void run() {
                        Log.e("lat long by location api....", String.valueOf(getLocationLatitudeLongitude.getLatitude()) + ", " + String.valueOf(getLocationLatitudeLongitude.getLongitude()));
                        // && binds before ||, so a poll is skipped when both coordinates are
                        // exactly 0.0, meaning no fix yet, or when the map is not ready.
                        if (String.valueOf(getLocationLatitudeLongitude.getLatitude()).equalsIgnoreCase("0.0")
                                && String.valueOf(getLocationLatitudeLongitude.getLongitude()).equalsIgnoreCase("0.0")
                                || myMap == null) {

                        } else {
                            s_lat = getLocationLatitudeLongitude.getLatitude() + "";
                            s_longi = getLocationLatitudeLongitude.getLongitude() + "";
                            Log.e("inside address else", "inside address else");
                            // Also writes the address into tvDutyPoint as a side effect of
                            // GetAddressNew.
                            address = GetAddressNew(String.valueOf(getLocationLatitudeLongitude.getLatitude()), String.valueOf(getLocationLatitudeLongitude.getLongitude()));
                            Log.e("address", address);
                            final LatLng current_location = new LatLng(getLocationLatitudeLongitude.getLatitude(), getLocationLatitudeLongitude.getLongitude());
                            myMap.animateCamera(CameraUpdateFactory.newLatLngZoom(current_location, ZOOM_LEVEL));

                            mRipplePulseLayout.startRippleAnimation();
                            // Cancelling stops further polls, so the camera is centred only once
                            // per startTimer call.
                            mTimer1.cancel();
                        }
                    }
                });
            }
        };

        //schedule the timer, the first run after 1ms, then every 5000ms
        mTimer1.schedule(timerTask, 1, 5000);
    }

    /**
     * Reverse-geocodes in the device locale, joining lines with newlines, and shows the result in
     * tvDutyPoint. Returns "" if parsing or lookup fails or no address comes back.
     */
    private String GetAddressNew(String lat, String lon) {
        String str_address = "";

        try {
            // Coordinates arrive as strings; a value Double cannot parse is caught by the outer
            // catch and yields "".
            double latitude = Double.parseDouble(lat);
            double longitude = Double.parseDouble(lon);


// Create a new Geocoder object

            Geocoder geocoder = new Geocoder(this, Locale.getDefault());

            try {
                List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 1);

                // Only null is handled here; an empty list makes get(0) throw, which the inner
                // catch logs as no address.
                if (addresses != null) {
                    Address returnedAddress = addresses.get(0);
                    StringBuilder strReturnedAddress = new StringBuilder("");

                    for (int i = 0; i <= returnedAddress.getMaxAddressLineIndex(); i++) {
                        strReturnedAddress.append(returnedAddress.getAddressLine(i));
                        strReturnedAddress.append("\n");
                    }

                    str_address = strReturnedAddress.toString();
                    Log.e("My Current  address", strReturnedAddress.toString());
                    tvDutyPoint.setText(str_address);
                } else {
                    Log.e("My Current  address", "No Address returned!");
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("My Current  address", "Can't get Address!");
            }
        } catch (Exception exx) {
        }

        return str_address;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stopping the timer keeps it from posting map work after the activity leaves the screen.
        if (mTimer1 != null) {
            mTimer1.cancel();
        }
        getLocationLatitudeLongitude.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The current helper is resumed first; initMap then replaces it with a new instance and
        // restarts polling.
        getLocationLatitudeLongitude.onResume();
        initMap();
    }

    /**
     * Stores the map and configures it. Without either fine or coarse location permission it
     * returns right after clearing, so no listeners are attached and polling never sees a ready
     * map.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        myMap = googleMap;
        myMap.clear();
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        myMap.setMyLocationEnabled(true);
        myMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        myMap.getUiSettings().setZoomControlsEnabled(true);
        myMap.setOnMapLongClickListener(this);

        setMapLocation();

        myMap.setOnMyLocationButtonClickListener(new GoogleMap.OnMyLocationButtonClickListener() {
            @Override
            public boolean onMyLocationButtonClick() {
                getLocationLatitudeLongitude.checkLocationSettings();
                startTimer();
                // Returning false lets the map also run its default move-to-my-location behaviour
                // after polling restarts.
                return false;
            }
        });

        // On every camera move the markers are cleared and the new centre is reverse-geocoded. The
        // URL built here is only logged; the address comes from the platform Geocoder.
        myMap.setOnCameraChangeListener(new GoogleMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
                myMap.clear();

                final String strReqUrl =
                        "http://maps.googleapis.com/maps/api/geocode/json?latlng="
                                + cameraPosition.target.latitude
                                + ","
                                + cameraPosition.target.longitude
                                + language;

                Log.e("", strReqUrl + "&sensor=false");


                destinationlat = cameraPosition.target.latitude;
                destinationlng = cameraPosition.target.longitude;

                Log.e("centerLat---------------",String.valueOf(destinationlat));
                Log.e("centerLong--------------",String.valueOf(destinationlng));

                address = GetAddressNew(String.valueOf(destinationlat), String.valueOf(destinationlng));
                Log.e("address----------------",address);

                // Offline, GetAddressNew returns "" or the last text, so destination is set to a
                // placeholder.
                if (!CommanFunction.haveInternet(DayDetailsActivity.this))
                    destination = "Address Not found";
            }
        });
    }

    /**
     * The location field starts null, so the first call falls back to the map's own last known
     * position; if that is null too, the camera is left unchanged.
     */
    public void setMapLocation() {
        Log.e("location", "" + location);
        if (location != null) {
            LatLng coordinate = new LatLng(location.getLatitude(), location.getLongitude());
            myMap.moveCamera(CameraUpdateFactory.newLatLng(coordinate));
            CameraUpdate yourLocation = CameraUpdateFactory.zoomTo(ZOOM_LEVEL);
            myMap.animateCamera(yourLocation);
        } else {
            // The map's position is stored in the field, so later calls use it directly.
            location = myMap.getMyLocation();
            if (location != null) {
                LatLng coordinate = new LatLng(location.getLatitude(), location.getLongitude());
                myMap.moveCamera(CameraUpdateFactory.newLatLng(coordinate));
                CameraUpdate yourLocation = CameraUpdateFactory.zoomTo(ZOOM_LEVEL);
                myMap.animateCamera(yourLocation);
            }
        }
    }

    /**
     * Required by OnMapLongClickListener and registered in onMapReady, but long presses do nothing
     * here.
     */
    @Override
    public void onMapLongClick(LatLng latLng) {
    }
//****************Map Code End ****************************


}
