/*
 * Lets the user draw a closed area on a map by tapping points, then stores it as one text record
 * and moves on to the SOS setup or timer screen. Saved points are parsed by splitLatLongToDraw in
 * onCreate, and once the map arrives in onMapReady they are drawn and location tracking starts.
 * Taps, marker clicks and the undo and clear buttons all edit the shared latlonglist and then call
 * drawMap, which wipes the map and redraws every marker and the connecting line. Save turns the
 * list back into "lat,lon:lat,lon" text through FencingFunction.
 */
package com.info.traffic;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.info.dto.LatLong;
import com.info.dto.SosDto;
import com.info.quickaction.ActionItem;
import com.info.quickaction.QuickAction;
import com.info.service.FencingFunction;
import com.info.service.SosService;

import java.util.ArrayList;
import java.util.List;

public class DrawGeoFencing extends AppCompatActivity
        implements LocationListener,
        GoogleMap.OnMapClickListener,
        GoogleMap.OnMarkerClickListener,
        OnMapReadyCallback,
        GoogleMap.OnMapLongClickListener {
    /**
     * Filled by getAddress, which replaces it with a new builder on every call, so it holds only
     * the latest address text.
     */
    StringBuilder strReturnedAddress = new StringBuilder();
    final int RQS_GooglePlayServices = 1;
    Dialog helpDialog, myDialog;
    TextView tvLocInfo;
    Geocoder geocoder;
    EditText edtpassword, edtoldpassword, edtconfirmpassword;
    // Shared Preferences
    public static final String KEY_PREFS = "PREFS";
    public static final String KEY_PASSWORD = "password";
    /**
     * Position from the last known fix in GetLocation; it starts at 0 when there was no fix.
     */
    double mLatitude = 0;
    double mLongitude = 0;
    LocationManager locationManager;
    Location location, myLocation;
    public boolean isfirsttime = true;
    FencingFunction fencingFunction;
    /**
     * Fence vertices in tap order; map taps, undo, clear-all, marker clicks and save all read or
     * change it, and drawMap renders it.
     */
    ArrayList<LatLng> latlonglist = new ArrayList<LatLng>();
    Button btnclrall, btnclrlast, btnsave, btnhelp;
    ImageView btnmap_view;
    ProgressDialog progDailog;
    QuickAction quickAction;
    private static final int ID_NORMAL = 1;
    private static final int ID_HYBRID = 2;
    private static final int ID_SATELLITE = 3;
    PolygonOptions polygonOptions;
    Polygon polygon;
    /**
     * Zoom used when GetLocation centres the camera on the last known position.
     */
    int ZOOM_LEVEL = 18;
    SupportMapFragment fm;
    /**
     * Latest fix from onLocationChanged. Until the first update arrives it stays 0, and drawMap
     * leaves out its own-position marker.
     */
    double latitude;
    double longitude;
    Toolbar mToolbar;
    Marker marker = null;
    /**
     * Rebuilt by drawMap so that index i holds the marker for latlonglist index i; onMarkerClick
     * reads entry 0 as the start point.
     */
    public ArrayList<Marker> markerList = new ArrayList<Marker>();
    boolean markerClicked;
    private GoogleMap myMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.drawfancing);

        mToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        latlonglist = new ArrayList<>();
        fencingFunction = new FencingFunction(getApplicationContext());


        TextView mTitile_Textview = mToolbar.findViewById(R.id.toolbar_title);
        mTitile_Textview.setText(getResources().getString(R.string.e_laxman_rekha));

        // Map setup and the buttons are wired only when Play services are ready; otherwise only
        // the error dialog is shown and the screen stays inert.
        int status = GooglePlayServicesUtil
                .isGooglePlayServicesAvailable(getBaseContext());

        if (status != ConnectionResult.SUCCESS) { // Google Play Services are
            // not available

            int requestCode = 10;
            android.app.Dialog dialog = GooglePlayServicesUtil
                    .getErrorDialog(status, this, requestCode);
            dialog.show();

        } else { // Google Play Services are available

            // getMapAsync reports back through onMapReady rather than at once, which is what lets
            // the list loaded at the end of this branch be drawn there.
            getMapView();
            markerClicked = false;

            btnclrall = (Button) findViewById(R.id.btnclearall);
            btnclrlast = (Button) findViewById(R.id.btnerashlast);
            btnsave = (Button) findViewById(R.id.btnsave);

            btnclrall.setOnClickListener(new OnButtonClick());
            btnclrlast.setOnClickListener(new OnButtonClick());
            btnsave.setOnClickListener(new OnButtonClick());

            btnmap_view = (ImageView) findViewById(R.id.btnmap_view);
            btnmap_view.setOnClickListener(new OnButtonClick());
            // Replaces the empty list with the stored fence, so a fence saved earlier shows up
            // again for editing.
            latlonglist = splitLatLongToDraw(fencingFunction.getFencingToDraw());
        }
    }

    /**
     * Parses "lat,lon:lat,lon" text into points, trimming each number. A part without exactly two
     * comma-separated fields is logged and skipped, so "22.7,75.8:abc" gives one point. Any
     * exception, such as a bad number in "22.7,x:1,2", is swallowed, and the points parsed before
     * it are returned.
     */
    public static ArrayList<LatLng> splitLatLongToDraw(String strlist) {

        ArrayList<LatLng> ll = new ArrayList<>();

        try {

            Log.e("Lat Longs", strlist);
            String[] latlong_list = strlist.split(":");

            for (int i = 0; i < latlong_list.length; i++) {

                String[] sl = latlong_list[i].split(",");

                Log.e("Size", "" + sl.length);
                if (sl.length == 2) {
                    Log.e("LATITUDE", sl[0]);
                    Log.e("Longitude", sl[1]);

                    ll.add(new LatLng(Double.parseDouble(sl[0].trim()), Double.parseDouble(sl[1].trim())));
                } else {
                    Log.e("Do not split", "device id");
                }
            }
        } catch (Exception e) {
        }

        return ll;
    }

    public void btnBackClick(View view) {
        finish();
    }

    public void BtnClick(View view) {
        helpDialog();
    }

    private void getMapView() {
        // Assumes the layout holds a SupportMapFragment with id map; the result arrives later in
        // onMapReady.
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        mapFragment.getMapAsync(DrawGeoFencing.this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        myMap = googleMap;


        // Without either location permission the method returns before any listener is set, so
        // taps do nothing and neither the stored fence nor the position is shown.
        if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        myMap.setMyLocationEnabled(true);

        myMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        myMap.setOnMapClickListener(this);
        myMap.setOnMapLongClickListener(this);
        myMap.setOnMarkerClickListener(this);
        // The stored fence is drawn before GetLocation, because drawMap clears the map and would
        // remove the position marker GetLocation adds.
        drawMap(latlonglist);
        GetLocation();
    }

    /**
     * Builds a new menu on every tap of the map-view button; the button handler must call this
     * before quickAction.show.
     */
    public void setQuickActionMenu() {

        ActionItem itemNormal = new ActionItem(ID_NORMAL, "Normal",
                getResources().getDrawable(R.drawable.normalicn));

        ActionItem itemHybrid = new ActionItem(ID_HYBRID, "Hybrid",
                getResources().getDrawable(R.drawable.hybridicn));

        ActionItem itemSatellite = new ActionItem(ID_SATELLITE, "Satellite",
                getResources().getDrawable(R.drawable.satelliteicn));

        // Non-sticky items let the popup close after a choice.
        itemNormal.setSticky(false);
        itemHybrid.setSticky(false);
        itemSatellite.setSticky(false);

        quickAction = new QuickAction(this, 1);

        quickAction.addActionItem(itemNormal);
        quickAction.addActionItem(itemHybrid);
        quickAction.addActionItem(itemSatellite);

        quickAction
                .setOnActionItemClickListener(new QuickAction.OnActionItemClickListener() {
                    @Override
                    public void onItemClick(QuickAction source, int pos,
                                            int actionId) {
                        ActionItem actionItem = quickAction
                                .getActionItem(pos);

                        // The item's action id, not its position, picks the map type, so item
                        // order in the popup does not matter.
                        if (actionId == ID_NORMAL) {
                            myMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                        }
                        if (actionId == ID_HYBRID) {
                            myMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
                        }

                        if (actionId == ID_SATELLITE) {
                            myMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
                        }

                    }
                });

        quickAction.setOnDismissListener(new QuickAction.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
    }


    /**
     * Asks for GPS updates every 2000 ms with no minimum distance, delivered to onLocationChanged.
     * The request is made even when GPS is off, in which case the enable-GPS dialog is shown as
     * well.
     */
    private void GetLocation() {


        // Getting LocationManager object from System Service
        // LOCATION_SERVICE
        locationManager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);

        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 2000, 0, this);
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            createGpsDisabledAlert();
        }


        // The last GPS fix is preferred. If there is none, the last network fix is tried, and if
        // that is missing too a message is shown and the camera is not moved.
        location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        Log.e("Location", location + "");

        if (location != null) {
            mLatitude = location.getLatitude();
            mLongitude = location.getLongitude();
            LatLng latLang = new LatLng(mLatitude, mLongitude);
            // This marker lasts only until the next drawMap call clears the map.
            myMap.addMarker(new MarkerOptions().position(latLang));

            myMap.moveCamera(CameraUpdateFactory.newLatLng(latLang));
            myMap.animateCamera(CameraUpdateFactory
                    .zoomTo(ZOOM_LEVEL));

        } else {

            // fall back to the last network location
            location = locationManager
                    .getLastKnownLocation(LocationManager.NETWORK_PROVIDER);

            if (location != null) {
                mLatitude = location.getLatitude();
                mLongitude = location.getLongitude();
                LatLng latLang = new LatLng(mLatitude, mLongitude);
                myMap.addMarker(new MarkerOptions().position(latLang));

                myMap.moveCamera(CameraUpdateFactory.newLatLng(latLang));
                myMap.animateCamera(CameraUpdateFactory
                        .zoomTo(ZOOM_LEVEL));

            } else {

                GpsAlertBox(getApplicationContext().getResources()
                        .getString(R.string.GPSMESSAGE), this);
            }

        }

    }


    /**
     * A plain message box whose OK button only closes it.
     */
    public void GpsAlertBox(String str, Context context) {
        new AlertDialog.Builder(context)
                .setTitle("Message!")
                .setMessage(str)
                .setPositiveButton("OK",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                            }
                        }).show();
    }


    /**
     * Not cancelable, so the user must pick a button: Enable opens the system location settings
     * and No Thanks closes this screen.
     */
    private void createGpsDisabledAlert() {
        AlertDialog.Builder localBuilder = new AlertDialog.Builder(this);
        localBuilder
                .setMessage("GPS is disabled! Would you like to enable it?")
                .setCancelable(false)
                .setPositiveButton("Enable GPS",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                DrawGeoFencing.this.showGpsOptions();
                            }
                        });
        localBuilder.setNegativeButton("No Thanks",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        dialog.cancel();
                        DrawGeoFencing.this.finish();
                    }
                });
        localBuilder.create().show();
    }

    private void showGpsOptions() {
        // The request code is not handled anywhere here, so coming back from settings does not
        // trigger a refresh.
        startActivityForResult(
                new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 12345);
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onMapClick(LatLng latlon) {

        myMap.animateCamera(CameraUpdateFactory.newLatLng(latlon));

        markerClicked = false;
        myMap.addMarker(new MarkerOptions().position(latlon).title(latlon.toString()));

        latlonglist.add(latlon);
        drawMap(latlonglist);
        markerClicked = false;

        Log.e("click map", "click map.......");

        LatLong l = new LatLong();
        l.setLat(latlon.latitude);
        l.setLon(latlon.longitude);

    }
    @Override
    public void onMapLongClick(LatLng latLng) {

    }

    /**
     * Like splitLatLongToDraw but builds LatLong objects, does not trim and does not catch errors,
     * so a bad number throws NumberFormatException to the caller.
     */
    public ArrayList<LatLong> splitBitLatLong(String strlist) {
        ArrayList<LatLong> ll = new ArrayList<>();
        String[] latlong_list = strlist.split(":");

        for (int i = 0; i < latlong_list.length; i++) {
            String[] sl = latlong_list[i].split(",");
            LatLong l = new LatLong();

            if (sl.length == 2) {
                l.setLat(Double.parseDouble(sl[0]));
                l.setLon(Double.parseDouble(sl[1]));
                ll.add(l);
            }
        }

        return ll;
    }


    /**
     * Redraws everything from scratch: the first point is titled "Start Point", the last "End
     * Point" and the rest have no title. For a single point both branches run, so two markers sit
     * on that spot and markerList keeps the End Point one. The fence appears as an open line, and
     * it closes only when the first point is repeated at the end of the list.
     */
    public void drawMap(final ArrayList<LatLng> latlonglist) {
        Log.e("draw map", "draw map******");
        // Clearing the map also drops the position marker and any tap markers, so every caller
        // must go through here to keep the map and the list in step.
        myMap.clear();
        markerList.clear();

        for (int i = 0; i < latlonglist.size(); i++) {

            Marker marker = null;


            if (i == 0) {
                marker = myMap.addMarker(new MarkerOptions().position(latlonglist.get(i)).title("Start Point"));
            }
            if (i == latlonglist.size() - 1) {
                marker = myMap.addMarker(new MarkerOptions().position(latlonglist.get(i)).title("End Point"));
            }

            if (i > 0 && i < latlonglist.size() - 1) {
                marker = myMap.addMarker(new MarkerOptions().position(latlonglist.get(i)));
            }

            markerList.add(marker);
        }

        // Marks the latest fix from onLocationChanged, once one has arrived.
        if (!isfirsttime) {
            LatLng latlong = new LatLng(latitude, longitude);
            myMap.addMarker(new MarkerOptions().position(latlong));
        }

        myMap.addPolyline(new PolylineOptions().addAll(latlonglist).color(Color.parseColor("#AD002A")).width(2));


    }


    @Override
    public boolean onMarkerClick(Marker marker) {

        if (markerList.size() != 0) {
            Log.e("marker click", "marker click*******" + markerList.size());

            // clicking the start point closes the fence
            if (marker.getPosition().latitude == markerList.get(0).getPosition().latitude) {

                Log.e("marker click", "marker click****if***");
                LatLng lng = latlonglist.get(0);
                latlonglist.add(lng);

                drawMap(latlonglist);
            }
        }

        // Returning false keeps the map's default marker handling, such as the info window.
        return false;
    }

    @Override
    public void onLocationChanged(Location location) {
        latitude = location.getLatitude();
        longitude = location.getLongitude();

        Log.e("location change", "location change**");
        LatLng latLang = new LatLng(latitude, longitude);

        isfirsttime = false;
    }

    /**
     * Asks the Geocoder for at most one result and joins its address lines with newlines. Any
     * exception, such as having no geocoding backend, yields "UnKnown Location".
     */
    private String getAddress(double latitude, double longitude) {


        try {
            geocoder = new Geocoder(this);
            strReturnedAddress = new StringBuilder();

            List<Address> addresses = geocoder.getFromLocation(latitude,
                    longitude, 1);
            if (addresses != null) {
                Address returnedAddress = addresses.get(0);
                for (int i = 0; i <= returnedAddress.getMaxAddressLineIndex(); i++) {
                    strReturnedAddress.append(
                            returnedAddress.getAddressLine(i)).append("\n");
                }

                Log.d("Current Address", strReturnedAddress.toString());


            }
        } catch (Exception e) {
            strReturnedAddress = new StringBuilder("UnKnown Location");
            e.printStackTrace();
        }
        return (strReturnedAddress.toString());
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
     * One listener serves every button, told apart by view id; each id check is separate, so at
     * most one branch matches a given view.
     */
    class OnButtonClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.btnclearall) {
                showExitDialog();
            }
            if (v.getId() == R.id.btnerashlast) {
                // Undo removes the newest vertex, including a repeated start point added by
                // closing, and does nothing on an empty list.
                if (latlonglist.size() > 0) {
                    latlonglist.remove(latlonglist.size() - 1);
                    drawMap(latlonglist);
                }
            }
            if (v.getId() == R.id.btnsave) {

                ArrayList<SosDto> sos_list = new SosService(DrawGeoFencing.this)
                        .getList();

                Context context = getApplicationContext();
                // A fresh FencingFunction from the application context, separate from the field of
                // the same name.
                FencingFunction fencingFunction = new FencingFunction(context);

                String latlong = "";
                if (latlonglist.size() > 0) {

                    Log.e("size....", "..." + latlonglist.size());

                    // Saving needs at least three points. One or two points show the safe-zone
                    // dialog, and an empty list shows a toast.
                    if (latlonglist.size() > 2) {
                        // Closes the shape on the map by appending the first point to the list
                        // when markers exist and it is not already closed. For taps A, B and C
                        // the list becomes A,B,C,A, and the string built below becomes A:B:C:A.
                        drawLineSaveMap(latlonglist);

                        // The old fence is deleted first, so only one record is kept, saved under
                        // id 1.
                        fencingFunction.deletAll();

                        String str = "";
                        Double lat = latitude, lon = longitude;
                        for (int i = 0; i < latlonglist.size(); i++) {

                            LatLng ll = latlonglist.get(i);

                            if (i == 0) {
                                lat = ll.latitude;
                                lon = ll.longitude;
                            }
                            if (!str.equals("")) {
                                str += ":";
                            }
                            str += ll.latitude + "," + ll.longitude;
                        }


                        // the first point is appended again to close the fence, unless already closed
                        LatLong l = new LatLong();
                        latlong = str;
                        if (!latlonglist.get(latlonglist.size() - 1).equals(latlonglist.get(0))) {
                            latlong += ":" + lat + "," + lon;
                        }
                        l.setLatlong(latlong);
                        l.setId(1);

                        fencingFunction.addInfo(l);
                        Log.e("Before", fencingFunction.getValue());

                        // Resets the stored message state to "false" together with each new fence.
                        fencingFunction.deletAllMessage();

                        fencingFunction.addSendMessage("false");


                        // With no SOS contacts saved, the user is sent to set them up, tagged with
                        // from=rekha; otherwise the timer screen opens with empty revertMsg and
                        // status extras.
                        if (sos_list.size() == 0) {


                            Intent i = new Intent(DrawGeoFencing.this,
                                    SOSActivity.class);
                            i.putExtra("from", "rekha");
                            startActivity(i);


                        } else {

                            Intent intent = new Intent(DrawGeoFencing.this, HelpMeTimerActivity.class);
                            intent.putExtra("revertMsg", "");
                            intent.putExtra("status", "");
                            startActivity(intent);

                        }

                    } else {

                        showAlertDialog();
                    }

                } else {

                    Toast t = Toast.makeText(getApplicationContext(), "Please Create Fencing First", Toast.LENGTH_LONG);
                    t.show();
                }

                Log.e("Lat Long String", latlong);
            }
            if (v.getId() == R.id.btnBack) {
                DrawGeoFencing.this.finish();
            }
            if (v.getId() == R.id.btnmap_view) {
                setQuickActionMenu();
                quickAction.show(v);

            }

        }
    }

    /**
     * Clearing all asks for confirmation first; the answer is handled by OnDialogButtonClick.
     */
    private void showExitDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(DrawGeoFencing.this);
        builder.setTitle("Confirmation");
        builder.setMessage("Are you sure you want to clear All ?");
        builder.setPositiveButton("Yes", new OnDialogButtonClick());
        builder.setNegativeButton("No", new OnDialogButtonClick());
        builder.create().show();
    }

    class OnDialogButtonClick implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            // -1 and -2 are the positive and negative button codes of DialogInterface. Yes empties
            // the list and the map; markerList keeps its old entries until the next drawMap.
            switch (which) {
                case -1:
                    latlonglist.clear();
                    myMap.clear();
                    break;
                case -2:
                    dialog.cancel();
                    break;
            }
        }
    }

    /**
     * Builds a new untitled dialog each time, showing the fence-creation help text, and closes it
     * with its own button.
     */
    private void helpDialog() {

        helpDialog = new Dialog(this);
        helpDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        helpDialog.setContentView(R.layout.helpdialog);

        Button btnCloseD = (Button) helpDialog.findViewById(R.id.btnCloseD);
        TextView tvtitle = (TextView) helpDialog.findViewById(R.id.txttitle);
        TextView tvDetail = (TextView) helpDialog.findViewById(R.id.txtdetail);

        tvtitle.setText("Create Geo-Fencing");
        tvDetail.setText(R.string.createfencing_content);


        btnCloseD.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                helpDialog.dismiss();
            }
        });
        helpDialog.show();
    }

    /**
     * Appends the first point only when the list has more than two points, drawMap has already
     * made markers and the list is not already closed; otherwise the list is left as it is.
     */
    private void drawLineSaveMap(ArrayList<LatLng> latlonglist) {
        if (latlonglist.size() > 2) {

            if (markerList.size() != 0
                    && !latlonglist.get(latlonglist.size() - 1).equals(latlonglist.get(0))) {
                Log.e("marker click", "marker click@@@@@@@" + markerList.size());
                LatLng lng = latlonglist.get(0);
                latlonglist.add(lng);

                drawMap(latlonglist);

            }

        }
    }

    /**
     * Shown when save is pressed with only one or two points; the choice is handled by
     * OnDialogSosButtonClick.
     */
    private void showAlertDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(DrawGeoFencing.this);
        builder.setTitle(getResources().getString(R.string.e_laxman_rekha));
        builder.setMessage(getResources().getString(R.string.my_safe_zone_message));
        builder.setPositiveButton(getResources().getString(R.string.ok), new OnDialogSosButtonClick());
        builder.setNegativeButton(getResources().getString(R.string.cancel), new OnDialogSosButtonClick());
        builder.create().show();
    }

    class OnDialogSosButtonClick implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            // OK closes the dialog and keeps the points for more editing, while Cancel also closes
            // this screen.
            switch (which) {

                case -1:
                    dialog.cancel();
                    break;
                case -2:
                    dialog.cancel();
                    finish();
                    break;
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        MenuInflater menuInflater = new MenuInflater(this);
        menuInflater.inflate(R.menu.mymenu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;

            case R.id.About:

                if (haveInternet(DrawGeoFencing.this)) {
                    Intent iAbout = new Intent(DrawGeoFencing.this, AboutCitizenCOPActivity.class);
                    iAbout.putExtra("Title", getResources().getString(R.string.about_citizen_cop_menu));
                    iAbout.putExtra("Link", "http://www.safety-info.example/?page_id=1039");
                    startActivity(iAbout);
                } else {
                    Toast.makeText(DrawGeoFencing.this, "No Internet Connection", Toast.LENGTH_SHORT).show();
                }


                break;

            case R.id.Declimer:

                if (haveInternet(DrawGeoFencing.this)) {
                    Intent iDeclier = new Intent(DrawGeoFencing.this, AboutCitizenCOPActivity.class);
                    iDeclier.putExtra("Title", getResources().getString(R.string.diclaimer_menu));
                    iDeclier.putExtra("Link", "http://www.safety-info.example/?page_id=1042");
                    startActivity(iDeclier);
                } else {
                    Toast.makeText(DrawGeoFencing.this, "No Internet Connection", Toast.LENGTH_SHORT).show();
                }

                break;

            case R.id.DevlopedBy:

                if (haveInternet(DrawGeoFencing.this)) {
                    Intent iDeveloped = new Intent(DrawGeoFencing.this, AboutCitizenCOPActivity.class);
                    iDeveloped.putExtra("Title", getResources().getString(R.string.developer_menu));
                    iDeveloped.putExtra("Link", "http://www.safety-info.example/?page_id=1035");
                    startActivity(iDeveloped);
                } else {
                    Toast.makeText(DrawGeoFencing.this, "No Internet Connection", Toast.LENGTH_SHORT).show();
                }

                break;


            case R.id.help:
                helpDialog();
                break;
        }

        // Every branch still ends in the superclass call, whose result is returned.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {

        return super.onPrepareOptionsMenu(menu);

    }

    /**
     * Returns true only when there is an active network and it reports itself connected; no active
     * network gives null info and false. It does not check that the internet can actually be
     * reached.
     */
    public static boolean haveInternet(Context ctx) {

        NetworkInfo info = ((ConnectivityManager) ctx
                .getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();

        if (info == null || !info.isConnected()) {
            return false;
        }
        return true;
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        if (locationManager != null) {
            locationManager.removeUpdates(this);
        }
        super.onDestroy();

    }

    @Override
    public void onStop() {
        super.onStop();
    }


}
