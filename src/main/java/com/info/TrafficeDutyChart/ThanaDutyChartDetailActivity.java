/*
 * Shows the duty point and chain of officers for a scanned code, next to a map centred on the
 * device's location. onCreate sets up location tracking and the map, then the toolbar, then the
 * views. If the network is up, it runs ServiceDutyServices, which calls CallApiForDuty off the UI
 * thread and hands the JSON text to parseDutyResponse. That parser fills the header rows from the
 * first duty point, turns the phone-number views into dial links and builds one adapter row per
 * duty officer. A repeating timer waits for a non-zero GPS fix, zooms the map, reverse-geocodes
 * the spot into tvDutyPoint and stops; camera moves re-geocode the map centre in the background.
 */
package com.info.TrafficeDutyChart;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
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

/**
 * Implements OnMapReadyCallback so getMapView can pass this activity to getMapAsync, and
 * OnMapLongClickListener so onMapReady can register it for long presses on the map.
 */
public class ThanaDutyChartDetailActivity extends DashBoard implements OnMapReadyCallback, GoogleMap.OnMapLongClickListener {
    ThanaDutyAdapter adapter;
    Context context;
    private ProgressDialog pg = null;
    Toolbar toolbar;
    private ProgressDialog pd;
    RecyclerView.LayoutManager recyclerViewLayoutManager;
    RecyclerView recyclerView;
    /**
     * Duty points deserialized from the service reply. It is cleared at the start of each parse,
     * and only element 0 feeds the header views.
     */
    public ArrayList<ThanaDutyNewDto.DutyPoint> list = new ArrayList<ThanaDutyNewDto.DutyPoint>();

    TextView bit_incharge_name, bit_incharge_mob_no, ti_name, ti_mob_no, acp_name, acp_mobile_no, ADCP_Name,
            adcp_mobile_no, dcp_name, dcp_mobile_no, scrolltext, tvDutyPoint, txt_near_police_station,
            txt_no_data_found, txt_no_record;
    TextView txt_control_room1, txt_control_room2, txt_trafic_helpline1, txt_trafic_helpline2;
    View view;
    /**
     * Scanned code taken from the launching intent; it is sent as the QRCode SOAP parameter.
     */
    String getCode;

    private GoogleMap myMap;
    /**
     * Static, so one location helper is shared by every instance. initMap stops the previous
     * helper before replacing it, and onStop and onResume forward the activity lifecycle to
     * whichever helper is current.
     */
    public static GetLocationLatitudeLongitude getLocationLatitudeLongitude;

    Location location;

    //for gps
    RipplePulseLayout mRipplePulseLayout;
    /**
     * Created on the main thread when the activity is constructed, so Runnables the timer posts
     * here run on the UI thread, where the map and views may be touched.
     */
    private Handler mTimerHandler = new Handler();
    private TimerTask timerTask;
    private Timer mTimer1;
    /**
     * s_lat and s_longi hold the last fix as text. address holds the last reverse-geocoded
     * address, from the timer or from a camera move.
     */
    String s_lat, s_longi, address = "";
    /**
     * Marker title built by setMapOnClick; the camera listener resets it to the not-found text
     * when there is no internet.
     */
    String destination = "Address Not Found";
    /**
     * Centre of the map after the latest camera move, written by the camera-change listener.
     */
    double destinationlat, destinationlng;
    String language = "&language=en";

    /**
     * Replaced by GetAddress on each call, so it holds only the most recent lookup.
     */
    StringBuilder strReturnedAddress = new StringBuilder();
    /**
     * Zoom applied both when the timer first finds a fix and in setMapLocation.
     */
    public static int ZOOM_LEVEL = 18;

