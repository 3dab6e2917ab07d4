/*
 * Looks up a traffic duty chart for a code passed in the launching intent and shows where the user
 * is on a map. The code goes to a SOAP service on a background task, and the JSON reply fills the
 * list plus the helpline, control-room, police-station and duty-point views. Meanwhile a timer
 * polls the shared location helper until it reports a non-zero position, then centres the map
 * there and writes the reverse-geocoded address into the duty-point text. Each later camera move
 * geocodes the new map centre in the background and writes that text again. onCreate runs initMap
 * before initialize, so the map and timer start before the views and service call are set up.
 */
package com.info.TrafficeDutyChart;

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
import com.info.CitizenEye.GetLocationLatitudeLongitude;
import com.info.CitizenEye.RipplePulseLayout;
import com.info.traffic.CommanFunction;
import com.info.traffic.DashBoard;
import com.info.traffic.R;

import java.io.IOException;
import java.util.ArrayList;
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

public class DutyChartActivity extends DashBoard implements OnMapReadyCallback,GoogleMap.OnMapLongClickListener
{
    /**
     * Assigned only in onMapReady; the timer and setMapOnClick check it for null because the map
     * arrives asynchronously.
     */
    private GoogleMap myMap;
    /**
     * Static, so one location helper instance is shared by every instance of this screen; initMap
     * replaces it on each onCreate.
     */
    public static GetLocationLatitudeLongitude getLocationLatitudeLongitude;
    /**
     * Zoom used by every camera move in this class; 18 is close enough to show individual streets.
     */
    public static int ZOOM_LEVEL = 18;
    /**
     * Only assigned inside setMapLocation, from the map's own my-location layer.
     */
    Location location;
    AnimationDrawable Anim;
    RipplePulseLayout mRipplePulseLayout;
    DutyAdapter adapter;
    /**
     * pd is the dialog the service task actually uses; it is created once and reused if the task
     * runs again.
     */
    private ProgressDialog pg = null;
    private ProgressDialog pd;
    LinearLayout linear_parent, linear_bottom;
    Context context;
    String getCode;
    /**
     * Filled by parseDutyResponse and handed to the adapter as its backing list, so clearing it
     * also empties what the adapter sees.
     */
    public ArrayList<DutyDto> list = new ArrayList();
    RecyclerView recyclerView;
    RecyclerView.LayoutManager recyclerViewLayoutManager;
    View view;


