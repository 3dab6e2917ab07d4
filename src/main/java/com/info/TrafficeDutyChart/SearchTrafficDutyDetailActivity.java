/*
 * Shows a map at the device's position and the duty chart for a chosen traffic duty point, loaded
 * from a SOAP service. onCreate sets up the map, toolbar and views, then AreaLocationServices1
 * fetches the city's duty points and picks the first one, while tapping the area field refetches
 * the list into a selection dialog. Either path stores the point's QR code in traffic_Area_Id and
 * runs ServiceDutyServices, whose parsed result fills the list, phone links and scrolling text.
 * All three tasks share the ProgressDialog in pd and the serchAreaList buffer.
 */
package com.info.TrafficeDutyChart;

import android.Manifest;
import android.app.Dialog;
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
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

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
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.CitizenEye.GetLocationLatitudeLongitude;
import com.info.CitizenEye.RipplePulseLayout;
import com.info.comman.SharedPreference;
import com.info.traffic.CommanFunction;
import com.info.traffic.DashBoard;
import com.info.traffic.R;

import java.io.IOException;
import java.util.ArrayList;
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

public class SearchTrafficDutyDetailActivity extends DashBoard implements OnMapReadyCallback, GoogleMap.OnMapLongClickListener {

    /**
     * Google Maps zoom level used both when the timer finds a fix and when setMapLocation centres
     * on the user; 18 is a street-level view.
     */
    public static int ZOOM_LEVEL = 18;
    /**
     * Stays null until onMapReady runs, so the timer callback checks it before moving the camera.
     */
    private GoogleMap myMap;

    /**
     * Duty chart rows shown by the RecyclerView; parseDutyResponse clears and refills it, and the
     * adapter is rebuilt each time with this same list.
     */
    public ArrayList<DutyDto> list = new ArrayList<>();
    /**
     * Single ProgressDialog created lazily by whichever task runs first, then shown and dismissed
     * again by each later task.
     */
    private ProgressDialog pd = null;
    private ProgressDialog pg = null;

    LinearLayout linear_parent, linear_bottom;

    // GPS Location
    public static GetLocationLatitudeLongitude getLocationLatitudeLongitude;

    Context context;

    Location location;

    EditText edt_area;

    RecyclerView recyclerView;
    DutyAdapter adapter;
    RecyclerView.LayoutManager recyclerViewLayoutManager;

    TextView tvDutyPoint;

    TextView txt_trafic_helpline1, txt_trafic_helpline2, txt_control_room1, txt_control_room2, txt_near_police_station;


    ScrollTextView scrolltext;

    RipplePulseLayout mRipplePulseLayout;
    /**
     * Last known position as text, filled in initMap and again by the timer once a non-zero fix
     * arrives.
     */
    String s_lat, s_longi;

    /**
     * Polling timer for the first usable location fix; it is cancelled by its own task on success
     * and again in onDestroy.
     */
    private Timer mTimer1;
    private TimerTask mTt1;
    /**
     * Created during field setup on the main thread, so Runnables posted to it run on the UI
     * thread where the map and views may be touched.
     */
    private Handler mTimerHandler = new Handler();

    View view;
    AnimationDrawable Anim;

    TextView txt_no_data_found;

    Dialog spinnerDialog;

    /**
     * Duty points from the latest list fetch; callers clear it before each fetch and the parse
     * methods append to it, so indexes here match the dialog rows.
     */
    List<SearchDutyDTO> serchAreaList = new ArrayList<>();

    final ArrayList<String> areaArrayList = new ArrayList<>();

    Toolbar toolbar;
    /**
     * QR code of the selected duty point, sent to the duty chart service; set to the empty string
     * when the selection dialog is cancelled.
     */
    String traffic_Area_Id="";
    /**
     * Index in serchAreaList of the current selection: 0 after auto-selection, the tapped row
     * after a dialog choice.
     */
    private int pos;

    String getCode;

    TextView txt_no_record;

    String address = "";
    String destination = "Address Not Found";
    String language="&language=en";