    AnimationDrawable Anim;
    LinearLayout linear_bottom, linear_parent;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_thana_duty);

        initMap();
        setToolbar();
        initialize();

    }


    private void setToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        TextView tvToolbarTitle = (TextView) toolbar.findViewById(R.id.toolbar_title);
        toolbar.setTitle("Know Your COP");

        // The navigation arrow behaves like the back key.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    private void initialize() {

        bit_incharge_name = (TextView) findViewById(R.id.bit_incharge_name);
        bit_incharge_mob_no = (TextView) findViewById(R.id.bit_incharge_mob_no);
        ti_name = (TextView) findViewById(R.id.ti_name);
        ti_mob_no = (TextView) findViewById(R.id.ti_mob_no);
        acp_name = (TextView) findViewById(R.id.acp_name);
        acp_mobile_no = (TextView) findViewById(R.id.acp_mobile_no);
        ADCP_Name = (TextView) findViewById(R.id.ADCP_Name);
        adcp_mobile_no = (TextView) findViewById(R.id.adcp_mobile_no);
        dcp_name = (TextView) findViewById(R.id.dcp_name);
        dcp_mobile_no = (TextView) findViewById(R.id.dcp_mobile_no);
        scrolltext = (TextView) findViewById(R.id.scrolltext);
        // getExtras() is dereferenced directly, so the launching intent must carry extras. A
        // missing getBarCode key yields the text Default, which is still sent to the service.
        getCode = getIntent().getExtras().getString("getBarCode", "Default");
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

        // Without connectivity the request never starts and only a dialog is shown, so the header
        // and list stay empty.
        if (CommanFunction.haveInternet(getApplicationContext())) {
            new ServiceDutyServices().execute(getCode);
        } else {
            CommanFunction.AboutBox("Please check internet connection.", ThanaDutyChartDetailActivity.this);
        }
        // OR-ing UNDERLINE_TEXT_FLAG into the existing flags keeps the other paint flags while
        // marking these numbers as tappable.
        txt_control_room1.setPaintFlags(txt_control_room1.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        txt_control_room2.setPaintFlags(txt_control_room2.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        txt_trafic_helpline1.setPaintFlags(txt_trafic_helpline1.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        txt_trafic_helpline2.setPaintFlags(txt_trafic_helpline2.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);


        // Each dial listener reads the view's text at click time, so it dials whatever
        // parseDutyResponse later wrote there. ACTION_DIAL only opens the dialer with the number
        // filled in and needs no call permission.
        txt_trafic_helpline1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent callIntent = new Intent(Intent.ACTION_DIAL);
                callIntent.setData(Uri.parse("tel:" + txt_trafic_helpline1.getText().toString()));
                startActivity(callIntent);
            }
        });


        txt_trafic_helpline2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent callIntent = new Intent(Intent.ACTION_DIAL);
                callIntent.setData(Uri.parse("tel:" + txt_trafic_helpline2.getText().toString()));
                startActivity(callIntent);
            }
        });


        txt_control_room1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent callIntent = new Intent(Intent.ACTION_DIAL);
                callIntent.setData(Uri.parse("tel:" + txt_control_room1.getText().toString()));
                startActivity(callIntent);
            }
        });

        txt_control_room2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent callIntent = new Intent(Intent.ACTION_DIAL);
                callIntent.setData(Uri.parse("tel:" + txt_control_room2.getText().toString()));
                startActivity(callIntent);
            }
        });


    }


    /*Scheme Duty point*/
    public class ServiceDutyServices extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog is built once and reused, so running the task again shows the same
            // non-cancelable dialog instead of stacking a new one.
            if (pd == null) {
                pd = new ProgressDialog(ThanaDutyChartDetailActivity.this);
                pd.setMessage("Please wait...");
                pd.setIndeterminate(false);
                pd.setCancelable(false);
            }
            pd.show();
        }

        @Override
        protected String doInBackground(String... sUserName) {
            // Only the first argument is used.
            String strUserName = sUserName[0];
            Log.e("username......", "" + strUserName + "...");
            return CallApiForDuty(strUserName);
        }


        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            Log.e("Duty Chart post response from server", result);
            String StrResult = result.trim();

            // A plain substring test on the whole body picks the branch, and parseDutyResponse
            // then re-reads the Result field exactly. The fallback text from CallApiForDuty
            // contains neither True nor False, so a failed call lands in the last branch and shows
            // the no-data text. Every branch dismisses the dialog.
            if (StrResult.contains("True")) {
                pd.dismiss();
                parseDutyResponse(result);

            } else if (result.toString().trim().contains("False")) {
                pd.dismiss();
                txt_no_data_found.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);

            } else {
                pd.dismiss();
                txt_no_data_found.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
        }

    }


    public void parseDutyResponse(String getresponse) {
        try {
            Log.e("Location Dropdown result", "" + getresponse);
            // Expects a JSON object with a Result field and, on success, a DutyPoint array. Any
            // exception is caught and only printed, leaving the views as they were. That includes
            // a malformed body and an empty DutyPoint array reaching list.get(0).
            JSONObject Dropdown = new JSONObject(getresponse);
            String LocationResult = Dropdown.getString("Result");
            // Cleared before the Result check, so a non-success reply leaves no stale points
            // behind.
            list.clear();
            if (LocationResult.toString().equalsIgnoreCase("True")) {
                Gson gson = new Gson();
                JSONArray attenderList1 = Dropdown.getJSONArray("DutyPoint");
                // Gson maps the raw array text onto DutyPoint objects through the TypeToken. The
                // TypeToken keeps the List's element type, which a plain class literal would lose.
                List<ThanaDutyNewDto.DutyPoint> arratList = gson.fromJson(String.valueOf(attenderList1),
                        new TypeToken<List<ThanaDutyNewDto.DutyPoint>>() {
                        }.getType());
                list.addAll(arratList);
                // Restarts location tracking. initMap stops the helper created in onCreate and
                // startTimer cancels the old timer, so only one helper and one poller stay active.
                initMap();

                Log.e("DutyChart size", String.valueOf(list.size()));
                // All header rows come from the first duty point; any further points only add to
                // the logged size.
                bit_incharge_name.setText(list.get(0).getBitInchargeName());
                bit_incharge_mob_no.setText(list.get(0).getBitInchargeMobNo());

                ti_name.setText(list.get(0).getTIName());
                ti_mob_no.setText(list.get(0).getTIMobNo());

                acp_name.setText(list.get(0).getACPName());
                acp_mobile_no.setText(list.get(0).getACPMobNo());

                ADCP_Name.setText(list.get(0).getADCPName());
                adcp_mobile_no.setText(list.get(0).getADCPMobNo());

                dcp_name.setText(list.get(0).getDCPName());
                dcp_mobile_no.setText(list.get(0).getDCPMobNo());


                bit_incharge_mob_no.setPaintFlags(bit_incharge_mob_no.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                ti_mob_no.setPaintFlags(ti_mob_no.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                acp_mobile_no.setPaintFlags(acp_mobile_no.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                adcp_mobile_no.setPaintFlags(adcp_mobile_no.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                dcp_mobile_no.setPaintFlags(dcp_mobile_no.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);


                bit_incharge_mob_no.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent callIntent = new Intent(Intent.ACTION_DIAL);
                        callIntent.setData(Uri.parse("tel:" + bit_incharge_mob_no.getText().toString()));
                        startActivity(callIntent);
                    }
                });

               ti_mob_no.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent callIntent = new Intent(Intent.ACTION_DIAL);
                        callIntent.setData(Uri.parse("tel:" + ti_mob_no.getText().toString()));
                        startActivity(callIntent);
                    }
                });


                acp_mobile_no.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent callIntent = new Intent(Intent.ACTION_DIAL);
                        callIntent.setData(Uri.parse("tel:" + acp_mobile_no.getText().toString()));
                        startActivity(callIntent);
                    }
                });

                adcp_mobile_no.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent callIntent = new Intent(Intent.ACTION_DIAL);
                        callIntent.setData(Uri.parse("tel:" + adcp_mobile_no.getText().toString()));
                        startActivity(callIntent);
                    }
                });


                dcp_mobile_no.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent callIntent = new Intent(Intent.ACTION_DIAL);
                        callIntent.setData(Uri.parse("tel:" + dcp_mobile_no.getText().toString()));
                        startActivity(callIntent);
                    }
                });
                scrolltext.setText(list.get(0).getTrafficDutyPoint());
                txt_near_police_station.setText("Police Station - " + list.get(0).getPoliceStationName());
                // Appending a comma makes split return at least one element for non-empty text,
                // and Java drops trailing empty strings. For example, "111,222" becomes "111,222,"
                // and splits to [111, 222], while "111" splits to [111], so the second view gets
                // empty text. A third number is ignored.
                String[] helpline = (list.get(0).getTrafficHelpLineNo() + ",").split(",");
                txt_trafic_helpline1.setText(helpline[0]);
                txt_trafic_helpline2.setText(helpline.length > 1 ? helpline[1] : "");
                String[] controlRoom = (list.get(0).getPoliceControlRoomNo() + ",").split(",");
                txt_control_room1.setText(controlRoom[0]);
                txt_control_room2.setText(controlRoom.length > 1 ? controlRoom[1] : "");

                // each duty officer of the point, with the point's details, as ThanaDutyAdapter shows them
                List<ThanaDutyDto.DutyChart> officers = new ArrayList<>();
                // Only the first point's officers are expanded. For each officer, the point object
                // is copied through its JSON text, its DutyOfficer array is removed and the
                // officer's keys are laid over it. A point with three officers therefore yields
                // three DutyChart rows, each repeating the point's fields, and an officer key that
                // matches a point key wins. A missing DutyOfficer array gives null from
                // optJSONArray, the loop never runs and the adapter gets an empty list.
                JSONObject point = attenderList1.getJSONObject(0);
                JSONArray dutyOfficers = point.optJSONArray("DutyOfficer");
                for (int i = 0; dutyOfficers != null && i < dutyOfficers.length(); i++) {
                    JSONObject officer = new JSONObject(point.toString());
                    officer.remove("DutyOfficer");
                    JSONObject o = dutyOfficers.getJSONObject(i);
                    for (java.util.Iterator<String> keys = o.keys(); keys.hasNext(); ) {
                        String key = keys.next();
                        officer.put(key, o.get(key));
                    }
                    officers.add(gson.fromJson(officer.toString(), ThanaDutyDto.DutyChart.class));
                }
                // A new adapter replaces any earlier one on each successful parse, rather than
                // updating it.
                adapter = new ThanaDutyAdapter(ThanaDutyChartDetailActivity.this, officers);
                recyclerView.setAdapter(adapter);

            } else if (LocationResult.toString().equalsIgnoreCase("False")) {
                txt_no_data_found.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);

            } else if (LocationResult.toString().equalsIgnoreCase("No Record Found")) {

                txt_no_data_found.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);

            }

        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Makes a blocking SOAP 1.1 call, which is why it runs only from doInBackground. The code goes
     * out as the single QRCode parameter, dotNet mode is set for .NET-style services, and the
     * reply is read as a primitive whose text is the JSON body.
     */
    public String CallApiForDuty(String getCode) {
        String Result = "";
        SoapObject Request =
                new SoapObject(TrafficeUrlUtil.NAMESPACE, TrafficeUrlUtil.METHOD_NAME_GetDutyPointWithDutyOfficer);

        PropertyInfo Parameter = new PropertyInfo();

        Parameter.setName(ParameterUtill.QRCode);
        Parameter.setValue(getCode);
        Request.addProperty(Parameter);

        Log.e("QRCode....", "" + getCode);

        SoapSerializationEnvelope envelope =
                new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(Request);

        HttpTransportSE trasnsport = new HttpTransportSE(TrafficeUrlUtil.URL123);

        Log.e("Request....", "" + Request);
        try {
            trasnsport.call(TrafficeUrlUtil.SOAP_ACTION_GetDutyPointWithDutyOfficer, envelope);
            SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
            Result = response.toString();

            Log.e("Response SOAP_ACTION_GetDutyPointWithDutyOfficer", response + "---");
            return Result;

        } catch (IOException e) {

            Log.e("IOException", "" + e.toString());
        } catch (XmlPullParserException e) {

            Log.e("Exception", "" + e.toString());

        }
        // Reached only after an IOException or XmlPullParserException. This text contains neither
        // True nor False, so onPostExecute shows the no-data view without parsing it.
        Result = "{\"Result\":\"No Record Found\"[{\"Result\":\"No Record Found\"}]}";
        return Result;
    }

    /**
     * Runs more than once (from onCreate and after each successful parse), so it stops the
     * previous static helper before creating another. With GPS on, it asks the helper to check
     * settings and starts the polling timer; the coordinates read here may still be 0.0 before a
     * fix, which is why the timer keeps polling. With GPS off, it only triggers the settings
     * check. In both cases it then requests the map.
     */
    private void initMap() {
        if (getLocationLatitudeLongitude != null) {
            getLocationLatitudeLongitude.onStop();
        }
        getLocationLatitudeLongitude = new GetLocationLatitudeLongitude(ThanaDutyChartDetailActivity.this);
        mRipplePulseLayout = (RipplePulseLayout) findViewById(R.id.layout_ripplepulse);

        boolean locationSettingsDetected = CommanFunction.CheckGpsStatus(this);
        if (locationSettingsDetected) {
            Log.e("Location is enabled", "Location setting is enabled");
            getLocationLatitudeLongitude.checkLocationSettings();

            getLocationLatitudeLongitude.getLatitude();
            getLocationLatitudeLongitude.getLongitude();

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
     * findFragmentById must find map_g in the current layout, or the next line throws. getMapAsync
     * later calls onMapReady on this activity.
     */
    private void getMapView() {
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map_g);
        mapFragment.getMapAsync(this);
    }


    /**
     * Empty input only shows a dialog. Otherwise the geocoder is asked for at most one match,
     * whose coordinates are only logged. A lookup failure, or an empty result list reaching
     * get(0), is caught and logged.
     */
    public void getLatLongByAddress(String strAddress) {
        if (strAddress.equals("")) {
            CommanFunction.AboutBox("Address/Destination name is Required", ThanaDutyChartDetailActivity.this);
        } else {
            try {
                Geocoder coder = new Geocoder(this);

                List<Address> address;

                address = coder.getFromLocationName(strAddress, 1);

                if (address != null) {
                    Log.e("Getting lat lng by Address------------->>>>>>>>>", "" + address.get(0).getLatitude() + " " + address.get(0).getLongitude());
                }
            } catch (Exception e) {
                Log.e("exception", "" + e);
            }

        }
    }

    //map long click listner
    public void setMapOnClick(LatLng point) {
        // Does nothing until onMapReady has stored the map. It clears all markers,
        // reverse-geocodes the point and drops the final character, which is the separator
        // GetAddress appends after the last line. For example, lines A and B give "A,B," and the
        // title becomes "A,B". Offline, GetAddress returns empty text and the length check skips
        // the cut.
        if (myMap != null) {
            myMap.clear();
            destination = GetAddress(point.latitude, point.longitude);
            Log.e("destination address", destination);
            if (destination.length() > 0)
                destination = destination.substring(0, destination.length() - 1);
            myMap.addMarker(new MarkerOptions().title(destination).position(point));
            myMap.moveCamera(CameraUpdateFactory.newLatLng(point));
        }
    }

    /**
     * Takes the first geocoder result and ends every address line with a comma, except line index
     * 3, which gets a comma and a newline. If the lookup throws, the builder keeps whatever was
     * appended before the exception. Without internet, it returns empty text without calling the
     * geocoder.
     */
    private String GetAddress(double latitude, double longitude) {
        if (CommanFunction.haveInternet(ThanaDutyChartDetailActivity.this)) {
            try {
                Geocoder geoCoder = new Geocoder(this, Locale.ENGLISH);


                strReturnedAddress = new StringBuilder();
                List<Address> addresses = geoCoder.getFromLocation(latitude, longitude, 1);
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
                }
            } catch (Exception ex) {
                Log.e("exception", ex.toString());
            }
            return strReturnedAddress.toString();
        } else {
            return "";
        }
    }


    //set animation
    public void setAnimation(final View pinLocation) {
        try {
            BitmapDrawable frame2 = (BitmapDrawable) getResources().getDrawable(R.drawable.error);
            BitmapDrawable frame3 = (BitmapDrawable) getResources().getDrawable(R.drawable.error);
            Anim = new AnimationDrawable();
            Anim.addFrame(frame2, 200);
            Anim.addFrame(frame3, 200);
            Anim.setOneShot(false);

            Handler animationHandler = new Handler();

            animationHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    //start the animation

                    Anim.start();
                }
            }, 5000);
        } catch (Exception e) {

        }
    }

    //timer
    private void startTimer() {
        // Cancels any earlier timer first, so only one poller runs at a time.
        if (mTimer1 != null) {
            mTimer1.cancel();
        }
        mTimer1 = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // The TimerTask runs on the Timer's own thread, so the work is handed to
                // mTimerHandler to run on the UI thread.
                mTimerHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        Log.e("lat long by location api....", getLocationLatitudeLongitude.getLatitude() + ", " + getLocationLatitudeLongitude.getLongitude());
                        // Proceeds once the map is ready and either coordinate differs from 0.0,
                        // the helper's value before a fix. It then geocodes, zooms to ZOOM_LEVEL,
                        // starts the ripple and cancels the timer, so the camera moves once per
                        // startTimer call; pressing the my-location button starts polling again.
                        if (myMap != null && (!String.valueOf(getLocationLatitudeLongitude.getLatitude()).equalsIgnoreCase("0.0") ||
                                !String.valueOf(getLocationLatitudeLongitude.getLongitude()).equalsIgnoreCase("0.0"))) {
                            s_lat = getLocationLatitudeLongitude.getLatitude() + "";
                            s_longi = getLocationLatitudeLongitude.getLongitude() + "";
                            Log.e("inside address else", "inside address else");
                            address = GetAddressNew(String.valueOf(getLocationLatitudeLongitude.getLatitude()),
                                    String.valueOf(getLocationLatitudeLongitude.getLongitude()));
                            Log.e("address", address);

                            LatLng currentLatLng = new LatLng(getLocationLatitudeLongitude.getLatitude(),
                                    getLocationLatitudeLongitude.getLongitude());
                            myMap.animateCamera(CameraUpdateFactory.newLatLngZoom(currentLatLng, ZOOM_LEVEL));
                            mRipplePulseLayout.startRippleAnimation();
                            mTimer1.cancel();
                        }
                    }
                });
            }
        };
        // The first check runs after 1 ms, then every 5000 ms until a fix is found.
        mTimer1.schedule(timerTask, 1, 5000);
    }

    /**
     * Parses the text coordinates, takes the first geocoder match and ends each address line with
     * a newline: lines X and Y return "X\nY\n", while "X\nY" is shown. The trimmed text is posted
     * to tvDutyPoint through runOnUiThread, so this works from the background camera task as well
     * as from the UI-thread timer. Any failure returns empty text, and a parse failure is
     * swallowed without logging.
     */
    private String GetAddressNew(String latitude, String longitude) {
        String strAdd = "";
        try {


            double lat = Double.parseDouble(latitude);
            double longi = Double.parseDouble(longitude);

            //Create a Geocoder object
            Geocoder geocoder = new Geocoder(ThanaDutyChartDetailActivity.this, Locale.getDefault());
            try {
                //Get only one address for the given longitude and latitude point.
                List<Address> addresses = geocoder.getFromLocation(lat, longi, 1);
                if (null != addresses) {
                    Address returnedAddress = addresses.get(0);
                    StringBuilder strReturnedAddress = new StringBuilder("");
                    for (int i = 0; i <= returnedAddress.getMaxAddressLineIndex(); i++) {
                        strReturnedAddress.append(returnedAddress.getAddressLine(i));
                        strReturnedAddress.append("\n");

                    }
                    strAdd = strReturnedAddress.toString();
                    Log.e("My Current  address", "" + strAdd);
                    final String dutyPoint = strAdd.trim();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tvDutyPoint.setText(dutyPoint);
                        }
                    });


                } else
                    Log.e("My Current  address", "No Address returned!");

            } catch (Exception e) {
                e.printStackTrace();
                Log.e("My Current  address", "Canont get Address!");
            }
            return strAdd;

        } catch (Exception ex) {

        }
        return strAdd;
    }

    /**
     * Stops location updates while the activity is hidden; onResume restarts them. Both act on the
     * static helper created by the latest initMap.
     */
    @Override
    public void onStop() {
        super.onStop();
        getLocationLatitudeLongitude.onStop();
    }

    @Override
    public void onDestroy() {
        // Cancels the poller before teardown, so its task stops posting map work once the activity
        // is going away.
        if (mTimer1 != null) {
            mTimer1.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        getLocationLatitudeLongitude.onResume();

    }


    /**
     * If neither fine nor coarse location permission is granted, it returns after clearing the
     * map, leaving the my-location layer, long-click and camera listeners unset. Otherwise it
     * enables the layer, centres the camera through setMapLocation and wires the listeners.
     */
    @Override
    public void onMapReady(final GoogleMap map) {
        myMap = map;
        myMap.clear();

        //for permission
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) !=
                PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED) {
            return;
        } else {
            myMap.setMyLocationEnabled(true);
            myMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
            myMap.getUiSettings().setZoomControlsEnabled(true);

            myMap.setOnMapLongClickListener(this);

            setMapLocation();

            myMap.setOnMyLocationButtonClickListener(new GoogleMap.OnMyLocationButtonClickListener() {
                @Override
                public boolean onMyLocationButtonClick() {
                    // After re-checking settings and restarting the poller, returning false lets
                    // the map also perform its own move to the device location.
                    getLocationLatitudeLongitude.checkLocationSettings();
                    startTimer();
                    return false;
                }
            });

            // Fires on every camera move. It clears the map, records the new centre in
            // destinationlat and destinationlng, and reverse-geocodes it on a background thread
            // into address and tvDutyPoint. The url string is only logged. Offline, destination is
            // set to the not-found text.
            myMap.setOnCameraChangeListener(new GoogleMap.OnCameraChangeListener() {
                @Override
                public void onCameraChange(CameraPosition arg0) {
                    myMap.clear();

                    String url = "http://maps.googleapis.com/maps/api/geocode/json?latlng=" + arg0.target.latitude + "," + arg0.target.longitude + language;

                    Log.e("", url + "&sensor=false");

                    destinationlat = arg0.target.latitude;
                    destinationlng = arg0.target.longitude;

                    Log.e("centerLat---------------", String.valueOf(destinationlat));
                    Log.e("centerLong--------------", String.valueOf(destinationlng));
                    AsyncTask.execute(new Runnable() {
                        @Override
                        public void run() {
                            address = GetAddressNew(String.valueOf(arg0.target.latitude), String.valueOf(arg0.target.longitude));
                            Log.e("address----------------", address);
                        }
                    });
                    if (!CommanFunction.haveInternet(ThanaDutyChartDetailActivity.this)) {
                        destination = "Address Not found";
                    }
                }
            });
        }
    }


    /**
     * Uses the stored location if one is set; otherwise it asks the map for its my-location fix
     * and keeps it for later calls. With neither, the camera is left alone. When a location is
     * found, the camera jumps to it and then animates to ZOOM_LEVEL.
     */
    public void setMapLocation() {
        Log.e("location", "" + location);
        if (location != null) {

            LatLng latLng1 = new LatLng(location.getLatitude(), location.getLongitude());
            myMap.moveCamera(CameraUpdateFactory.newLatLng(latLng1));
            CameraUpdate cameraUpdate = CameraUpdateFactory.zoomTo(ZOOM_LEVEL);
            myMap.animateCamera(cameraUpdate);
        } else {
            location = myMap.getMyLocation();
            if (location != null) {
                LatLng latLng1 = new LatLng(location.getLatitude(), location.getLongitude());
                myMap.moveCamera(CameraUpdateFactory.newLatLng(latLng1));
                CameraUpdate cameraUpdate = CameraUpdateFactory.zoomTo(ZOOM_LEVEL);
                myMap.animateCamera(cameraUpdate);
            }
        }
    }

    //map long click listner
    @Override
    public void onMapLongClick(LatLng point) {
    }


}
