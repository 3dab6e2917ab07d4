/*
 * Shows police night-patrol duty points near the device on a Google map and in a list, with a
 * bottom panel for the selected officer. When the map is ready it reads the last fused location
 * and starts CameraHistoryServices, which sends a SOAP request with a 3000 radius in the
 * background. The JSON reply is parsed by parseDropDownResponse into plantDonationListBeans, which
 * then feeds both NightPatrollingAdapter and latLongListForMap. Choosing a value in the radius
 * dialog repeats the request using the location field filled by GetLocation. The search box
 * filters the held list on each edit, and tapping a marker fills and slides up my_view.
 */
package com.info.traffic.NightPatrollingCop;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.CitizenEye.ParameterUtill;
import com.info.CitizenEye.SharedPreferencesUtil;
import com.info.comman.UrlUtil;
import com.info.traffic.CommanFunction;
import com.info.traffic.R;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.squareup.picasso.Callback;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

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

@SuppressWarnings("deprecation")
public class NightPatrollingActivity extends AppCompatActivity implements OnMapReadyCallback, GoogleMap.OnMapLongClickListener, View.OnClickListener, TextWatcher {

    /**
     * Zoom used by setMapLocation each time it re-centres the camera on a point.
     */
    public static int ZOOM_LEVEL = 18;
    String Plant_Id, Donated_Plant_Id, PlantName, Plantation_Date;

    private RecyclerView recyclerView;
    LinearLayoutManager recyclerViewLayoutManager;
    LinearLayout linear_map;
    EditText edt_radius;
    ProgressBar progressBar, progressBar_image;

    /**
     * Holds the most recent parsed duty list. parseDropDownResponse clears it and may replace it
     * with a new list, and applYFilter and onMapReady read it.
     */
    ArrayList<Park_Tree_List_Dto.DutyDetail> plantDonationListBeans = new ArrayList<>();
    /**
     * Refreshed by GetLocation and by every GPS fix that reaches MyLocationListener; stays 0.0
     * until one of them supplies a location.
     */
    double sourcelat = 0.0, sourcelng = 0.0;
    /**
     * Taken from the first duty record in onMapReady; it keeps 0.0 while no record is held, and
     * setMapLocation centres on it.
     */
    double parklat = 0.0, parklng = 0.0;

    SlidingUpPanelLayout mLayout;
    Toolbar mToolbar;
    ImageView image, image_mytrees;
    LinearLayout my_view;
    /**
     * Flag flipped by onSlideViewButtonClick and forced to true before the panel is hidden.
     */
    boolean isUp;
    TextView bit_incharge_mob_no, plantname, qrcode_txt, location_text, date_text;
    Button loactionbtn, btn_location, btn_status, btn_description;
    LocationManager locationManager;
    MyLocationListener myLocationListener;
    private FusedLocationProviderClient fusedLocationClient;
    /**
     * Set once in GetLocation from the last known GPS or network fix. MyLocationListener updates
     * only sourcelat and sourcelng, so the radius dialog keeps using this first value.
     */
    Location location;
    String selectedid = "0";
    Context context;
    FrameLayout frame;
    String casestr = "";
    NightPatrollingAdapter adapter;
    JSONObject jsonObject;
    LayoutInflater inflater;
    private boolean isLoading = false;
    private boolean isLastPage = false;
    private int TOTAL_PAGES = 0;
    private int currentPage = PAGE_START;
    private static final int PAGE_START = 0;
    boolean loading = true;
    int previsibleItemPos = 0;
    private GoogleMap mMap;
    Dialog spinnerDialog1;
    LinearLayout search, ll_map_botnicalname;
    EditText et_search_procure_list, et_search_radius;
    Button search_btn;
    int current_pg = 1;
    String park_lat = "", park_long = "", park_radious = "";
    String lat_route, long_route;
    TextView txt_Norecord_found;
    ArrayList<String> radius_List = new ArrayList<String>();
    List<LatLng> points = new ArrayList<LatLng>();
    /**
     * Links each marker added in latLongListForMap to the duty record it was built from.
     */
    Map<Marker, Park_Tree_List_Dto.DutyDetail> TreeOnMap;
    String userid;
    /**
     * One shared progress dialog, created by the first request and shown again by each later one.
     */
    ProgressDialog pd = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The enter animation is set both before and after setContentView; the call made later is
        // the one that applies.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        setContentView(R.layout.activity_patrollingcop_list);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        context = this;