    /**
     * Centre of the map camera, refreshed on every camera move.
     */
    double destinationlat;
    double destinationlng;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: the layout must be set before the map, toolbar and views are looked up,
        // and initialize starts the first network fetch.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_duty2);
        initMap();
        setToolbar();
        initialize();
    }

    private void initMap() {
        // The helper is held in a static field and is used by the timer, the my-location button
        // and the onStop/onResume forwarding.
        getLocationLatitudeLongitude = new GetLocationLatitudeLongitude(this);
        mRipplePulseLayout = findViewById(R.id.layout_ripplepulse);
        // With GPS on, the polling timer starts right away; otherwise checkLocationSettings is
        // called alone and no timer is started here.
        if (CommanFunction.CheckGpsStatus(this)) {

            Log.e("Location is enabled", "Location setting is enabled");
            getLocationLatitudeLongitude.checkLocationSettings();
            getLocationLatitudeLongitude.getLatitude();
            getLocationLatitudeLongitude.getLongitude();

            startTimer();

            // Read straight after the settings check, so these may still be 0.0 until the timer
            // sees a real fix.
            s_lat = getLocationLatitudeLongitude.getLatitude() + "";
            s_longi = getLocationLatitudeLongitude.getLongitude() + "";
            Log.e("lati  through GPS ", s_lat + " ");
            Log.e("Long through GPS ", " " + s_longi);
        } else {
            getLocationLatitudeLongitude.checkLocationSettings();
        }

        // The map is requested last; onMapReady arrives asynchronously through getMapView.
        setAnimation(view);
        getMapView();
    }


    /**
     * Builds a looping two-frame AnimationDrawable from the same drawable at 200 ms per frame and
     * starts it after a 5000 ms delay; any failure, such as the drawable not being a
     * BitmapDrawable, is swallowed by the empty catch.
     */
    public void setAnimation(View v)

    {
        try {
            BitmapDrawable img1 = (BitmapDrawable) getResources().getDrawable(R.drawable.error);
            BitmapDrawable img2 = (BitmapDrawable) getResources().getDrawable(R.drawable.error);

            Anim = new AnimationDrawable();
            Anim.addFrame(img1, 200);
            Anim.addFrame(img2, 200);
            Anim.setOneShot(false);

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Anim.start();
                }
            }, 5000);
        } catch (Exception e) {

        }
    }

    private void setToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The custom title TextView in the toolbar layout is used instead of the default action
        // bar title.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        TextView toolbartitle = (TextView) toolbar.findViewById(R.id.toolbar_title);
        toolbar.setTitle("Search Traffic COP");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();

            }
        });

    }

    /**
     * getMapAsync calls onMapReady on this activity once the map in R.id.map_g is ready; a missing
     * fragment would throw a NullPointerException here.
     */
    private void getMapView() {
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map_g);

        mapFragment.getMapAsync(this);
    }

    private void initialize() {
        scrolltext = findViewById(R.id.scrolltext);

        edt_area = findViewById(R.id.edt_area);

        recyclerView = findViewById(R.id.recycler_view);

        tvDutyPoint = findViewById(R.id.tvDutyPoint);
        txt_near_police_station = findViewById(R.id.txt_near_police_station);
        txt_control_room1 = findViewById(R.id.txt_control_room1);
        txt_control_room2 = findViewById(R.id.txt_control_room2);
        txt_trafic_helpline1 = findViewById(R.id.txt_trafic_helpline1);
        txt_trafic_helpline2 = findViewById(R.id.txt_trafic_helpline2);
        txt_no_data_found = findViewById(R.id.txt_no_data_found);

        // A RecyclerView shows nothing until it has a layout manager, so it is set before any
        // adapter arrives from parseDutyResponse.
        recyclerViewLayoutManager = new LinearLayoutManager(SearchTrafficDutyDetailActivity.this);
        recyclerView.setLayoutManager(recyclerViewLayoutManager);

        // OR-ing in UNDERLINE_TEXT_FLAG keeps the existing paint flags and only adds the underline
        // that marks these numbers as tappable.
        txt_control_room1.setPaintFlags(txt_control_room1.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        txt_control_room2.setPaintFlags(txt_control_room2.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        txt_trafic_helpline1.setPaintFlags(txt_trafic_helpline1.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        txt_trafic_helpline2.setPaintFlags(txt_trafic_helpline2.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);


        // Each number view opens the dialer with its current text, so the numbers filled later by
        // parseDutyResponse are what get dialled; ACTION_DIAL needs no call permission because the
        // user still presses call.
        txt_trafic_helpline1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_DIAL); //for call other number
                intent.setData(Uri.parse("tel:" + txt_trafic_helpline1.getText().toString()));
                startActivity(intent);
            }
        });
        txt_trafic_helpline2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_DIAL); //for call other number
                intent.setData(Uri.parse("tel:" + txt_trafic_helpline2.getText().toString()));
                startActivity(intent);
            }
        });

        txt_control_room1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_DIAL); //for call other number
                intent.setData(Uri.parse("tel:" + txt_control_room1.getText().toString()));
                startActivity(intent);
            }
        });
        txt_control_room2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_DIAL); //for call other number
                intent.setData(Uri.parse("tel:" + txt_control_room2.getText().toString()));
                startActivity(intent);
            }
        });

        // First load: fetches duty points for the saved city with ps_id "0" and, through
        // parseDropDownResponse1, selects the first result without showing a dialog.
        if (CommanFunction.haveInternet(getApplicationContext())) {
            serchAreaList.clear();
            SearchTrafficDutyDetailActivity.AreaLocationServices1 areaLocationServices = new SearchTrafficDutyDetailActivity.AreaLocationServices1();
            areaLocationServices.execute(SharedPreference.getSharedPrefer(this, SharedPreference.SELECTED_CITY_ID),"0");
        } else {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_internet_connection), Toast.LENGTH_LONG).show();
        }


        // Every tap refetches the list instead of reusing serchAreaList, so it is cleared first to
        // keep the appended results from doubling up.
        edt_area.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommanFunction.haveInternet(getApplicationContext())) {
                    serchAreaList.clear();

                    SearchTrafficDutyDetailActivity.AreaLocationServices areaLocationServices = new SearchTrafficDutyDetailActivity.AreaLocationServices();
                    areaLocationServices.execute(SharedPreference.getSharedPrefer(SearchTrafficDutyDetailActivity.this, SharedPreference.SELECTED_CITY_ID),"0");

                } else {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_internet_connection), Toast.LENGTH_LONG).show();
                }
            }
        });

    }

    /**
     * Cancels any earlier timer so repeated calls, from initMap and the my-location button, never
     * leave two pollers running.
     */
    private void startTimer() {
        if (mTimer1 != null) {
            mTimer1.cancel();
        }
        mTimer1 = new Timer();
        mTt1 = new TimerTask() {
            // Timer tasks run on a background thread, so the work is posted to mTimerHandler to
            // reach the UI thread.
            public void run() {
                mTimerHandler.post(new Runnable() {
                    public void run() {
                        Log.e("lat long by location api....", getLocationLatitudeLongitude.getLatitude() + ", " + getLocationLatitudeLongitude.getLongitude());
                        // A fix counts as usable only when the map exists and latitude and
                        // longitude are not both "0.0"; until then each tick does nothing and
                        // polling goes on.
                        if (myMap != null && !(String.valueOf(getLocationLatitudeLongitude.getLatitude()).equalsIgnoreCase("0.0") && String.valueOf(getLocationLatitudeLongitude.getLongitude()).equalsIgnoreCase("0.0"))) {
                            s_lat = getLocationLatitudeLongitude.getLatitude() + "";
                            s_longi = getLocationLatitudeLongitude.getLongitude() + "";
                            Log.e("inside address else", "inside address else");
                            // Besides returning the address, GetAddressNew writes it into
                            // tvDutyPoint.
                            address = GetAddressNew(String.valueOf(getLocationLatitudeLongitude.getLatitude()), String.valueOf(getLocationLatitudeLongitude.getLongitude()));
                            Log.e("address", address);
                            LatLng latLng = new LatLng(getLocationLatitudeLongitude.getLatitude(), getLocationLatitudeLongitude.getLongitude());
                            myMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, ZOOM_LEVEL));

                            mRipplePulseLayout.startRippleAnimation();
                            // One successful fix is enough: the timer stops after the first camera
                            // move and starts again only through startTimer.
                            mTimer1.cancel();

                        }
                    }
                });
            }
        };
        // First run after 1 ms, then every 5000 ms until cancelled.
        mTimer1.schedule(mTt1, 1, 5000);
    }

    /**
     * Reverse-geocodes a latitude and longitude given as strings and returns the first match's
     * address lines, each followed by a newline, for example two lines give "line0\nline1\n"; it
     * also puts that text into tvDutyPoint, and on any failure returns the empty string and leaves
     * the view unchanged.
     */
    private String GetAddressNew(String latitude, String longitude) {
        String address = "";
        try {
            double lat = Double.parseDouble(latitude);
            double lng = Double.parseDouble(longitude);

            // Geocoder.getFromLocation blocks while it does a network lookup, and here it runs on
            // the UI thread from the timer and camera callbacks.
            Geocoder geo = new Geocoder(this, Locale.getDefault());
            try {
                List<Address> addresses = geo.getFromLocation(lat, lng, 1);
                if (addresses != null) {
                    // An empty result list makes get(0) throw, which the inner catch logs as no
                    // address.
                    Address addressLine1 = addresses.get(0);
                    StringBuilder strAddress = new StringBuilder("");
                    // getMaxAddressLineIndex is inclusive, hence the <= bound; it is -1 when there
                    // are no lines, giving an empty address.
                    for (int inx = 0; inx <= addressLine1.getMaxAddressLineIndex(); inx++) {
                        strAddress.append(addressLine1.getAddressLine(inx)).append("\n");
                    }
                    address = strAddress.toString();
                    Log.e("My Current  address", strAddress.toString());
                    tvDutyPoint.setText(address);

                } else {
                    Log.e("My Current  address", "No Address returned!");
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("My Current  address", "Canont get Address!");
            }

        } catch (Exception e) {

        }
        return address;
    }

    /**
     * Forwards lifecycle events so the location helper can pause and resume its updates together
     * with the activity.
     */
    public void onStop() {
        super.onStop();
        getLocationLatitudeLongitude.onStop();
    }

    public void onResume() {
        super.onResume();
        getLocationLatitudeLongitude.onResume();
    }

    public void onDestroy() {
        // Stops polling so no more Runnables are posted to a destroyed activity.
        if (mTimer1 != null) {
            mTimer1.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Stored first so the polling timer can start moving the camera even if the setup below
        // returns early.
        myMap = googleMap;
        myMap.clear();
        // Without fine or coarse location permission the method returns here, so the my-location
        // layer, the long-click, button and camera listeners are never set.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

            return;
        }
        myMap.setMyLocationEnabled(true);

        myMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        myMap.getUiSettings().setZoomControlsEnabled(true);
        myMap.setOnMapLongClickListener(this);

        setMapLocation();
        // Pressing the my-location button rechecks settings and restarts polling; returning false
        // lets the map also run its own move to the user's position.
        myMap.setOnMyLocationButtonClickListener(new GoogleMap.OnMyLocationButtonClickListener() {
            @Override
            public boolean onMyLocationButtonClick() {
                getLocationLatitudeLongitude.checkLocationSettings();
                startTimer();
                return false;
            }
        });

        // On every camera move the map is cleared, the new centre is stored in
        // destinationlat/destinationlng and reverse-geocoded, which updates tvDutyPoint as the
        // user pans.
        myMap.setOnCameraChangeListener(new GoogleMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
                myMap.clear();
                String postGetUrl ="http://maps.googleapis.com/maps/api/geocode/json?latlng=" + cameraPosition.target.latitude + "," + cameraPosition.target.longitude +language;

                Log.e("", postGetUrl + "&sensor=false");

                destinationlat = cameraPosition.target.latitude;
                destinationlng = cameraPosition.target.longitude;

                Log.e("centerLat---------------", String.valueOf(destinationlat));
                Log.e("centerLong--------------", String.valueOf(destinationlng));

                address = GetAddressNew(String.valueOf(destinationlat), String.valueOf(destinationlng));
                Log.e("address----------------", address);


                // With no connection the destination text is set to a not-found message.
                if (!CommanFunction.haveInternet(SearchTrafficDutyDetailActivity.this)) {
                    destination = "Address Not found";
                }

            }
        });
    }

    /**
     * The location field starts null and is set only here, so the first call takes the map's own
     * my-location fix, which can also be null right after the map loads, leaving the camera where
     * it is.
     */
    public void setMapLocation() {
        Log.e("location", "" + location);
        if (location != null) {
            LatLng userPostion = new LatLng(location.getLatitude(), location.getLongitude());

            // Centre first, then zoom, as two camera updates; the zoom animates to ZOOM_LEVEL
            // around the new centre.
            myMap.moveCamera(CameraUpdateFactory.newLatLng(userPostion));
            CameraUpdate zoom = CameraUpdateFactory.zoomTo(ZOOM_LEVEL);


            myMap.animateCamera(zoom);
        } else {
            location = myMap.getMyLocation();
            if (location != null) {
                LatLng userPostion = new LatLng(location.getLatitude(), location.getLongitude());

                myMap.moveCamera(CameraUpdateFactory.newLatLng(userPostion));
                CameraUpdate zoom = CameraUpdateFactory.zoomTo(ZOOM_LEVEL);


                myMap.animateCamera(zoom);
            }
        }
    }

    @Override
    public void onMapLongClick(LatLng latLng) {
    }


    /**
     * Initial duty point fetch, used once from initialize; its result goes to
     * parseDropDownResponse1, which auto-selects the first point.
     */
    public class AreaLocationServices1 extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // create Progressbar
            if (pd == null) {
                pd = new ProgressDialog(SearchTrafficDutyDetailActivity.this);
                pd.setMessage("Please wait...");
                pd.setIndeterminate(false);
                pd.setCancelable(false);
            }
            pd.show();
        }

        @Override
        protected String doInBackground(String... params) {
            // params[0] is the saved city id and params[1] the police station id, always passed as
            // "0" by the callers in this class.
            String city_id = params[0];
            String ps_id = params[1];

            Log.e("city_id......", city_id + "...");
            Log.e("ps_id......", ps_id + "...");

            return CallApiForDropDownData1(city_id, ps_id);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            Log.e("LOGIN post response from server", result);
            // A rough substring check on the raw body; parseDropDownResponse1 then reads the exact
            // Result value. The fallback body from CallApiForDropDownData1 contains neither "True"
            // nor "False", so a failed call ends in the last branch.
            if (result.trim().contains("True")) {
                pd.dismiss();
                parseDropDownResponse1(result);
            } else if (result.toString().trim().contains("False")) {
                pd.dismiss();
                CommanFunction.AboutBox("Please try again", SearchTrafficDutyDetailActivity.this);
            } else {
                pd.dismiss();
                CommanFunction.AboutBox("Please try again", SearchTrafficDutyDetailActivity.this);

            }
        }
    }

    /**
     * Parses the list response and, if it holds any points, selects the first one, fills the area
     * field with its name and starts the duty chart fetch for its QR code, without showing the
     * selection dialog.
     */
    public void parseDropDownResponse1(String response) {
        try {
            Log.e("TRAFFICE_DUTY_CHART_on_search Dropdown result", "" + response);
            JSONObject jsonObject = new JSONObject(response);
            String result = jsonObject.getString("Result");
            if (result.equalsIgnoreCase("True")) {
                Log.e(" jsonArray", "" + jsonObject.getJSONArray("DutyPoint"));
                // The DutyPoint array is turned back into a string so Gson can map it onto a
                // SearchDutyDTO list.
                List<SearchDutyDTO> SearchDutyDTOList = new Gson().fromJson(String.valueOf(jsonObject.getJSONArray("DutyPoint")), new TypeToken<List<SearchDutyDTO>>() {
                }.getType());
                // Appends to the shared list; the caller clears it beforehand, so index 0 is the
                // first point of this response.
                serchAreaList.addAll(SearchDutyDTOList);
                Log.e("serchAreaList size", String.valueOf(serchAreaList.size()));

                if (serchAreaList.size() > 0) {

                    try {
                        /* storing duty point id and name */
                        traffic_Area_Id = serchAreaList.get(0).getQRCode();
                        pos = 0;
                        edt_area.setText(serchAreaList.get(0).getTrafficDutyPoint());

                        Log.e("traffic_Area_Id on edittext", traffic_Area_Id +
                                "..");
                        Log.e("Employee name on edittext", serchAreaList.get(0).getTrafficDutyPoint() + "..");
                        if (CommanFunction.haveInternet(getApplicationContext())) {

                            SearchTrafficDutyDetailActivity.ServiceDutyServices searchdutyserviceServices = new SearchTrafficDutyDetailActivity.ServiceDutyServices();
                            searchdutyserviceServices.execute(traffic_Area_Id);
                        } else {
                            // Duty chart is only requested when online; otherwise an alert is
                            // shown and the area field keeps the selected name.
                            CommanFunction.AboutBox("Please check internet connection.", this);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

            } else if (result.equalsIgnoreCase("False")) {
                CommanFunction.showMessage("Please try again", this);

            } else {
                CommanFunction.showMessage("No Record Found", this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Calls the duty point list SOAP method with city_id and ps_id and returns the raw response
     * string; on an IOException or XmlPullParserException it returns a fixed fallback string whose
     * content matches neither "True" nor "False" in onPostExecute.
     */
    public String CallApiForDropDownData1(String city_id, String ps_id) {
        SoapObject Request = new SoapObject(TrafficeUrlUtil.NAMESPACE, TrafficeUrlUtil.METHOD_NAME_GET_TRAFFICE_DUTY_CHART_on_search);

        PropertyInfo cityid_PI = new PropertyInfo();
        cityid_PI.setName("city_id");
        cityid_PI.setValue(city_id);
        Request.addProperty(cityid_PI);

        PropertyInfo psid_PI = new PropertyInfo();
        psid_PI.setName("ps_id");
        psid_PI.setValue(ps_id);
        Request.addProperty(psid_PI);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        // Sets ksoap2 to .NET-style encoding so the service reads the parameters.
        envelope.dotNet = true;
        envelope.setOutputSoapObject(Request);
        HttpTransportSE httpTransport = new HttpTransportSE(TrafficeUrlUtil.URL);
        try {
            httpTransport.call(TrafficeUrlUtil.SOAP_ACTION_GET_TRAFFICE_DUTY_CHART_on_search, envelope);

            // The cast assumes the service returns a single primitive value holding JSON text; any
            // other response type throws a ClassCastException, which neither catch below handles.
            SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
            String rep = response.toString();

            Log.e("Response TRAFFICE_DUTY_CHART_on_search", rep + "---");

            return rep;

        } catch (IOException e) {
            Log.e("IOException", e.toString());
        } catch (XmlPullParserException e) {
            Log.e("Exception", e.toString());
        }
        return "{\"Result\":\"No Record Found\"[{\"Result\":\"No Record Found\"}]}";
    }

    /**
     * Same parsing as parseDropDownResponse1, but lets the user choose through ShowAreaDailog, and
     * shows "Data not available" when the list is empty.
     */
    public void parseDropDownResponse(String response) {
        try {
            Log.e("TRAFFICE_DUTY_CHART_on_search Dropdown result", "" + response);
            JSONObject jsonObject = new JSONObject(response);
            String result = jsonObject.getString("Result");
            if (result.equalsIgnoreCase("True")) {
                Log.e(" jsonArray", "" + jsonObject.getJSONArray("DutyPoint"));
                List<SearchDutyDTO> SearchDutyDTOList = new Gson().fromJson(String.valueOf(jsonObject.getJSONArray("DutyPoint")), new TypeToken<List<SearchDutyDTO>>() {
                }.getType());
                serchAreaList.addAll(SearchDutyDTOList);
                Log.e("serchAreaList size", String.valueOf(serchAreaList.size()));

                if (serchAreaList.size() > 0) {
                    ShowAreaDailog("Select Area");

                } else {
                    CommanFunction.AboutBox("Data not available", this);
                }

            } else if (result.equalsIgnoreCase("False")) {
                CommanFunction.showMessage("Please try again", this);

            } else {
                CommanFunction.showMessage("No Record Found", this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Same SOAP request as CallApiForDropDownData1, used by the tap-driven AreaLocationServices.
     */
    public String CallApiForDropDownData(String city_id, String ps_id) {
        SoapObject Request = new SoapObject(TrafficeUrlUtil.NAMESPACE, TrafficeUrlUtil.METHOD_NAME_GET_TRAFFICE_DUTY_CHART_on_search);

        PropertyInfo cityid_PI = new PropertyInfo();
        cityid_PI.setName("city_id");
        cityid_PI.setValue(city_id);
        Request.addProperty(cityid_PI);

        PropertyInfo psid_PI = new PropertyInfo();
        psid_PI.setName("ps_id");
        psid_PI.setValue(ps_id);
        Request.addProperty(psid_PI);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(Request);
        HttpTransportSE httpTransport = new HttpTransportSE(TrafficeUrlUtil.URL);
        try {
            httpTransport.call(TrafficeUrlUtil.SOAP_ACTION_GET_TRAFFICE_DUTY_CHART_on_search, envelope);

            SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
            String rep = response.toString();

            Log.e("Response TRAFFICE_DUTY_CHART_on_search", rep + "---");

            return rep;

        } catch (IOException e) {
            Log.e("IOException", e.toString());
        } catch (XmlPullParserException e) {
            Log.e("Exception", e.toString());
        }
        return "{\"Result\":\"No Record Found\"[{\"Result\":\"No Record Found\"}]}";
    }

    /**
     * Shows a title-less dialog listing every duty point name in serchAreaList, so row i is
     * serchAreaList.get(i); choosing a row selects that point and fetches its duty chart, while
     * the cancel icon clears the selection and the area field.
     */
    private void ShowAreaDailog(String title) {
        Log.e("in dialog", "yes");
        spinnerDialog = new Dialog(this);
        spinnerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        spinnerDialog.setContentView(R.layout.list_dialog);
        spinnerDialog.show();

        /** Getting the reference of the views from the dialog layout */
        final ListView spinnerList = spinnerDialog.findViewById(R.id.spinneritemlist);
        TextView txtTitle = spinnerDialog.findViewById(R.id.txtdialogtitle);
        txtTitle.setText(title);
        ImageView ll_cancel = spinnerDialog.findViewById(R.id.ll_cancel);
        ll_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                traffic_Area_Id = "";
                edt_area.setText("");
                spinnerDialog.dismiss();
            }
        });

        // Built from the list at the moment the dialog opens, so row positions match serchAreaList
        // indexes as long as that list is not refilled while the dialog is open.
        final ArrayList<String> areaArrayList = new ArrayList<>();
        for (int i = 0; i < serchAreaList.size(); i++) {

            areaArrayList.add(serchAreaList.get(i).getTrafficDutyPoint());

        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.spinner_style, areaArrayList);
        spinnerList.setAdapter(adapter);
        spinnerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {


            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Dismissed before the lookup so the dialog is gone even if reading the selection
                // throws.
                spinnerDialog.dismiss();
                try {
                    /* storing duty point id and name */
                    traffic_Area_Id = serchAreaList.get(i).getQRCode();
                    pos = i;
                    edt_area.setText(areaArrayList.get(i));

                    Log.e("traffic_Area_Id on edittext", traffic_Area_Id + "..");
                    Log.e("Employee name on edittext", areaArrayList.get(i) + "..");
                    if (CommanFunction.haveInternet(getApplicationContext())) {

                        SearchTrafficDutyDetailActivity.ServiceDutyServices searchdutyserviceServices = new SearchTrafficDutyDetailActivity.ServiceDutyServices();
                        searchdutyserviceServices.execute(traffic_Area_Id);
                    } else {
                        CommanFunction.AboutBox("Please check internet connection.", SearchTrafficDutyDetailActivity.this);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        });

    }


    /**
     * Tap-driven duty point fetch; its result goes to parseDropDownResponse, which opens the
     * selection dialog.
     */
    public class AreaLocationServices extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // create Progressbar
            if (pd == null) {
                pd = new ProgressDialog(SearchTrafficDutyDetailActivity.this);
                pd.setMessage("Please wait...");
                pd.setIndeterminate(false);
                pd.setCancelable(false);
            }
            pd.show();
        }

        @Override
        protected String doInBackground(String... params) {
            String city_id = params[0];
            String ps_id = params[1];

            Log.e("city_id......", city_id + "...");
            Log.e("ps_id......", ps_id + "...");

            return CallApiForDropDownData(city_id, ps_id);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            Log.e("LOGIN post response from server", result);
            // The raw response is checked with contains, then parseDropDownResponse reads the
            // exact Result value.
            if (result.trim().contains("True")) {
                pd.dismiss();
                parseDropDownResponse(result);
            } else if (result.toString().trim().contains("False")) {
                pd.dismiss();
                CommanFunction.AboutBox("Please try again", SearchTrafficDutyDetailActivity.this);
            } else {
                pd.dismiss();
                CommanFunction.AboutBox("Please try again", SearchTrafficDutyDetailActivity.this);

            }
        }
    }

    /**
     * Parses the duty chart response: on "True" it refills list, rebinds the adapter and fills the
     * phone numbers, police station and scrolling duty point text; on "False" or "No Record Found"
     * it hides the list and shows the no-data text.
     */
    public void parseDutyResponse(String response) {
        try {
            Log.e("Location Dropdown result", "" + response);
            JSONObject jsonObject = new JSONObject(response);
            String result = jsonObject.getString("Result");
            // Cleared before the Result check, so earlier rows are dropped even when this response
            // has none.
            list.clear();
            if (result.equalsIgnoreCase("True")) {
                List<DutyDto> DutyDtoList = new Gson().fromJson(String.valueOf(jsonObject.getJSONArray("DutyChart")), new TypeToken<List<DutyDto>>() {
                }.getType());
                list.addAll(DutyDtoList);
                Log.e("DutyChart size", String.valueOf(list.size()));
                // A new adapter is set for every response, so the RecyclerView always shows the
                // current contents of list.
                adapter = new DutyAdapter(SearchTrafficDutyDetailActivity.this, list);
                recyclerView.setAdapter(adapter);

                if (list.size() > 0) {
                    txt_no_data_found.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    // Each pass reads list.get(0), so the header views always end up with the
                    // first duty entry's numbers and names.
                    for (int i = 0; i < list.size(); i++) {
                        DutyDto dto = list.get(0);
                        Log.e("DUTYPOINT", dto.getTrafficDutyPoint());

                        String help_line1 = null;
                        String help_line2 = null;
                        try {
                            String trafic_help_line = dto.getTrafficHelpLineNo();

                            // Numbers come as one comma-separated string: "a,b" gives "a" and "b";
                            // a single number "a" makes help_line[1] throw, which is caught, so
                            // the first view gets "a" and the second gets null text.
                            String[] help_line = trafic_help_line.split(",");
                            help_line1 = help_line[0];
                            help_line2 = help_line[1];
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        txt_trafic_helpline1.setText(help_line1);
                        txt_trafic_helpline2.setText(help_line2);

                        //Split Number
                        String one = null;
                        String two = null;
                        try {
                            String third = dto.getPoliceControlRoomNo();
                            // Split the same way as the helpline numbers, so a one-number value
                            // leaves the second control room view with null text.
                            String[] numbers = third.split(",");
                            one = numbers[0];
                            two = numbers[1];
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        txt_control_room1.setText(one);
                        txt_control_room2.setText(two);


                        txt_near_police_station.setText("Nearest Police Station: " + dto.getPoliceStation());
                        scrolltext.setText(dto.getTrafficDutyPoint());
                        // Sets a fixed dark grey before scrolling starts, since the text view is
                        // shown again here with new content.
                        scrolltext.setTextColor(Color.parseColor("#333333"));
                        scrolltext.startScroll();

                    }
                } else {
                    CommanFunction.AboutBox("Data not available", this);
                }

            } else if (result.equalsIgnoreCase("False")) {
                // Clears the texts left from an earlier point so they are not shown next to the
                // no-data message.
                txt_near_police_station.setText("");
                scrolltext.setText("");
                txt_no_data_found.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }else if (result.equalsIgnoreCase("No Record Found")) {
                txt_no_data_found.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Calls the duty chart SOAP method with the duty point's QR code under the
     * ParameterUtill.QRCode parameter name and returns the raw response string, or the same fixed
     * fallback string on an IOException or XmlPullParserException.
     */
    public String CallApiForDuty(String qrCode) {
        SoapObject Request = new SoapObject(TrafficeUrlUtil.NAMESPACE, TrafficeUrlUtil.METHOD_NAME_GET_TRAFFICE_DUTY_CHART);

        PropertyInfo locid_PI = new PropertyInfo();
        locid_PI.setName(ParameterUtill.QRCode);
        locid_PI.setValue(qrCode);
        Request.addProperty(locid_PI);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(Request);
        HttpTransportSE httpTransport = new HttpTransportSE(TrafficeUrlUtil.URL);
        try {
            httpTransport.call(TrafficeUrlUtil.SOAP_ACTION_GET_TRAFFICE_DUTY_CHART, envelope);

            SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
            String rep = response.toString();

            Log.e("Response Login", rep + "---");

            return rep;

        } catch (IOException e) {
            Log.e("IOException", e.toString());
        } catch (XmlPullParserException e) {
            Log.e("Exception", e.toString());
        }
        return "{\"Result\":\"No Record Found\"[{\"Result\":\"No Record Found\"}]}";
    }

    /**
     * Fetches the duty chart for one duty point; params[0] is the QR code taken from
     * traffic_Area_Id.
     */
    public class ServiceDutyServices extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // create Progressbar
            if (pd == null) {
                pd = new ProgressDialog(SearchTrafficDutyDetailActivity.this);
                pd.setMessage("Please wait...");
                pd.setIndeterminate(false);
                pd.setCancelable(false);
            }
            pd.show();
        }

        @Override
        protected String doInBackground(String... params) {
            String username = params[0];

            Log.e("username......", username + "...");

            return CallApiForDuty(username);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            Log.e("Duty Chart post response from server", result);
            // Only responses containing "True" are parsed; "False" shows the no-data state with an
            // N/A police station, and any other response, such as the fallback string, shows the
            // no-data text but leaves the earlier police station and scrolling texts in place.
            if (result.trim().contains("True")) {
                pd.dismiss();
                parseDutyResponse(result);
            } else if (result.toString().trim().contains("False")) {
                pd.dismiss();
                txt_no_data_found.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                txt_near_police_station.setText("Police Station : N/A");
                scrolltext.setText("");
            } else {
                pd.dismiss();
                txt_no_data_found.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);

            }
        }
    }
}
