/*
 * Shows one group member's last known position on a map, with a custom info window giving the
 * member's nickname and last-seen time. onCreate takes the member from the intent and puts it in
 * the static memberList. If Play Services are available, it then requests the map asynchronously,
 * and onMapReady stores the map and calls latLongListForMap to place markers. Each marker is kept
 * in MemberMap against its member, so WindowInfoAdaper can look the member up when its window
 * opens. The map field is set only in onMapReady, so marker and camera methods must run after it.
 */
package com.info.traffic;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.location.Location;
import android.location.LocationListener;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.info.dto.GroupMemberDto;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class MembersLocationOnMapActivity extends AppCompatActivity implements LocationListener,
        OnMapReadyCallback, GoogleMap.OnMapLongClickListener {
    Toolbar mToolbar;
    Button btnBack, btnhelpicon;
    SupportMapFragment fragment;
    /**
     * Filled by latLongListForMap; the keys are the Marker objects returned by addMarker.
     */
    Map<Marker, GroupMemberDto> MemberMap;
    ArrayList<String> urls;
    ArrayList<LatLng> LatLongListForAddress;
    /**
     * Holds every member's position, including (0,0) for blank or zero coordinates; fixZoom fits
     * the camera to these, and entries build up across calls.
     */
    List<LatLng> points = new ArrayList<LatLng>();
    TextView txtAddress;
    TextView txtLastSeen;
    /**
     * Suffix added to the lookup URL built in getInfoWindow.
     */
    String language = "&language=en";
    String destination = "";
    private GoogleMap map;
    /**
     * Static, so every instance of this activity shares it; each onCreate replaces it with a new
     * one-element list.
     */
    static ArrayList<GroupMemberDto> memberList;
    Handler updateUIHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.area_map);
        mToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setDefaultLocale();
        MemberMap = new HashMap<Marker, GroupMemberDto>();
        LatLongListForAddress = new ArrayList<LatLng>();
        // Deserializes the member passed under "MemberDto"; only this one member is shown.
        GroupMemberDto member= (GroupMemberDto) getIntent().getSerializableExtra("MemberDto");
        memberList=new ArrayList<GroupMemberDto>();
        memberList.add(member);
        Log.e("member list size after come from intent",""+memberList.size());
        // Markers are placed later, from onMapReady, once the async map request made here
        // completes.
        showMap();
    }

    //check the Location Service is Running or not
    public boolean isMyServiceRunning(String str) {
        // Compares the fully qualified class name with each running service the system reports and
        // returns true on the first match.
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (str.equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Forces English as the default locale and for resources. Views inflated at 350 keep their
     * text, while later lookups such as the info-window layouts resolve in English.
     */
    public void setDefaultLocale() {
        Locale locale = new Locale("en");
        Locale.setDefault(locale);
        Configuration configuration = new Configuration();
        configuration.locale = locale;
        getResources().updateConfiguration(configuration, getResources().getDisplayMetrics());
    }

    /**
     * Blank coordinates become "0" before parsing. The position always goes into points, but a
     * marker is added only when latitude or longitude is non-zero. E.g. lat "" and lng "" give
     * (0,0): it is recorded in points but gets no marker. Non-numeric text makes
     * Double.parseDouble throw.
     */
    public void latLongListForMap(ArrayList<GroupMemberDto> memberList) {
        for (int i = 0; i < memberList.size(); i++) {
            MarkerOptions ml = new MarkerOptions();
            GroupMemberDto groupMemberDto = memberList.get(i);
            String lat, lng;
            lat = groupMemberDto.getLat();
            lng = groupMemberDto.getLng();
            if (lat.equalsIgnoreCase(""))
                lat = "0";
            if (lng.equalsIgnoreCase(""))
                lng = "0";
            points.add(new LatLng(Double.parseDouble(lat), Double.parseDouble(lng)));
            double dibaScourEmail = Double.parseDouble(lat);
            double dibaScoureOtp = Double.parseDouble(lng);
            if (dibaScourEmail != 0 || dibaScoureOtp != 0) {
                String uImeiNo = "" + groupMemberDto.getImeiNo();
                String fileTitle = groupMemberDto.getGroupName();
                LatLng latLng = new LatLng(dibaScourEmail, dibaScoureOtp);
                ml.position(latLng);
                ml.title(uImeiNo);
                ml.snippet(fileTitle);
                ml.icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ROSE));
                // The camera animates to each marker at zoom 10, so with several members it ends
                // on the last one placed.
                map.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 10));
                // The map keeps a single adapter, which serves all markers, so setting it again
                // per marker only replaces it with an equal one.
                map.setInfoWindowAdapter(new WindowInfoAdaper());
                Marker m = map.addMarker(ml);
                // Links the marker to its member so getInfoWindow can fetch the nickname and date.
                MemberMap.put(m, groupMemberDto);

            }
        }

    }

    /**
     * Fits the camera to all points with 50 px padding, so (0,0) entries widen the bounds. build()
     * throws IllegalStateException when points is empty.
     */
    private void fixZoom() {
        List<LatLng> LatLongList = points;
        LatLngBounds.Builder bc = new LatLngBounds.Builder();

        for (LatLng latLang : LatLongList) {
            bc.include(latLang);
        }
        map.moveCamera(CameraUpdateFactory.newLatLngBounds(bc.build(), 50));
    }

    public void btnBackClick(View view) {
            finish();
    }

    /**
     * getInfoWindow returns a full view, so the map uses it and does not ask getInfoContents,
     * which the map calls only when getInfoWindow returns null.
     */
    class WindowInfoAdaper implements GoogleMap.InfoWindowAdapter {
        List<HashMap<String, String>> list;

        public WindowInfoAdaper() {

        }

        @Override
        public View getInfoContents(Marker marker) {
            LayoutInflater inflater = getLayoutInflater();
            View v = inflater.inflate(R.layout.custom_infowindowplaces, null);
            return v;
        }

        @Override
        public View getInfoWindow(Marker marker) {
            LayoutInflater inflater = getLayoutInflater();

            View v = inflater.inflate(R.layout.custom_info_on_map_closegroup, null);

            ImageView badge = (ImageView) v.findViewById(R.id.badge);
            TextView title = (TextView) v.findViewById(R.id.title);
            // Reassigned on every window open, so the field refers to the most recently built
            // window.
            txtLastSeen = (TextView) v.findViewById(R.id.lastSeen);
            badge.setImageResource(R.drawable.no_avat1);
            GroupMemberDto memberDto = MemberMap.get(marker);
            title.setText(memberDto.getNickName());
            // The created date goes through convertInDateFormat and falls back to the raw text if
            // it does not parse.
            String sncData = convertInDateFormat(memberDto.getCreatedDate());
            txtLastSeen.setText(sncData);


            // Built from the member's raw coordinate strings plus the language suffix, and only
            // logged here.
            String str = "http://maps.googleapis.com/maps/api/geocode/json?latlng=" + memberDto.getLat() + "," + memberDto.getLng() + language;
            Log.e("", str + "&sensor=false");
            if (haveInternet(MembersLocationOnMapActivity.this)) {
                Log.e("in haveinternet check", "in haveinternet check");
            }

            // The map draws this view as a static image, so later changes to it do not show in the
            // open window.
            return v;
        }

    }

    /**
     * Parses input shaped yyyy-MM-dd HH:mm:ss.SSS and reformats it as MM/dd/yyyy HH:mm:ss,
     * dropping the milliseconds. A parse failure, e.g. input without the .SSS part, returns the
     * input unchanged, and null returns an empty string because the exception is swallowed.
     */
    public String convertInDateFormat(String strData)
    {
        String datatosend="";
        DateFormat dateFormat=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
        Date date = null;
        try{
            date= dateFormat.parse(strData);
        }
        catch(Exception e){}
        if (date == null)
            return strData == null ? "" : strData;
        SimpleDateFormat formatter= new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
        datatosend=formatter.format(date);
        Log.e("formated Date",datatosend);
        return datatosend;
    }

    /**
     * Adds a default marker with the given title and zooms to it at level 16; map must already be
     * set by onMapReady.
     */
    public void showMarkerOnLocation(double latitude, double longitude, String name) {
        MarkerOptions option = new MarkerOptions();
        LatLng l = new LatLng(latitude, longitude);
        option.position(l);
        option.title(name);
        option.getIcon();

        map.addMarker(option);
        map.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 16));
    }

    /**
     * If Play Services are missing or unusable, shows the platform's resolution dialog with
     * request code 10 and never requests the map, so no markers are placed.
     */
    public void showMap() {
        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(getBaseContext());
        if (resultCode != ConnectionResult.SUCCESS) {
            int requestCode = 10;
            Dialog dialog = GooglePlayServicesUtil.getErrorDialog(resultCode, this, requestCode);
            dialog.show();
        } else {
            getMapView();
        }
    }

    /**
     * Returns false when there is no active network or it is not connected.
     */
    public static boolean haveInternet(Context ctx) {

        NetworkInfo info = (NetworkInfo) ((ConnectivityManager) ctx
                .getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();

        if (info == null || !info.isConnected()) {
            return false;
        }
        return true;
    }

    /**
     * Uses the same blank-to-"0" conversion as latLongListForMap but keeps every member, zero
     * positions included; an empty list gives an empty result.
     */
    public ArrayList<LatLng> getLatLongListFromMemberList(ArrayList<GroupMemberDto> memberList) {
        ArrayList<LatLng> list = new ArrayList<LatLng>();
        if (memberList.size() > 0) {
            for (int j = 0; j < memberList.size(); j++) {
                String strLatitude = memberList.get(j).getLat();
                String strLongitude = memberList.get(j).getLng();
                if (strLatitude.equalsIgnoreCase(""))
                    strLatitude = "0";
                if (strLongitude.equalsIgnoreCase(""))
                    strLongitude = "0";
                double latitude = Double.parseDouble(strLatitude);
                double longitude = Double.parseDouble(strLongitude);
                LatLng latLng = new LatLng(latitude, longitude);
                list.add(latLng);
            }
        }
        return list;
    }

    /**
     * Builds one reverse-geocoding URL per point, in input order, without the language suffix used
     * in getInfoWindow.
     */
    public ArrayList<String> createUrlListFromLatLongList(ArrayList<LatLng> latLong) {
        ArrayList<String> list = new ArrayList<String>();
        for (int q = 0; q < latLong.size(); q++) {
            LatLng latlong = latLong.get(q);
            String strUrl = "http://maps.googleapis.com/maps/api/geocode/json?latlng=" + latLong.get(q).latitude + "," + latLong.get(q).longitude;
            list.add(strUrl);
        }
        return list;
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        // The toolbar's up arrow, enabled in onCreate, closes the screen.
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    private void getMapView() {

        // Takes the map fragment declared in the layout; getMapAsync calls onMapReady on the main
        // thread once the map is ready.
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);

    }

    @Override
    public void onLocationChanged(Location location) {
    }

    @Override
    public void onMapLongClick(LatLng latLng) {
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

    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;
        // The my-location layer turns on if either location permission is granted; if neither is,
        // markers are still placed but the device's own position is not shown.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                        || ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            map.setMyLocationEnabled(true);
        }
        map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        map.setOnMapLongClickListener(this);
        // Runs after map is assigned, since marker placement and camera moves use it.
        latLongListForMap(memberList);
    }

}