        // Keeps the soft keyboard hidden when the screen opens, even though it has two text
        // fields.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        search = findViewById(R.id.search);
        txt_Norecord_found = findViewById(R.id.txt_Norecord_found);
        et_search_procure_list = findViewById(R.id.et_search_procure_list);
        // The activity is its own TextWatcher, so every edit to the search box runs
        // afterTextChanged and filters the list.
        et_search_procure_list.addTextChangedListener(this);

        setToolbar();

        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this);

        et_search_radius = findViewById(R.id.et_search_radius);
        // The radius field acts as a button: a tap opens the value chooser, and only when a
        // network connection is available.
        et_search_radius.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommanFunction.haveInternet(NightPatrollingActivity.this)) {
                    ShowradiusListDailog("Select Radius");
                } else {
                    Toast.makeText(NightPatrollingActivity.this, getResources().getString(R.string.no_internet_connection), Toast.LENGTH_LONG).show();
                }
            }
        });

        recyclerView = findViewById(R.id.recycler_view);
        // Keeps the layout manager in a field as well as setting it on the list.
        recyclerView.setLayoutManager(recyclerViewLayoutManager = new LinearLayoutManager(NightPatrollingActivity.this));

        Log.e("parklat.ORGANIZATION.....", parklat + "");
        Log.e("parklng ORGANIZATION......", parklng + "");

        my_view = findViewById(R.id.my_view);
        qrcode_txt = findViewById(R.id.qrcode);
        bit_incharge_mob_no = findViewById(R.id.bit_incharge_mob_no);
        location_text = findViewById(R.id.location_text);
        plantname = findViewById(R.id.plantname);
        image = findViewById(R.id.image);
        progressBar_image = findViewById(R.id.progressBar_image);
        loactionbtn = findViewById(R.id.loactionbtn);
        image_mytrees = findViewById(R.id.image_mytrees);
        btn_location = findViewById(R.id.btn_location);
        btn_status = findViewById(R.id.btn_status);
        btn_description = findViewById(R.id.btn_description);
        date_text = findViewById(R.id.date_text);
        // Hides the detail panel. Since isUp is set to true first, the check really depends only
        // on whether my_view is visible.
        btn_description.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isUp = true;
                if (isUp && my_view.getVisibility() == View.VISIBLE) {
                    Log.e("inside else visibility", "inside else visibility");
                    my_view.setVisibility(View.GONE);
                    slideDown(my_view);
                }

            }
        });
        TreeOnMap = new HashMap<Marker, Park_Tree_List_Dto.DutyDetail>();

        // The stored login value is read here, but each request below sends "0" as UserId.
        userid = SharedPreferencesUtil.getSharedPrefer(NightPatrollingActivity.this,
                "IsUserLoggedIn");
        // GetLocation runs before the map is requested so that location is filled before
        // onMapReady calls setMapLocation. init runs last, but it still sets progressBar before
        // any response can hide it.
        GetLocation();
        getMapView();
        init();
    }

    /**
     * Builds a title-less dialog listing radius values. A selection clears the map and queries
     * again around the stored location.
     */
    private void ShowradiusListDailog(String msg) {
        spinnerDialog1 = new Dialog(this);
        spinnerDialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
        spinnerDialog1.setContentView(R.layout.list_dialog);
        spinnerDialog1.show();
        ListView lv = (ListView) spinnerDialog1.findViewById(R.id.spinneritemlist);
        TextView tv = (TextView) spinnerDialog1.findViewById(R.id.txtdialogtitle);
        tv.setText(msg);
        ImageView Cancel_Dialog = (ImageView) spinnerDialog1.findViewById(R.id.ll_cancel);
        Cancel_Dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                spinnerDialog1.dismiss();
            }

        });
        // The adapter gets the list that setradiusList has just rebuilt.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(NightPatrollingActivity.this, R.layout.spinner_style, setradiusList());
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long id) {
                // This needs the map to be ready already, because mMap is assigned only in
                // onMapReady.
                mMap.clear();
                spinnerDialog1.dismiss();
                // setradiusList rebuilds the same values in the same order, so position points to
                // the value the user tapped, e.g. position 3 gives "1000".
                et_search_radius.setText(setradiusList().get(position));
                if (CommanFunction.haveInternet(NightPatrollingActivity.this)) {
                    Log.e("work", "init");
                    // Without a stored fix the request is not sent and only a toast is shown.
                    if (location == null || CommanFunction.checkString(location.getLatitude() + "", "").equals("") & CommanFunction.checkString(location.getLatitude() + "", "").equals("")) {
                        Toast.makeText(NightPatrollingActivity.this, "Not Getting Your Location", Toast.LENGTH_SHORT).show();
                    } else {
                        if (CommanFunction.haveInternet(NightPatrollingActivity.this)) {
                            // Request body: UserId fixed at "0", the stored latitude and
                            // longitude, and the chosen radius as text.
                            JSONObject obj = new JSONObject();
                            try {
                                obj.put("UserId", "0");
                                obj.put("Lat", location.getLatitude());
                                obj.put("Long", location.getLongitude());
                                obj.put("Radius", et_search_radius.getText().toString());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            CameraHistoryServices historyServices = new CameraHistoryServices();
                            historyServices.execute(String.valueOf(obj));
                        } else {
                            Toast.makeText(NightPatrollingActivity.this, "Please Check Internet Connection.", Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    Toast.makeText(NightPatrollingActivity.this, "Please Check Internet Connection.", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Rebuilds the radius choices from 250 up to 20750 in steps of 250, which gives 83 entries;
     * 21000 itself is left out because the loop stops before it.
     */
    public ArrayList<String> setradiusList() {
        radius_List.clear();
        radius_List = new ArrayList<String>();

        for (int i = 250; i < 21000; i = i + 250) {
            radius_List.add(String.valueOf(i));
        }
        return radius_List;
    }

    @Override
    public void finish() {
        // Every close, whether by back or by the toolbar arrow, plays the reverse slide animation.
        super.finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onBackPressed() {
        // The base class already finishes the activity, and this override then calls finish() as
        // well, so the exit animation is set again.
        super.onBackPressed();
        NightPatrollingActivity.this.finish();
    }

    /**
     * Binds views that later code uses: progressBar is hidden when a response or a marker is
     * handled.
     */
    private void init() {
        linear_map = findViewById(R.id.linear_map);
        edt_radius = findViewById(R.id.edt_radius);
        progressBar = findViewById(R.id.progressBar);
        frame = findViewById(R.id.frame);

    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    private void getMapView() {


        // Obtain the SupportMapFragment and get notified when the map is ready to be used.
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        // onMapReady is called later, once the map has loaded.
        mapFragment.getMapAsync(this);
    }

    /**
     * Sets up the map and starts the first query around the device's last fused location.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;

        // If neither location permission is granted, the method returns here: no my-location
        // layer, no query and no markers. No permission is requested.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        mMap.setMyLocationEnabled(true);//showing current location
        mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        mMap.getUiSettings().setZoomControlsEnabled(true);//showing zoom controls
        mMap.setOnMapLongClickListener(this);

        // The last fused location comes back asynchronously. If it is null, only a toast is shown;
        // otherwise a "You are here" marker is placed at zoom 15 and a 3000 radius query starts.
        fusedLocationClient.getLastLocation()
                .addOnSuccessListener(this, new OnSuccessListener<Location>() {
                    @Override
                    public void onSuccess(Location location) {
                        if (location != null) {
                            LatLng currentLocation = new LatLng(location.getLatitude(), location.getLongitude());
                            Log.e("currentLocation...", "" + currentLocation);
                            mMap.addMarker(new MarkerOptions().position(currentLocation).title("You are here"));
                            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(currentLocation, 15));
                            if (CommanFunction.haveInternet(NightPatrollingActivity.this)) {
                                JSONObject obj = new JSONObject();
                                try {
                                    obj.put("UserId", "0");
                                    obj.put("Lat", location.getLatitude());
                                    obj.put("Long", location.getLongitude());
                                    obj.put("Radius", "3000");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                CameraHistoryServices historyServices = new CameraHistoryServices();
                                historyServices.execute(String.valueOf(obj));

                            } else {
                                Toast.makeText(NightPatrollingActivity.this, "Please Check Internet Connection.", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(NightPatrollingActivity.this, "Location not available", Toast.LENGTH_SHORT).show();
                        }


                    }
                });

        // The query above has not answered yet at this point, so this reads only a list already
        // held. With an empty list, parklat and parklng stay 0.0 and the source becomes (0.0,
        // 0.0).
        try {
            if (plantDonationListBeans.size() > 0) {
                parklat = Double.parseDouble(plantDonationListBeans.get(0).getRoutePointLat());
                parklng = Double.parseDouble(plantDonationListBeans.get(0).getRoutePointLong());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        LatLng source = new LatLng(parklat, parklng);

        // latLongListForMap clears the map later, which removes this marker and "You are here"
        // once results arrive.
        mMap.addMarker(new MarkerOptions().position(source).title("Your Location"));
        mMap.moveCamera(CameraUpdateFactory.newLatLng(source));
        setMapLocation();
    }

    /**
     * Draws one police-pin marker per duty record and wires map clicks and marker taps to the
     * detail panel.
     */
    public void latLongListForMap(final List<Park_Tree_List_Dto.DutyDetail> list) {
        // Clearing first makes each response replace the previous markers instead of adding to
        // them.
        mMap.clear();
        points.clear();
        for (int i = 0; i < list.size(); i++) {

            MarkerOptions options = new MarkerOptions();
            Park_Tree_List_Dto.DutyDetail plantDonationListBean = list.get(i);

            String m_latitude = plantDonationListBean.getRoutePointLat();
            String m_longitude = plantDonationListBean.getRoutePointLong();

            if (!((m_latitude == null) & (m_longitude == null))) {
                if (!((m_latitude == "") & (m_longitude == ""))) {
                    try {
                        // points collects only records whose two coordinates both parse. A record
                        // that fails to parse here still gets the checks below.
                        points.add(new LatLng(Double.parseDouble(m_latitude), Double.parseDouble(m_longitude)));
                    }
                    catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    // An empty coordinate is treated as 0. For example, a latitude of "" with a
                    // longitude of "77.1" gives a marker at (0, 77.1).
                    if (m_latitude.equalsIgnoreCase(""))
                        m_latitude = "0";
                    if (m_longitude.equalsIgnoreCase(""))
                        m_longitude = "0";
                    double latitude = Double.parseDouble(m_latitude);
                    double longitude = Double.parseDouble(m_longitude);
                    try {
                        Log.e("latLongListForMap", latitude + "," + longitude + "");
                        options.position(new LatLng(latitude, longitude));
                        // The drawable is turned into a new bitmap for every marker.
                        options.icon(getMarkerIconFromDrawable(getResources().getDrawable(R.drawable.pin_police1)));
                        // Each pass sets the same map-click listener again, and the last one set
                        // stays. A tap on empty map hides the panel.
                        mMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
                            @Override
                            public void onMapClick(LatLng latLng) {
                                isUp = true;
                                if (isUp && my_view.getVisibility() == View.VISIBLE) {
                                    Log.e("inside else visibility", "inside else visibility");
                                    my_view.setVisibility(View.GONE);
                                    slideDown(my_view);
                                }

                            }
                        });
                        // Also set again on each pass. It finds records whose officer name matches
                        // the tapped marker's title and fills the panel with them, so with
                        // duplicate names the last match is shown.
                        mMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
                            @Override
                            public boolean onMarkerClick(Marker marker) {
                                Log.e("dev here", "inside click on marker");
                                for (int j = 0; j < list.size(); j++) {
                                    // String.valueOf turns a null name into "null", which matches
                                    // the "null" title given below to markers of unnamed officers.
                                    String s_pname = String.valueOf(list.get(j).getDutyOfficerName());
                                    Log.e("s_pname", j+"....."+s_pname);
                                    Log.e("s_pname", marker.getTitle());
                                    if (marker.getTitle().equalsIgnoreCase(s_pname)) {
                                        onSlideViewButtonClick();

                                        qrcode_txt.setText("" + list.get(j).getDutyOfficerName());
                                        bit_incharge_mob_no.setText("" + list.get(j).getDutyOfficerMobileNo());
                                        location_text.setText("" + list.get(j).getRoutePointName());
                                        bit_incharge_mob_no.setPaintFlags(bit_incharge_mob_no.getPaintFlags() |
                                                Paint.UNDERLINE_TEXT_FLAG);

                                        // The date shown is the device's current date, not a value
                                        // taken from the record.
                                        String date = new SimpleDateFormat("dd/MM/yyyy",
                                                Locale.getDefault()).format(new Date());
                                        Log.e("date", "" + date);
                                        date_text.setText(date);

                                        // ACTION_DIAL only opens the dialer with the number filled
                                        // in, so no call permission is needed.
                                        bit_incharge_mob_no.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                Intent intent = new Intent(Intent.ACTION_DIAL);
                                                intent.setData(Uri.parse("tel:" + bit_incharge_mob_no.getText().toString()));
                                                startActivity(intent);
                                            }
                                        });
                                    }
                                }
                                // Returning false keeps the map's default marker behaviour, which
                                // centres the camera and opens the title window.
                                return false;
                            }
                        });
                        // The record is linked to the marker after the marker is added, and the
                        // title is set last for the tap matching above.
                        Marker m = mMap.addMarker(options);
                        TreeOnMap.put(m, plantDonationListBean);
                        if(list.get(i).getDutyOfficerName()==null)
                        {
                            m.setTitle("null");
                        }
                        else
                        {
                            m.setTitle(list.get(i).getDutyOfficerName());
                        }
                        // Hidden after each marker, so an empty list leaves the progress bar as it
                        // was.
                        progressBar.setVisibility(View.GONE);
                    }
                    catch (Exception e) {
                        progressBar.setVisibility(View.GONE);
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Centres on the stored device fix when there is one, then on parklat/parklng. String.valueOf
     * of a double is never empty, so the second branch always runs and the camera ends on the park
     * point.
     */
    public void setMapLocation() {

        Log.e("location1234", location + "");
        if (location != null) {
            LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
            mMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
            CameraUpdate zoom = CameraUpdateFactory.zoomTo(ZOOM_LEVEL);
            mMap.animateCamera(zoom);
        }
        String real_lat = String.valueOf(parklat), real_long=String.valueOf(parklng);
        if (!real_lat.equalsIgnoreCase("") && !real_long.equalsIgnoreCase("")) {
            LatLng latLng = new LatLng(parklat, parklng);
            mMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
            CameraUpdate zoom = CameraUpdateFactory.zoomTo(ZOOM_LEVEL);
            mMap.animateCamera(zoom);
        }
    }

    private void setToolbar() {

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The default title is hidden because the custom toolbar_title view shows the screen name.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        TextView toolbar_title = toolbar.findViewById(R.id.toolbar_title);
        toolbar_title.setText("Nearby Police Patrolling");

        // The navigation arrow goes through onBackPressed, so it closes the screen just like the
        // back key.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }


    /**
     * Draws the drawable at its intrinsic size onto an ARGB_8888 bitmap and wraps it for use as a
     * marker icon. Bitmap.createBitmap throws if either intrinsic size is zero or less.
     */
    private BitmapDescriptor getMarkerIconFromDrawable(Drawable drawable) {
        Canvas canvas = new Canvas();
        Bitmap bitmap = Bitmap.createBitmap(
                drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        canvas.setBitmap(bitmap);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawable.draw(canvas);
        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }

    @Override
    protected void onDestroy() {
        // The listener exists only if GetLocation reached requestLocationUpdates, hence the null
        // checks.
        if (locationManager != null && myLocationListener != null) {
            locationManager.removeUpdates(myLocationListener);
        }
        super.onDestroy();
    }

    /**
     * Asks for GPS updates and takes the last known fix, first from GPS and then from the network
     * provider. Any exception is logged, and location may stay null.
     */
    private void GetLocation() {

        try {
            locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            if (ActivityCompat.checkSelfPermission(NightPatrollingActivity.this, Manifest.permission
                    .ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat
                    .checkSelfPermission(NightPatrollingActivity.this, Manifest.permission
                            .ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            // The listener is kept in a field so onDestroy can remove it. Updates come at most
            // every 2000 ms, with no minimum distance.
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 2000, 0, myLocationListener = new MyLocationListener());
            // Updates are still registered while GPS is off; the dialog only offers to open
            // settings.
            if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                createGpsDisabledAlert();
            }

            // A null result from GPS falls back to the network provider's last fix.
            location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            Log.e("Location", location + "");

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
     * Copies each GPS fix into sourcelat and sourcelng; the status callbacks do nothing.
     */
    public class MyLocationListener implements LocationListener {
        public void onLocationChanged(Location location) {
            if (location != null) {
                sourcelat = location.getLatitude();
                sourcelng = location.getLongitude();
            }
        }

        public void onStatusChanged(String s, int i, Bundle b) {
        }

        public void onProviderDisabled(String s) {
        }

        public void onProviderEnabled(String s) {
        }
    }

    /**
     * The user must choose a button because the dialog cannot be cancelled; "Enable GPS" opens the
     * system location settings.
     */
    private void createGpsDisabledAlert() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("GPS is disabled! Would you like to enable it?").setCancelable(false).setPositiveButton("Enable GPS", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface di, int id) {
                showGpsOptions();
            }
        });

        builder.setNegativeButton("No Thanks", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface di, int id) {
                di.cancel();
            }
        });
        builder.create().show();
    }

    private void showGpsOptions() {
        // Opens the system location settings screen with request code 12345.
        startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 12345);
    }

    // Animates the view sliding in from the bottom
    public void slideUp(View view) {
        view.setVisibility(View.VISIBLE);
        // Starts one full view height below its place and moves up to its own position.
        // setFillAfter keeps the final position after the 500 ms animation.
        TranslateAnimation animate = new TranslateAnimation(0, 0, view.getHeight(), 0);
        animate.setDuration(500);
        animate.setFillAfter(true);
        view.startAnimation(animate);
    }

    // Animates the view sliding out towards the bottom
    public void slideDown(View view) {
        // Callers set the view to GONE just before this is called.
        TranslateAnimation animate = new TranslateAnimation(0, 0, 0, view.getHeight());
        animate.setDuration(500);
        animate.setFillAfter(true);
        view.startAnimation(animate);
    }


    /**
     * Shows the panel with the slide-in and flips isUp.
     */
    public void onSlideViewButtonClick() {
        slideUp(my_view);
        my_view.setVisibility(View.VISIBLE);
        isUp = !isUp;
    }

    /**
     * Runs the SOAP query off the main thread. The pre and post steps run on the main thread,
     * where they show the progress dialog and hand the reply to parseDropDownResponse.
     */
    public class CameraHistoryServices extends AsyncTask<String, String, String> {


        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // The dialog is created only once and is reused by later requests.
            if (pd == null) {
                pd = new ProgressDialog(NightPatrollingActivity.this);
                pd.setMessage("Please wait...");
                pd.setIndeterminate(false);
                pd.setCancelable(false);
            }
            pd.show();
        }

        @Override
        protected String doInBackground(String... params) {
            // params[0] is the JSON request body built by the caller, not an id.
            String id = params[0];
            Log.e("Id......", id + "...");
            String response = CallApiForData(id);
            return response;


        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

            Log.e("response from server", s);

            // The reply is sorted by substring. The fallback text from CallApiForData contains
            // neither "True" nor "False", so a failed call ends in the "Please try again" toast.
            if (s.trim().contains("True")) {
                pd.dismiss();
                parseDropDownResponse(s);
            } else if (s.toString().trim().contains("False")) {
                pd.dismiss();
                progressBar.setVisibility(View.GONE);
            } else {
                pd.dismiss();
                progressBar.setVisibility(View.GONE);
                Toast.makeText(NightPatrollingActivity.this, "Please try again...", Toast.LENGTH_SHORT).show();
            }

        }
    }

    /**
     * Parses the reply into plantDonationListBeans, rebinds the list view and redraws the markers.
     * Any parse error is only logged.
     */
    public void parseDropDownResponse(String s) {

        try {
            Log.e("result", "" + s);
            // Cleared first, so a reply whose Result is not "True" leaves the list empty.
            plantDonationListBeans.clear();
            JSONObject jsonObject = new JSONObject(s);


            String result = jsonObject.getString("Result");

            if (result.equalsIgnoreCase("True")) {
                JSONArray jsonArray = jsonObject.getJSONArray("DutyDetail");
                Log.e(" jsonArray", "" + jsonArray);

                // When the array is empty, the list stays cleared and the adapter below gets no
                // rows.
                if (jsonArray.length() > 0 && !jsonArray.equals(null)) {

                    String json = jsonArray.toString();
                    // Gson returns a new list object, which replaces the field instead of
                    // refilling it.
                    plantDonationListBeans = new Gson().fromJson(json, new TypeToken<List<Park_Tree_List_Dto.DutyDetail>>() {
                    }.getType());
                    Log.e("TREE_LIST_SIZE....", String.valueOf(plantDonationListBeans.size()));
                }

                // A new adapter is made for every reply; onSearchText_test also uses this adapter
                // as the sign that data has loaded.
                adapter = new NightPatrollingAdapter(NightPatrollingActivity.this, plantDonationListBeans);
                recyclerView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                Log.e("Data", "list less than 11");
                txt_Norecord_found.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);

                try {
                    // Separate try block, so a marker failure still leaves the list view filled.
                    latLongListForMap(plantDonationListBeans);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                progressBar.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Sends the JSON text as one named property of a SOAP 1.1 request and returns the primitive
     * reply as a string. On an IO or XML parse error it returns a fixed fallback string.
     */
    public String CallApiForData(String jsonData) {
        SoapObject request = new SoapObject(UrlUtil.NAMESPACE, UrlUtil.METHOD_NAME_GetPatrollingDutyByLocation);
        PropertyInfo inputParam1 = new PropertyInfo();
        inputParam1.setName(ParameterUtill.PatrollingDutySearchMdl);
        inputParam1.setValue(jsonData);
        request.addProperty(inputParam1);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        // The dotNet flag makes ksoap2 build the envelope the way .NET web services expect.
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        HttpTransportSE httpTransportSE = new HttpTransportSE(UrlUtil.URL_PatrollingWebService);
        try {
            httpTransportSE.call(UrlUtil.SOAP_ACTION_GetPatrollingDutyByLocation, envelope);
            SoapPrimitive response1 = (SoapPrimitive) envelope.getResponse();
            Log.e("Response Login", response1 + "---");
            return response1.toString();
        } catch (IOException e) {
            Log.e("IOException", e.toString());
        } catch (XmlPullParserException e) {
            Log.e("Exception", e.toString());
        }
        // This fallback contains neither "True" nor "False", which sends onPostExecute into its
        // retry-toast branch.
        return "{\"Result\":\"No Record Found\"[{\"Result\":\"No Record Found\"}]}";
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onMapLongClick(LatLng latLng) {

    }

    /**
     * Picasso callback that opens the marker's title window again after an image loads, so the
     * window redraws with the image. Load errors are ignored.
     */
    private class InfoWindowRefresher implements Callback {
        private Marker markerToRefresh;

        private InfoWindowRefresher(Marker markerToRefresh) {
            this.markerToRefresh = markerToRefresh;
        }

        @Override
        public void onSuccess() {
            markerToRefresh.showInfoWindow();
        }

        @Override
        public void onError(Exception e) {
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

        // Surrounding spaces are trimmed, so a query of only spaces shows the whole list.
        String text = s.toString().trim();
        onSearchText_test(text);
    }

    /**
     * Shows the filtered rows in a new adapter. It does nothing until the first reply has created
     * an adapter.
     */
    public void onSearchText_test(String s) {

        if (adapter != null) {
            ArrayList<Park_Tree_List_Dto.DutyDetail> filteredlist = applYFilter(s);
            NightPatrollingActivity.this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

            // When nothing matches, the old adapter stays attached but hidden, and the no-record
            // text is shown.
            if (filteredlist.size() > 0) {
                txt_Norecord_found.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);

                adapter = new NightPatrollingAdapter(NightPatrollingActivity.this, filteredlist);
                recyclerView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                Log.e("list.....size", String.valueOf(filteredlist.size()));

            } else {
                txt_Norecord_found.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                adapter.notifyDataSetChanged();
            }
        }

    }

    /**
     * Returns the held records whose route name, officer name or mobile number contains the query,
     * ignoring case in the default locale. A null officer name is compared as "null".
     */
    public ArrayList<Park_Tree_List_Dto.DutyDetail> applYFilter(String s) {

        ArrayList<Park_Tree_List_Dto.DutyDetail> arrayList = new ArrayList<>();
        String charText = s.toLowerCase(Locale.getDefault());
        // An empty query returns a copy of every held record.
        if (charText.length() == 0) {
            arrayList.addAll(plantDonationListBeans);
        } else {
            // If any record has a null route name or mobile number, an exception stops the loop,
            // and only the matches found before it are returned.
            try {
                for (Park_Tree_List_Dto.DutyDetail parkTree : plantDonationListBeans) {
                    if (parkTree.getRouteName().toLowerCase(Locale.getDefault())
                            .contains(charText) || String.valueOf(parkTree.getDutyOfficerName()).toLowerCase(Locale.getDefault())
                            .contains(charText) || parkTree.getDutyOfficerMobileNo().toLowerCase(Locale.getDefault())
                            .contains(charText)) {
                        arrayList.add(parkTree);
                        Log.e("TAG_KEYWORD1111", charText);
                    } else {
                        Log.e("codition not match", "ohhh no");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Log.e("arrayList size", String.valueOf(arrayList.size()));
        return arrayList;
    }
}
