/*
 * Shows reported COVID-19 cases on a map around the device and posts a notification when a
 * positive case is close by. onCreate loads the saved city id and takes a first location fix into
 * sourcelat/sourcelng. It then requests the map asynchronously and, in init, sends a SOAP request
 * that uses a radius of 1000. The radius picker repeats that request with a chosen radius. The
 * background task returns JSON text, parseResponse turns its Infected array into DTOs in
 * plantDonationListBeans, and latLongListForMap redraws all markers, circles and proximity checks
 * from that list, then again on every map location update.
 */
package com.info.Corona_e_card.Activity_Corona_Alert;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.CitizenEye.ParameterUtill;
import com.info.CitizenEye.RipplePulseLayout;
import com.info.Corona_e_card.Corona_e_cardUrlUtil;
import com.info.Corona_e_card.DTO.Corona_TrackerDTO;
import com.info.FireBase.NotificationID;
import com.info.traffic.CommanFunction;
import com.info.traffic.CommonUtilities;
import com.info.traffic.NotificationActivity;
import com.info.traffic.R;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class Corona_TrackerActivity extends AppCompatActivity implements OnMapReadyCallback, GoogleMap.OnMapLongClickListener, View.OnClickListener {
    JSONObject jsonObject;
    /**
     * Zoom level applied by setMapLocation after the camera is moved to the device position.
     */
    public static int ZOOM_LEVEL = 12;
    LocationManager locationManager;
    MyLocationListener myLocationListener;
    Location location;
    /**
     * Device position from the location manager; 0.0 in both fields means no fix yet, and both
     * request paths then refuse to send.
     */
    double sourcelat = 0.0;
    double sourcelng = 0.0;
    ImageView image_mytrees, image;
    ProgressBar progressBar, progressBar_image;
    TextView plantname, qrcode_txt;
    private GoogleMap mMap;
    private ProgressDialog pd;
    EditText edt_radius;
    SlidingUpPanelLayout mLayout;
    boolean isUp;
    LinearLayout my_view;
    FrameLayout frame;
    Toolbar toolbar;
    TextView txtAddress, location_text;
    Dialog spinnerDialog1;
    Button loactionbtn;
    LinearLayout linear_map;
    LayoutInflater inflater;
    /**
     * Cases received so far; created on the first request in onPreExecute and read again on each
     * location update.
     */
    ArrayList<Corona_TrackerDTO> plantDonationListBeans;
    private Circle mCircle;
    /**
     * Latest position reported by the map's my-location layer; these stay null until the first
     * onMyLocationChange.
     */
    Double final_current_lat, final_current_long;
    RipplePulseLayout mRipplePulseLayout;
    String lat_route, long_route;
    String lat;
    String lng;
    /**
     * Coordinates of the positive case picked as nearest, as text from the DTO.
     */
    String nearest_lat, nearest_lng;
    /**
     * Used both as the radius of the red circle drawn around each positive case and as the
     * distance threshold for the proximity notification.
     */
    int radiusInMeters = 200;
    /**
     * Links each map marker to its DTO so the info window adapter can fill in that case's details.
     */
    Map<Marker, Corona_TrackerDTO> CoronaPatientOnMap;
    /**
     * Output of calcDist, truncated to int; it keeps the last computed value between calls.
     */
    int int_final_distance = 0;
    String str_final_distance = "";
    String GROUP_KEY_WORK_EMAIL = "com.info.FireBase";
    String CHANNEL_ID = "DEFAULT_NEWS_CHANNEL";
    boolean not_first_time_showing_info_window;
    /**
     * -1 means no smallest distance has been recorded yet.
     */
    int smallest_dis = -1;
    boolean nearby_alert_shown;
    List<LatLng> points = new ArrayList<>();
    ArrayList<String> radius_List = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_corona__tracker);
        setToolbar();
        // The city id is read before init because init puts it into the request JSON; "0" is used
        // when none was saved.
        CommonUtilities.CITY_ID = getSharedPreferences("savecity", MODE_APPEND).getString("cityid", "0");
        Log.e("Pref cityId", "" + CommonUtilities.CITY_ID);
        CoronaPatientOnMap = new HashMap<Marker, Corona_TrackerDTO>();

        // GetLocation runs before init because init only sends a request when sourcelat/sourcelng
        // already hold a fix. The map is delivered later through onMapReady.
        GetLocation();
        getMapView();
        init();

    }

    @Override
    protected void onDestroy() {
        if (locationManager != null && myLocationListener != null) {
            locationManager.removeUpdates(myLocationListener);
        }
        super.onDestroy();
    }

    private void setToolbar() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        TextView mTitle = toolbar.findViewById(R.id.toolbar_title);
        toolbar.setTitle("Corona Alert");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Wires the radius field to the picker dialog and sends the first request. That request uses a
     * fixed radius of "1000" and an empty Status filter.
     */
    private void init() {

        mRipplePulseLayout = findViewById(R.id.layout_ripplepulse);
        my_view = findViewById(R.id.my_view);
        edt_radius = findViewById(R.id.edt_radius);
        progressBar = findViewById(R.id.progressBar);
        edt_radius.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommanFunction.haveInternet(Corona_TrackerActivity.this)) {
                    ShowradiusListDailog("Select Radius");
                } else {
                    Toast.makeText(Corona_TrackerActivity.this, getResources().getString(R.string.no_internet_connection), Toast.LENGTH_LONG).show();
                }
            }
        });
        if (CommanFunction.haveInternet(this)) {
            Log.e("work", "init");
            // Both coordinates must be non-zero. If location permission was refused or no fix was
            // known, GetLocation left them at 0.0, so only the toast is shown.
            if (sourcelat != 0.0 & sourcelng != 0.0) {
                jsonObject = new JSONObject();
                try {
                    jsonObject.put("Latitude", sourcelat);
                    jsonObject.put("Longitude", sourcelng);
                    jsonObject.put("Radius", "1000");
                    jsonObject.put("Status", "");
                    jsonObject.put("city_id", CommonUtilities.CITY_ID);
                    Log.e("Json dynamic created----->", jsonObject.toString());
                } catch (Exception e) {
                    Log.e("Exception Json:", "" + e);
                }
                // The JSON object is sent as a single string argument; the task's doInBackground
                // passes it to CallApiForData.
                new getCoronaPatientServices().execute("" + jsonObject);
            } else {
                Toast.makeText(this, "Not Getting Your Location", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, "Please Check Internet Connection.", Toast.LENGTH_SHORT).show();
        }

    }

    //------------------------------------GetLocation------------------------------------------------------

    private void GetLocation() {
        try {
            locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            myLocationListener = new MyLocationListener();
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 2000, 0, myLocationListener);

            if (!(locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER))) {
                // Only prompts the user; the last-known lookups below still run even if GPS stays
                // off.
                createGpsDisabledAlert();
            }
            location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            Log.e("Location", "" + location);
            if (location == null) {
                location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                if (location != null) {
                    sourcelat = location.getLatitude();
                    sourcelng = location.getLongitude();
                }
            } else {
                sourcelat = location.getLatitude();
                sourcelng = location.getLongitude();
            }

        } catch (Exception ex) {
            Log.e("Exception in setlocation", ex.toString());
        }
    }

    /**
     * Keeps sourcelat/sourcelng current, so a later radius selection sends the newest position. It
     * ignores null fixes and all provider events.
     */
    public class MyLocationListener implements LocationListener {
        @Override
        public void onLocationChanged(Location location) {
            if (location != null) {
                sourcelat = location.getLatitude();
                sourcelng = location.getLongitude();
            }
        }

        public void onProviderDisabled(String provider) {
        }

        public void onProviderEnabled(String provider) {
        }

        public void onStatusChanged(String provider, int status,
                                    Bundle extras) {
        }
    }


    private void createGpsDisabledAlert() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("GPS is disabled! Would you like to enable it?").setCancelable(false).setPositiveButton("Enable GPS", new DialogInterface.OnClickListener() {
            public void onClick(@SuppressWarnings("unused") final DialogInterface dialog, @SuppressWarnings("unused") final int id) {
                showGpsOptions();
            }
        });
        builder.setNegativeButton("No Thanks", new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialog, @SuppressWarnings("unused") final int id) {
                dialog.cancel();
            }
        });
        final AlertDialog alert = builder.create();
        alert.show();
    }

    private void showGpsOptions() {
        Intent gpsOptionsIntent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        // The result of this settings screen is not handled in this class; a new GPS fix arrives
        // through MyLocationListener.
        startActivityForResult(gpsOptionsIntent, 12345);
    }

    //------------------------------------getMapView------------------------------------------------------
    private void getMapView() {
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);
    }

    //------------------------------------OnMapReadyCallback------------------------------------------------------
    @SuppressLint("SetTextI18n")
    @Override
    public void onMapReady(final GoogleMap googleMap) {
        // mMap is assigned before the permission check, so the other methods can use the map even
        // when this method returns early.
        mMap = googleMap;
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        mMap.setMyLocationEnabled(true);
        mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        mMap.getUiSettings().setZoomControlsEnabled(true);
        mMap.setOnMapLongClickListener(this);

        LatLng source = new LatLng(sourcelat, sourcelng);
        // Placed at sourcelat/sourcelng. latLongListForMap starts with mMap.clear(), so this
        // marker disappears at the first redraw.
        mMap.addMarker(new MarkerOptions().position(source).title("Your Location"));
        mMap.moveCamera(CameraUpdateFactory.newLatLng(source));
        setMapLocation();

        // Every location update redraws the whole overlay from the current list. A notification is
        // posted when the nearest positive case comes within the radius, not on each update.
        mMap.setOnMyLocationChangeListener(new GoogleMap.OnMyLocationChangeListener() {
            @Override
            public void onMyLocationChange(Location location) {
                Log.e("current lat onMyLocationChange------------------------------->", location.getLatitude() + "");
                Log.e("current long onMyLocationChange------------------------------->", location.getLongitude() + "");
                final_current_lat = location.getLatitude();
                final_current_long = location.getLongitude();
                // the list exists only once a request has been started
                if (plantDonationListBeans != null) {
                    latLongListForMap(plantDonationListBeans);
                }
            }
        });

    }

    //------------------------------------latLongListForMap------------------------------------------------------


    @SuppressLint("ResourceAsColor")
    public void latLongListForMap(List<Corona_TrackerDTO> plantDonationListBeans) {
        mMap.clear();
        CoronaPatientOnMap.clear();
        points.clear();
        smallest_dis = -1;
        for (int i = 0; i < plantDonationListBeans.size(); i++) {
            MarkerOptions markerOptions = new MarkerOptions();
            final Corona_TrackerDTO bean = plantDonationListBeans.get(i);
            lat = bean.getLatitude();
            lng = bean.getLongitude();
            if (plantDonationListBeans.get(i).getStatus().equalsIgnoreCase("Positive") && final_current_lat != null && final_current_long != null) {

                // calcDist computes int_final_distance from final_current_lat/long to this case.
                // The nearest case changes when nothing is recorded yet or when this distance is
                // below the smallest one.
                calcDist(final_current_lat, final_current_long, Double.parseDouble(lat), Double.parseDouble(lng));
                if (smallest_dis == -1 || int_final_distance < smallest_dis) {
                    smallest_dis = int_final_distance;
                    nearest_lat = lat;
                    nearest_lng = lng;
                }
            }
            // An entry is skipped only when both coordinates are null.
            if (lat == null & lng == null) {
            } else {
                try {
                    points.add(new LatLng(Double.parseDouble(lat), Double.parseDouble(lng)));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                // Empty coordinate strings are turned into "0" so the parseDouble calls below
                // succeed; such a marker is placed at 0.0.
                if (lat.equalsIgnoreCase("")) {
                    lat = "0";
                }
                if (lng.equalsIgnoreCase("")) {
                    lng = "0";
                }
                double placelat = Double.parseDouble(lat);
                double placelong = Double.parseDouble(lng);
                try {
                    LatLng latLng = new LatLng(placelat, placelong);
                    markerOptions.position(latLng);
                    if (bean.getStatus().equalsIgnoreCase("Positive")) {
                        markerOptions.icon(getMarkerIconFromDrawable(getResources().getDrawable(R.drawable.virus_marker)));
                        drawMarkerWithCircle(latLng);

                    } else if (bean.getStatus().equalsIgnoreCase("Quarantine")) {
                        markerOptions.icon(getMarkerIconFromDrawable(getResources().getDrawable(R.drawable.map_2)));
                    } else {
                        markerOptions.icon(getMarkerIconFromDrawable(getResources().getDrawable(R.drawable.map_3)));
                    }
                    // The adapter and click listener are set again for every marker. The map keeps
                    // one of each, so the last ones set handle all markers.
                    mMap.setInfoWindowAdapter(new WindowInfoAdaper());
                    mMap.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {
                        @Override
                        public void onInfoWindowClick(Marker marker) {
                            // The marker title holds the case's CoronaInfectedId, or "null" when
                            // the name is null. It is passed to QuarntinePatientListActivity as
                            // the "position" extra.
                            String position = String.valueOf(marker.getTitle());
                            Log.e("position----------------------", position);
                            Intent intent = new Intent(Corona_TrackerActivity.this, QuarntinePatientListActivity.class);
                            intent.putExtra("position", position);
                            startActivity(intent);
                            marker.hideInfoWindow();
                        }
                    });
                    Marker m = mMap.addMarker(markerOptions);
                    CoronaPatientOnMap.put(m, bean);
                    if (plantDonationListBeans.get(i).getName() == null) {
                        m.setTitle("null");
                    } else {
                        m.setTitle(plantDonationListBeans.get(i).getCoronaInfectedId());
                    }
                    progressBar.setVisibility(View.GONE);
                } catch (Exception e) {
                    progressBar.setVisibility(View.GONE);
                    e.printStackTrace();
                }
            }
        }
        if (smallest_dis != -1 && smallest_dis <= radiusInMeters) {
            if (!nearby_alert_shown) {
                nearby_alert_shown = true;
                // The last argument is a random int in 0..99.
                displayRevertNotification(Corona_TrackerActivity.this, "COVID-19 patient is detected nearest you.", "", (int) ((int) 0 + (Math.random() * (100 - 0))));
            }
        } else {
            nearby_alert_shown = false;
        }
    }

    //------------------------------------setMapLocation------------------------------------------------------
    public void setMapLocation() {

        Log.e("location", "" + location);
        if (location != null) {
            LatLng placeLocation = new LatLng(location.getLatitude(), location.getLongitude());
            mMap.moveCamera(CameraUpdateFactory.newLatLng(placeLocation));
            CameraUpdate cameraPosition = CameraUpdateFactory.zoomTo(ZOOM_LEVEL);
            mRipplePulseLayout.startRippleAnimation();
            mMap.animateCamera(cameraPosition);
        } else {
            location = mMap.getMyLocation();
            if (location != null) {
                LatLng placeLocation = new LatLng(location.getLatitude(), location.getLongitude());
                mMap.moveCamera(CameraUpdateFactory.newLatLng(placeLocation));
                CameraUpdate cameraPosition = CameraUpdateFactory.zoomTo(ZOOM_LEVEL);
                mMap.animateCamera(cameraPosition);
            }
        }

    }

    @Override
    public void onMapLongClick(LatLng latLng) {
    }

    /**
     * Slides the view up from one view height below its place over 500 ms. setFillAfter keeps it
     * at the end position.
     */
    public void slideUp(View view) {
        view.setVisibility(View.VISIBLE);
        TranslateAnimation animate = new TranslateAnimation(0, 0, view.getHeight(), 0);
        animate.setDuration(500);
        animate.setFillAfter(true);
        view.startAnimation(animate);
    }

    /**
     * Only animates the view down by its height; its visibility stays as it was.
     */
    public void slideDown(View view) {
        TranslateAnimation animate = new TranslateAnimation(0, 0, 0, view.getHeight());
        animate.setDuration(500);
        animate.setFillAfter(true);
        view.startAnimation(animate);
    }

    /**
     * Shows my_view and flips isUp on every call; it never slides it back down.
     */
    public void onSlideViewButtonClick() {
        slideUp(my_view);
        my_view.setVisibility(View.VISIBLE);
        isUp = !isUp;
    }

    /**
     * Draws the drawable at its intrinsic size into an ARGB_8888 bitmap for use as a marker icon.
     * The drawable needs a positive intrinsic width and height, since createBitmap rejects zero or
     * negative sizes.
     */
    private BitmapDescriptor getMarkerIconFromDrawable(Drawable drawable) {
        Canvas canvas = new Canvas();
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        canvas.setBitmap(bitmap);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawable.draw(canvas);
        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Builds the marker popup from the DTO stored for the marker in CoronaPatientOnMap.
     * getInfoWindow always returns a full view, so the Maps library never uses getInfoContents.
     */
    class WindowInfoAdaper implements GoogleMap.InfoWindowAdapter {
        public WindowInfoAdaper() {
        }


        List<HashMap<String, String>> list;



        @Override
        public View getInfoContents(final Marker m2) {
            return getLayoutInflater().inflate(R.layout.custom_infowindow_corona, null);
        }


        @Override
        public View getInfoWindow(final Marker marker) {
            View response_date;

            response_date = getLayoutInflater().inflate(R.layout.custom_infowindow_corona, null);
            ImageView badge = response_date.findViewById(R.id.badge);
            TextView title = response_date.findViewById(R.id.title);
            TextView status = response_date.findViewById(R.id.status);
            TextView more_info = response_date.findViewById(R.id.more_info);
            // txtAddress is a field, so it always points at the address view of the most recently
            // built popup.
            txtAddress = response_date.findViewById(R.id.address);

            final Corona_TrackerDTO contact3 = (Corona_TrackerDTO) CoronaPatientOnMap.get(marker);
            title.setText((contact3.getName()));
            txtAddress.setText(contact3.getAddress());

            status.setText(contact3.getStatus());
            // The "more info" line is shown only for Quarantine entries, where a tap on the window
            // opens the quarantine list.
            if (status.getText().toString().equalsIgnoreCase("Positive")) {
                more_info.setVisibility(View.GONE);
            } else if (status.getText().toString().equalsIgnoreCase("Quarantine")) {
                more_info.setVisibility(View.VISIBLE);
            } else {
                more_info.setVisibility(View.GONE);
            }

            return response_date;
        }
    }

    //------------------------getCoronaPatientServices--------------------------

    public class getCoronaPatientServices extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // pd is null only before the first run. So only the first run creates the list, clears
            // the marker map and builds the dialog. Later runs reuse them, which is why the radius
            // picker clears the list itself before starting a request.
            if (pd == null) {
                plantDonationListBeans = new ArrayList<Corona_TrackerDTO>();
                CoronaPatientOnMap.clear();
                progressBar.setVisibility(View.VISIBLE);
                pd = new ProgressDialog(Corona_TrackerActivity.this);
                pd.setMessage("Please wait...");
                pd.setIndeterminate(false);
                pd.setCancelable(false);
            }
            pd.show();
        }

        @Override
        protected String doInBackground(String... strings) {
            String result = CallApiForData(strings[0]);
            return result;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            Log.e("response from server apply for corona patient------------>", s);
            // This is a substring test on the whole response text, so it matches any body that
            // contains "True"; parseResponse then reads the Result field itself. CallApiForData's
            // fallback text has neither word, so for it only the dialog is dismissed.
            if (s.trim().contains("True")) {
                pd.dismiss();
                parseResponse(s);
            } else if (s.toString().trim().contains("False")) {
                pd.dismiss();
                CommanFunction.AboutBox("Please Check User Details",
                        Corona_TrackerActivity.this);
            } else {
                pd.dismiss();
            }
        }
    }

    /**
     * Parses the response JSON. When Result is "True", the Infected array is read into DTOs with
     * Gson, appended to plantDonationListBeans and drawn. When it is "Fail", the server's Msg is
     * shown. Any parse error is only logged, and the map keeps its previous overlay.
     */
    public void parseResponse(String response) {
        try {
            Log.e("REG result", "" + response);
            JSONObject jsonObject = new JSONObject(response);
            String result = jsonObject.getString("Result");
            if (result.equalsIgnoreCase("True")) {
                if (result.equalsIgnoreCase("True")) {
                    Log.e(" jsonArray", "" + jsonObject.getJSONArray("Infected"));
                    Gson gson = new Gson();
                    List<Corona_TrackerDTO> CoronaPatientList = new ArrayList<Corona_TrackerDTO>();
                    CoronaPatientList = gson.fromJson(String.valueOf(jsonObject.getJSONArray("Infected")), new TypeToken<List<Corona_TrackerDTO>>() {
                    }.getType());
                    // Entries are appended, not replaced. Callers that want a fresh set clear
                    // plantDonationListBeans before starting the task.
                    plantDonationListBeans.addAll(CoronaPatientList);
                    Log.e("corona patient list size------------------------------------------", String.valueOf(plantDonationListBeans.size()));
                    latLongListForMap(plantDonationListBeans);
                } else if (result.equalsIgnoreCase("False")) {
                    CommanFunction.showMessage("Something went wrong!", Corona_TrackerActivity.this);
                } else if (result.equalsIgnoreCase("No Record Found")) {
                    CommanFunction.showMessage("Something went wrong!", Corona_TrackerActivity.this);
                }
            } else if (result.equalsIgnoreCase("Fail")) {
                CommanFunction.showMessage(jsonObject.getString("Msg"), Corona_TrackerActivity.this);
            } else if (result.equalsIgnoreCase("No Record Found")) {
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    //---------------------------------------CallApiForData------------------------------------------

    public String CallApiForData(String jsonProjectList) {
        String response = null;
        SoapObject Request = new SoapObject(Corona_e_cardUrlUtil.NAMESPACE, Corona_e_cardUrlUtil.METHOD_NAME_GetCoronaInfected);
        PropertyInfo Project_list = new PropertyInfo();

        Project_list.setName(ParameterUtill.CoronaInfectedSearchMdl);

        Project_list.setValue(jsonProjectList);
        Request.addProperty(Project_list);
        SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        soapEnvelope.dotNet = true;
        soapEnvelope.setOutputSoapObject(Request);
        HttpTransportSE androidHttpTransport = new HttpTransportSE(Corona_e_cardUrlUtil.URL);
        try {
            androidHttpTransport.call(Corona_e_cardUrlUtil.SOAP_ACTION_GetCoronaInfected, soapEnvelope);
            SoapPrimitive soapResult = (SoapPrimitive) soapEnvelope.getResponse();
            response = soapResult.toString();
            Log.e("Response", response + "---");
        } catch (IOException e) {
            Log.e("IOException", "" + e.toString());
        } catch (XmlPullParserException e) {
            Log.e("Exception", "" + e.toString());
        }
        // A fixed text is returned instead of null so that onPostExecute can call trim on it.
        if (response == null) {
            response = "{\"Result\":\"No Record Found\"" +
                    "[{\"Result\":\"No Record Found\"}]" +
                    "}";
        }
        return response;
    }

    private void drawMarkerWithCircle(LatLng position) {
        int strokeColor = 0xffff0000; //red outline
        int shadeColor = 0x44ff0000; //translucent red fill

        // Draws the circle with radiusInMeters, so with the value 200 every positive case gets a
        // 200 m red disc. mCircle holds only the last circle drawn.
        CircleOptions circleOptions = new CircleOptions().center(position).radius(radiusInMeters).fillColor(shadeColor).strokeColor(strokeColor).strokeWidth(5);
        mCircle = mMap.addCircle(circleOptions);
    }

    /**
     * Uses the spherical law of cosines on the two points, turns the central angle into degrees,
     * then multiplies by 60, by 1.1515 and by 1609.344 (meters per mile). The result goes into
     * str_final_distance and, truncated, into int_final_distance. For example, points 0.01 degrees
     * of latitude apart give 0.01 × 60 × 1.1515 × 1609.344 ≈ 1111.9, stored as 1111.
     */
    public void calcDist(Double lat1, Double long1, Double lat2, Double long2) {
        double theta = long1 - long2;
        double dist = Math.acos(Math.sin(deg2rad(lat1)) * Math.sin(deg2rad(lat2)) + Math.cos(deg2rad(lat1)) * Math.cos(deg2rad(lat2)) * Math.cos(deg2rad(theta)));
        dist = rad2deg(dist);
        dist = dist * 60 * 1.1515;
        dist = dist * 1609.344;
        str_final_distance = String.valueOf(dist);
        int_final_distance = (int) dist;
    }

    private double rad2deg(double rad) {
        Double d = rad * 180.0 / Math.PI;
        return (d);
    }


    private double deg2rad(double deg) {
        return (deg * Math.PI / 180.0);
    }


    /**
     * Posts a notification that opens NotificationActivity with the message and image as extras.
     * FLAG_CLEAR_TOP reuses an existing instance of that activity. On Android O and later the
     * channel must exist before notify, so it is created first; creating it again with the same id
     * has no effect. The message_status argument is not read here.
     */
    private void displayRevertNotification(Context context, String msg, String img, int message_status) {
        Intent intent;
        intent = new Intent(this, NotificationActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("revertMsg", msg);
        intent.putExtra("img", img);
        // FLAG_CANCEL_CURRENT replaces any earlier pending intent with the same request code, so
        // the extras are always the current ones.
        final PendingIntent pIntent = PendingIntent.getActivity(this, NotificationID.getID(),
                intent, PendingIntent.FLAG_CANCEL_CURRENT);
        Bitmap bm = BitmapFactory.decodeResource(this.getResources(), R.drawable.icon);
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID,
                    "News Channel", NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.setDescription("Default Notification News Channel");
            NotificationManager notificationManager = this.getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(notificationChannel);
        }

        Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, CHANNEL_ID)
                        .setSmallIcon(getNotificationIcon())
                        .setContentTitle("CitizenCOP")
                        .setContentText(msg)
                        .setSound(alarmSound)
                        .setStyle(new NotificationCompat.BigTextStyle().bigText(msg))
                        .setContentIntent(pIntent)
                        .setWhen(System.currentTimeMillis())
                        .setLargeIcon(bm)
                        .setAutoCancel(true)
                        .setGroup(GROUP_KEY_WORK_EMAIL)
                        .setGroupSummary(false);
        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Each notification takes a fresh id from NotificationID, so repeated alerts are grouped
        // under GROUP_KEY_WORK_EMAIL instead of replacing each other.
        notificationManager.notify(NotificationID.getID(), notificationBuilder.build());

    }

    private int getNotificationIcon() {
        boolean useWhiteIcon = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP);
        return useWhiteIcon ? R.drawable.notification_icon_trans : R.drawable.notification_icon_trans;
    }

    /**
     * Shows the radius list in a custom dialog. Choosing an entry writes it into edt_radius and
     * resends the request with that radius, after clearing the current list. The request is only
     * sent when a fix exists and the device is online.
     */
    private void ShowradiusListDailog(final String name) {
        spinnerDialog1 = new Dialog(Corona_TrackerActivity.this);
        spinnerDialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
        spinnerDialog1.setContentView(R.layout.spinercustom);
        spinnerDialog1.show();
        ListView lvalue = (ListView) spinnerDialog1.findViewById(R.id.spinneritemlist);
        TextView txtcancel = (TextView) spinnerDialog1.findViewById(R.id.txtdialogtitle);
        txtcancel.setText(name);
        lvalue.setAdapter(new ArrayAdapter<String>(this, R.layout.spinner_style, setradiusList()));

        // Set a click listener for ListView items
        lvalue.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                spinnerDialog1.dismiss();
                // setradiusList rebuilds the same 20 values in the same order, so position still
                // points at the tapped entry.
                edt_radius.setText(setradiusList().get(position));
                if (sourcelat != 0.0 & sourcelng != 0.0) {
                    try {
                        if (CommanFunction.haveInternet(Corona_TrackerActivity.this)) {
                            Log.e("work", "init");
                            if (sourcelat != 0.0 & sourcelng != 0.0) {
                                jsonObject = new JSONObject();
                                try {
                                    jsonObject.put("Latitude", sourcelat);
                                    jsonObject.put("Longitude", sourcelng);
                                    jsonObject.put("Radius", edt_radius.getText().toString());
                                    jsonObject.put("Status", "");
                                    jsonObject.put("city_id", CommonUtilities.CITY_ID);
                                    Log.e("Json dynamic created----->", jsonObject.toString());
                                } catch (Exception e) {
                                    Log.e("Exception Json:", "" + e);
                                }
                                // The list is cleared before the new request because onPreExecute
                                // recreates it only on the first run and parseResponse appends to
                                // it.
                                if (plantDonationListBeans != null) {
                                    plantDonationListBeans.clear();
                                }
                                new getCoronaPatientServices().execute("" + jsonObject);
                            } else {
                                Toast.makeText(Corona_TrackerActivity.this, "Not Getting Your Location", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(Corona_TrackerActivity.this, "Please Check Internet Connection.", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(Corona_TrackerActivity.this, "Not Getting Your Location", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(Corona_TrackerActivity.this, "Not Getting Your Location", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Refills radius_List with 1000, 2000, …, 20000 (20 entries, step 1000) as strings and returns
     * it. Callers can index it freely because every call yields the same order.
     */
    public ArrayList<String> setradiusList() {

        radius_List.clear();
        radius_List = new ArrayList<String>();
        for (int i = 1000; i < 21000; i = i + 1000) {
            radius_List.add(String.valueOf(i));
        }
        return radius_List;
    }

}