    TextView tvDutyPoint,txt_near_police_station,txt_control_room1,txt_control_room2,txt_trafic_helpline1,txt_trafic_helpline2,txt_no_data_found,txt_no_record;
    String s_lat;
    String s_longi;
    private Timer mTimer1;
    private Handler mTimerHandler = new Handler();
    private TimerTask mTt1;
    /**
     * Written from the main thread by the timer and from a background thread by the camera
     * listener; it holds the last address text built by GetAddressNew.
     */
    String address = "";
    double destinationlat, destinationlng;
    String destination = "Address Not Found";
    Toolbar toolbar;
    ScrollTextView scrolltext;
    /**
     * Appended to the geocode URL string in the camera listener, which is only logged.
     */
    String language = "&language=en";
    /**
     * Reset at the start of each GetAddress call, so it holds only the latest address.
     */
    StringBuilder strReturnedAddress = new StringBuilder();

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_duty);
        // initMap starts the location timer before initialize assigns tvDutyPoint; the timer's
        // first run is posted to the main thread and only executes after onCreate returns, by
        // which point the view is set.
        initMap();
        setToolbar();
        initialize();


    }

    private void setToolbar()
    {
        toolbar =  findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Hides the default title so only the layout's toolbar_title view and the navigation arrow
        // show.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        TextView toolbar_title = (TextView)toolbar.findViewById(R.id.toolbar_title);
        toolbar.setTitle("Find Traffic COP");
        toolbar.setNavigationOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The up arrow behaves like the back key and leaves this screen.
                onBackPressed();
            }
        });
    }

    private void initialize()
    {
        scrolltext=(ScrollTextView)findViewById(R.id.scrolltext);
        // The key "getBarCode" falls back to "Default" when absent, and that value is still sent
        // to the service.
        getCode = getIntent().getExtras().getString("getBarCode","Default");
        recyclerView =  findViewById(R.id.recycler_view);
        tvDutyPoint =  findViewById(R.id.tvDutyPoint);
        txt_near_police_station =  findViewById(R.id.txt_near_police_station);
        txt_control_room1 =  findViewById(R.id.txt_control_room1);
        txt_control_room2 =  findViewById(R.id.txt_control_room2);
        txt_trafic_helpline1 =  findViewById(R.id.txt_trafic_helpline1);
        txt_trafic_helpline2 =  findViewById(R.id.txt_trafic_helpline2);
        txt_no_data_found =  findViewById(R.id.txt_no_data_found);
        recyclerViewLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(recyclerViewLayoutManager);
        // Without a connection the service is never called, so the list and contact views stay
        // empty behind the dialog.
        if(CommanFunction.haveInternet(getApplicationContext()))
        {
            new ServiceDutyServices().execute(getCode);
        }
        else
            {
            CommanFunction.AboutBox("Please check internet connection.", DutyChartActivity.this);
        }
        // ORing keeps the existing paint flags and adds the underline, which marks the four
        // numbers as tappable.
        txt_control_room1.setPaintFlags(txt_control_room1.getPaintFlags() |Paint.UNDERLINE_TEXT_FLAG);
        txt_control_room2.setPaintFlags(txt_control_room2.getPaintFlags() |Paint.UNDERLINE_TEXT_FLAG);
        txt_trafic_helpline1.setPaintFlags(txt_trafic_helpline1.getPaintFlags() |Paint.UNDERLINE_TEXT_FLAG);
        txt_trafic_helpline2.setPaintFlags(txt_trafic_helpline2.getPaintFlags() |Paint.UNDERLINE_TEXT_FLAG);
        txt_trafic_helpline1.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // ACTION_DIAL only opens the dialer with the number filled in, so no call
                // permission is needed; the number is read from the view at tap time, so it
                // reflects whatever parseDutyResponse wrote last.
                Intent in=new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+txt_trafic_helpline1.getText().toString()));
                startActivity(in);
            }
        });
        txt_trafic_helpline2.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent in=new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+txt_trafic_helpline2.getText().toString()));
                startActivity(in);
            }
        });

        txt_control_room1.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent in=new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+txt_control_room1.getText().toString()));
                startActivity(in);
            }
        });

        txt_control_room2.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent in=new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+txt_control_room2.getText().toString()));
                startActivity(in);
            }
        });
    }

    /**
     * Runs the SOAP call off the UI thread, then switches the screen between the filled list and
     * the no-data message.
     */
    public class ServiceDutyServices extends AsyncTask<String, String, String>
    {
        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
            // The dialog is built once and reused, and it cannot be cancelled, so the user waits
            // until onPostExecute dismisses it.
            if (pd == null)
            {
                pd = new ProgressDialog(DutyChartActivity.this);
                pd.setMessage("Please wait...");
                pd.setIndeterminate(false);
                pd.setCancelable(false);
            }
            pd.show();
        }
        @Override
        protected String doInBackground(String... arg0)
        {
            String GetQRCode= arg0[0];
            Log.e("username......", GetQRCode+"...");
            // Blocking network call; CallApiForDuty substitutes a fixed string on I/O or parse
            // errors.
            String response = CallApiForDuty(GetQRCode);
            return response;
        }
        @Override
        protected void onPostExecute(String result)
        {
            super.onPostExecute(result);
            Log.e("Duty Chart post response from server", result);
            // This substring test on the raw reply only routes it; parseDutyResponse then compares
            // the exact Result field. The fallback string from CallApiForDuty contains neither
            // "True" nor "False", so failures reach the last branch.
            if (result.trim().contains("True"))
            {
                pd.dismiss();
                parseDutyResponse(result);
            }
            else if (result.toString().trim().contains("False"))
            {
                pd.dismiss();
                txt_no_data_found.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
            else
            {
                pd.dismiss();
                txt_no_data_found.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
        }
    }
    /**
     * Turns the service JSON into DutyDto entries and fills the list and header views; any JSON or
     * Gson error is caught and logged, leaving the screen as it was.
     */
    public void parseDutyResponse(String result)
    {
        try
        {
            Log.e("Location Dropdown result", "" + result);
            JSONObject jsonObject = new JSONObject(result);
            String jsonresult = jsonObject.getString("Result");
            // Cleared before the Result check, so a non-True reply also leaves the list empty.
            list.clear();
            if (jsonresult.equalsIgnoreCase("True"))
            {
                JSONArray jsonarray = jsonObject.getJSONArray("DutyChart");
                // Gson maps each object in the DutyChart array onto DutyDto fields by name.
                List<DutyDto> lsit=new Gson().fromJson(String.valueOf(jsonarray), new TypeToken<List<DutyDto>>() {}.getType());
                list.addAll(lsit);
                Log.e("DutyChart size",list.size()+"");
                // A True reply with an empty array shows a dialog instead of the no-data text.
                if(list.size() > 0)
                {
                    adapter = new DutyAdapter(DutyChartActivity.this, list);
                    recyclerView.setAdapter(adapter);
                    for(int i=0; i<list.size();i++)
                    {
                        // The header views are filled from the first entry of the list on every
                        // pass.
                        final DutyDto dutyDto = list.get(0);
                        Log.e("DUTYPOINT", dutyDto.getTrafficDutyPoint());
                        String helpline1=null,helpline2 = null,controlroomno1 = null,controlroomno2 = null;
                        try
                        {
                            // The field holds comma-separated numbers: "1095,100" gives "1095" and
                            // "100". With a single number, reading index 1 throws, the catch keeps
                            // the first value and the second stays null, so its view shows empty
                            // text. A null field throws before either is set.
                            String HelpNo = dutyDto.getTrafficHelpLineNo();
                            String[] HelpLineNo = HelpNo.split(",");
                            helpline1 = HelpLineNo[0];
                            helpline2 = HelpLineNo[1];

                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                        txt_trafic_helpline1.setText(helpline1);
                        txt_trafic_helpline2.setText(helpline2);

                        try
                        {
                            // Split the same way as the helpline field, with the same result for
                            // one number or null.
                            String controlroomno = dutyDto.getPoliceControlRoomNo();
                            String[] controlroomnos = controlroomno.split(",");
                            controlroomno1 = controlroomnos[0];
                            controlroomno2 = controlroomnos[1];
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }

                        txt_control_room1.setText(controlroomno1);
                        txt_control_room2.setText(controlroomno2);

                        txt_near_police_station.setText("Nearest Police Station: " + dutyDto.getPoliceStation());
                        scrolltext.setText(dutyDto.getTrafficDutyPoint());
                        scrolltext.setTextColor(Color.parseColor("#333333"));
                        // The duty point text scrolls in the ScrollTextView rather than wrapping.
                        scrolltext.startScroll();
                    }
                }
                else
                {
                    CommanFunction.AboutBox("Data not available", DutyChartActivity.this);
                }

            }
            else if (jsonresult.equalsIgnoreCase("False"))
            {
                txt_no_data_found.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
            else if (jsonresult.equalsIgnoreCase("No Record Found"))
            {
                txt_no_data_found.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    /**
     * Sends the code as a single property named by ParameterUtill.QRCode to the duty-chart SOAP
     * method and returns the reply's string form, which the caller treats as JSON.
     */
    public String CallApiForDuty(String qrCode)
    {
        String METHOD_NAME = TrafficeUrlUtil.METHOD_NAME_GET_TRAFFICE_DUTY_CHART;
        String SOAP_ACTION =TrafficeUrlUtil.SOAP_ACTION_GET_TRAFFICE_DUTY_CHART;
        SoapPrimitive _response = null;
        SoapObject Request = new SoapObject(TrafficeUrlUtil.NAMESPACE, METHOD_NAME);
        PropertyInfo tokenPI = new PropertyInfo();
        tokenPI.setName(ParameterUtill.QRCode);
        tokenPI.setValue(qrCode);
        Request.addProperty(tokenPI);
        String Response2String = null;
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                SoapEnvelope.VER11);
        // dotNet makes ksoap2 write the request in the form expected by .NET-style SOAP services.
        envelope.dotNet = true;
        envelope.setOutputSoapObject(Request);
        HttpTransportSE androidHttpTransport = new HttpTransportSE(TrafficeUrlUtil.URL);
        try {
            androidHttpTransport.call(SOAP_ACTION, envelope);
            // The service returns a single primitive value, so its toString is the whole JSON
            // text.
            _response = (SoapPrimitive) envelope.getResponse();
            Response2String = _response.toString();
            Log.e("Response Login", Response2String+"---");
        } catch (IOException e) {
            Log.e("IOException", e.toString());
            // Fixed reply on network failure; its Result text matches neither "True" nor "False"
            // in onPostExecute, so the screen shows the no-data message.
            Response2String = "{\"Result\":\"No Record Found\"[{\"Result\":\"No Record Found\"}]}";
        } catch (XmlPullParserException e) {
            Log.e("Exception", e.toString());
            Response2String = "{\"Result\":\"No Record Found\"[{\"Result\":\"No Record Found\"}]}";
        }
        return Response2String;
    }
    /**
     * Sets up the location helper before anything else, because onResume and onStop call it and
     * the timer reads from it.
     */
    private void initMap()
    {
        getLocationLatitudeLongitude = new GetLocationLatitudeLongitude(this);
        mRipplePulseLayout =  findViewById(R.id.layout_ripplepulse);
        // Polling starts only when GPS is on; otherwise the helper just asks for location settings
        // and the map stays where it is until the user taps the my-location button.
        if(CommanFunction.CheckGpsStatus(this))
        {
            Log.e("Location is enabled", "Location setting is enabled");
            getLocationLatitudeLongitude.checkLocationSettings();
            getLocationLatitudeLongitude.getLatitude();
            getLocationLatitudeLongitude.getLongitude();
            startTimer();
            // These values are read right after the request and can still be 0.0 before a fix; the
            // timer sets them again once a real position arrives.
            s_lat = "" + getLocationLatitudeLongitude.getLatitude();
            s_longi = "" + getLocationLatitudeLongitude.getLongitude();
            Log.e("lati  through GPS ", s_lat + " ");
            Log.e("Long through GPS ", " " + s_longi);
        }
        else
            {
            getLocationLatitudeLongitude.checkLocationSettings();
        }
        // setAnimation does not use its argument.
        setAnimation(view);
        getMapView();
    }
    private void getMapView()
    {
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map_g);
        // onMapReady is called later with the map, on the main thread.
        mapFragment.getMapAsync(this);
    }
    @Override
    public void onStop()
    {
        super.onStop();
        getLocationLatitudeLongitude.onStop();
    }
    @Override
    public void onDestroy()
    {
        // Stops the polling timer so it cannot post map and view updates after the activity is
        // gone.
        if (mTimer1 != null)
        {
            mTimer1.cancel();
        }
        super.onDestroy();
    }
    @Override
    public void onResume()
    {
        super.onResume();
        getLocationLatitudeLongitude.onResume();
    }
    @Override
    public void onMapReady(GoogleMap googleMap)
    {
        myMap = googleMap;
        myMap.clear();
        // With neither fine nor coarse permission granted, the method returns before any listener
        // or camera setup, leaving a bare map.
        if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)
        {
            return;
        } else
            {
            myMap.setMyLocationEnabled(true);
            myMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
            myMap.getUiSettings().setZoomControlsEnabled(true);
            myMap.setOnMapLongClickListener(this);
        }
        // Runs only after the permission check passes and the my-location layer is on.
        setMapLocation();

        myMap.setOnMyLocationButtonClickListener(new GoogleMap.OnMyLocationButtonClickListener()
        {
            @Override
            public boolean onMyLocationButtonClick()
            {
                // Returning false keeps the map's own centring on the user, while restarting the
                // timer re-centres and geocodes again once a fix is read.
                getLocationLatitudeLongitude.checkLocationSettings();
                startTimer();
                return false;
            }
        });

        // Fires for every camera move, including the animateCamera calls made by the timer and
        // setMapLocation.
        myMap.setOnCameraChangeListener(new GoogleMap.OnCameraChangeListener()
        {
            @Override
            public void onCameraChange(CameraPosition position)
            {
                // Clearing removes any marker placed by setMapOnClick as soon as the view moves.
                myMap.clear();
                String sensor = "http://maps.googleapis.com/maps/api/geocode/json?latlng="+ position.target.latitude + "," + position.target.longitude +language;
                Log.e("", sensor + "&sensor=false");
                destinationlat = position.target.latitude;
                destinationlng = position.target.longitude;
                Log.e("centerLat---------------", String.valueOf(destinationlat));
                Log.e("centerLong--------------", String.valueOf(destinationlng));
                // Geocoder blocks on the network, so the lookup runs on AsyncTask's background
                // executor; GetAddressNew posts its text back to the UI thread itself.
                AsyncTask.execute(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        address = GetAddressNew(String.valueOf(position.target.latitude), String.valueOf(position.target.longitude));
                        Log.e("address----------------",address);
                    }
                });
                if (!CommanFunction.haveInternet(DutyChartActivity.this))
                {
                    destination = "Address Not found";
                }
            }
        });
    }
    @Override
    public void onMapLongClick(LatLng latLng)
    {

    }
    public void getLatLongByAddress(String mess)
    {
        // An empty string shows a dialog and stops. Otherwise it takes at most one geocoder match;
        // the coordinates are only logged, and an empty match list throws at get(0) and is caught.
        String message = mess;
        if (message.equals("")) {
            CommanFunction.AboutBox("Address/Destination name is Required", DutyChartActivity.this);
            return;
        }
        try {
            Geocoder geocoder = new Geocoder(DutyChartActivity.this);
            List<Address> addresses = null;
            addresses = geocoder.getFromLocationName(message, 1);
            double latitude,longitude;
            if (addresses != null) {
                latitude = addresses.get(0).getLatitude();
                longitude = addresses.get(0).getLongitude();
                Log.e("Getting lat lng by Address------------->>>>>>>>>", latitude + " " + longitude);

            }
        } catch (Exception e) {
            Log.e("exception", "" + e);
        }
    }
    /**
     * Puts one titled marker at the given point after clearing the map, and does nothing before
     * the map is ready.
     */
    public void setMapOnClick(LatLng latLng)
    {
        if (myMap != null) {
            myMap.clear();
            destination = GetAddress(latLng.latitude, latLng.longitude);
            Log.e("destination address", destination);
            // GetAddress ends its text with a separator; cutting one character turns "Main
            // St,City," into "Main St,City".
            if (destination.length() > 0) {
                destination = destination.substring(0, destination.length() - 1);
            }
            myMap.addMarker(new MarkerOptions().title(destination).position(latLng));
            myMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
        }
    }

    /**
     * Reverse-geocodes in English and joins the address lines with commas, inserting a line break
     * after the fourth line (index 3). It returns "" without internet; on an exception it returns
     * whatever lines were appended before the failure.
     */
    private String GetAddress(double Lat, double lng)
    {
        if(CommanFunction.haveInternet(this))
        {
            try
            {
                Geocoder geocoder = new Geocoder(DutyChartActivity.this, Locale.ENGLISH);
                strReturnedAddress = new StringBuilder();
                List<Address> addresses = geocoder.getFromLocation(Lat, lng, 1);
                Log.e("Address",addresses.toString());
                if (addresses != null) {
                    Address returnedAddress = addresses.get(0);
                    for (int i = 0; i <= returnedAddress.getMaxAddressLineIndex(); i++) {
                        if(i==3) {
                            strReturnedAddress.append(returnedAddress.getAddressLine(i)).append(",\n");
                        }else{
                            strReturnedAddress.append(returnedAddress.getAddressLine(i)).append(",");
                        }
                    }
                    return strReturnedAddress.toString();
                }
            } catch (Exception e)
            {
                Log.e("exception", e.toString());
            }
            return strReturnedAddress.toString();
        }
        return "";
    }

    /**
     * Centres on the stored location if there is one, otherwise on the map's my-location fix. If
     * neither exists yet the camera stays put, and the timer centres it later.
     */
    public void setMapLocation()
    {
        Log.e("location", location+"");
        if (location != null)
        {
            LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
            myMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
            // The zoom is a separate animated update after the instant move, so the map jumps to
            // the point and then zooms in to level 18.
            CameraUpdate newzoom = CameraUpdateFactory.zoomTo(DutyChartActivity.ZOOM_LEVEL);
            myMap.animateCamera(newzoom);
        }
        else
            {
            location = myMap.getMyLocation();
            if (location != null)
            {
                LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
                myMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
                CameraUpdate newzoom = CameraUpdateFactory.zoomTo(DutyChartActivity.ZOOM_LEVEL);
                myMap.animateCamera(newzoom);
            }
        }
    }
    /**
     * Builds a looping two-frame animation, 200 ms per frame, and starts it after a 5000 ms delay;
     * any failure, such as a drawable that is not a bitmap, is silently ignored.
     */
    public void setAnimation(View v)
    {
        try {
            BitmapDrawable drawableOne = (BitmapDrawable) getResources().getDrawable(R.drawable.error);
            BitmapDrawable drawableTwo = (BitmapDrawable) getResources().getDrawable(R.drawable.error);
            Anim = new AnimationDrawable();
            Anim.addFrame(drawableOne, 200);
            Anim.addFrame(drawableTwo, 200);
            Anim.setOneShot(false);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Anim.start();
                }
            }, 5000);
        } catch (Exception ex) {
        }
    }
    // Polls every 5 seconds until a location fix is available, then centres the map on it
    private void startTimer() {
        // Cancelling any earlier timer means repeated calls, such as from the my-location button,
        // never leave two pollers running.
        if (mTimer1 != null) {
            mTimer1.cancel();
        }
        mTimer1 = new Timer();
        mTt1 = new TimerTask()
        {
            @Override
            public void run() {
                // TimerTask runs on the Timer's own thread, so the work is posted through
                // mTimerHandler, created on the main thread, where the map and views may be
                // touched.
                mTimerHandler.post(new Runnable()
                {
                    @Override
                    public void run() {
                        Log.e("lat long by location api....",getLocationLatitudeLongitude.getLatitude()+", "+getLocationLatitudeLongitude.getLongitude());
                        // String.valueOf(0.0) is "0.0", so a helper still at 0,0 counts as having
                        // no fix and the timer simply tries again on its next run.
                        if(String.valueOf(getLocationLatitudeLongitude.getLatitude()).equalsIgnoreCase("0.0") && String.valueOf(getLocationLatitudeLongitude.getLongitude()).equalsIgnoreCase("0.0"))
                        {
                        }
                        else if (myMap != null)
                            {
                            s_lat = "" + getLocationLatitudeLongitude.getLatitude();
                            s_longi = "" + getLocationLatitudeLongitude.getLongitude();
                            Log.e("inside address else", "inside address else");
                            // This geocode runs on the main thread and blocks it until the lookup
                            // returns.
                            address = GetAddressNew(String.valueOf(getLocationLatitudeLongitude.getLatitude()),String.valueOf(getLocationLatitudeLongitude.getLongitude()));
                            Log.e("address",address);
                            LatLng latLng = new LatLng(getLocationLatitudeLongitude.getLatitude(), getLocationLatitudeLongitude.getLongitude());
                            myMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, DutyChartActivity.ZOOM_LEVEL));
                            mRipplePulseLayout.startRippleAnimation();
                            // Polling stops after the first successful centring; if the map is not
                            // ready yet, polling continues until it is.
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
     * Parses the coordinate strings back into numbers, reverse-geocodes them in the device locale
     * and joins the address lines with newlines, so lines "A" and "B" give "A\nB\n". It returns ""
     * if parsing or lookup fails.
     */
    private String GetAddressNew(String latstr, String lonstr)
    {
        String strAdd = "";
        try
        {

            Double lat = Double.parseDouble(latstr);
            Double lon = Double.parseDouble(lonstr);
            Geocoder geocoder = new Geocoder((Context) this, Locale.getDefault());
            try
            {
                List<Address> addresses = geocoder.getFromLocation(lat,lon,1);
                if (addresses != null)
                {
                    Address returnedAddress = addresses.get(0);
                    StringBuilder myaddress = new StringBuilder();
                    myaddress.append("");
                    for (int i = 0; i <= returnedAddress.getMaxAddressLineIndex(); i++)
                    {
                        myaddress.append(returnedAddress.getAddressLine(i)).append("\n");
                    }
                    strAdd = myaddress.toString();
                    Log.e("My Current  address", myaddress.toString());
                    final String dutyPoint = strAdd;
                    // Callers include the camera listener's background thread, so the view update
                    // is always posted to the UI thread.
                    runOnUiThread(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            tvDutyPoint.setText(dutyPoint);
                        }
                    });
                }
                else
                {
                    Log.e( "My Current  address", "No Address returned!");
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
                Log.e("My Current  address", "Canont get Address!");
            }

        } catch (Exception e)
        {
        }
        return strAdd;
    }
}
