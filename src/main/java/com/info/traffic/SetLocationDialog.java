/*
 * Map screen that lets the user pick a location and returns it to the calling activity as an
 * address string plus latitude and longitude strings. onCreate reads the language setting, wires
 * the views, starts a location lookup through GetLocationLatitudeLongitude, starts a pin animation
 * and asks the map fragment for the map. A 5-second timer polls for a position fix,
 * reverse-geocodes it into the text field and moves the camera. Every later camera move
 * re-geocodes the map centre into address, s_lat and s_longi. Typing a place and tapping search
 * geocodes it forward and moves the map there. Back packs address, s_lat and s_longi into the
 * result intent.
 */
package com.info.traffic;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.List;
import java.util.Locale;
import java.util.Timer;
import com.info.CitizenEye.GetLocationLatitudeLongitude;
import java.util.TimerTask;

public class SetLocationDialog extends FragmentActivity implements OnMapReadyCallback, GoogleMap.OnMapLongClickListener {

    boolean isfirsttime = false;
    /**
     * Zoom used when centring on the last known location and after an address search.
     */
    public static int ZOOM_LEVEL = 15;
    public static String ADDRESS = "address";
    ImageView imgSearch, iv1;
    /**
     * language is a query suffix appended to the geocode URL built in the camera listener;
     * destination is the marker title, and updateUIHandler copies it into the text field.
     */
    String address = "", destination = "Address Not Found", language = "&language=en", str_finaladdress = "";
    private GoogleMap myMap;
    EditText btncurrentlocation;
    LocationManager locationManager;
    MyLocationListener myLocationListener;
    Location location;
    AnimationDrawable Anim;
    private Timer mTimer1;
    private TimerTask mTt1;
    private Handler mTimerHandler = new Handler();
    private boolean gps_enabled = false;
    private boolean network_enabled = false;
    /**
     * sourcelat/sourcelng are filled from GetLocation and MyLocationListener;
     * destinationlat/destinationlng hold the current camera centre.
     */
    double sourcelat = 0.0, sourcelng = 0.0, destinationlat, destinationlng;
    /**
     * Static, so every instance shares it; each call to initialize replaces it with a new helper
     * bound to this activity.
     */
    public static GetLocationLatitudeLongitude getLocationLatitudeLongitude;

    StringBuilder strReturnedAddress;
    String CityName = "";
    String StateName = "";
    String CountryName = "";
    /**
     * String coordinates returned by setResponse. The timer, the camera listener and the search
     * each overwrite them, so the last writer wins; they stay null if none of these has run.
     */
    String s_lat, s_longi;

    /**
     * Created while the activity object is built, so it binds to the main thread's looper; message
     * 0 shows destination in the text field.
     */
    Handler updateUIHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                btncurrentlocation.setText(destination);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.set_location_dialog);
        setLanguage();
        // initialize needs the layout set above for findViewById. getMapView runs last, so
        // onMapReady can rely on the views and the location helper already existing.
        initialize();
        setAnimation();
        getMapView();
    }

    public void setLanguage() {
        SharedPreferences settings = getSharedPreferences("ContactFile", MODE_PRIVATE);
        // A stored 1 selects Hindi; 0, a missing value (default 2) or any other value selects
        // English.
        switch (settings.getInt("last_language", 2)) {
            case 0:
                this.language = "&language=en";
                break;
            case 1:
                this.language = "&language=hi";
                break;
            default:
                this.language = "&language=en";
                break;
        }
    }

    /**
     * Builds a looping two-frame pin animation at 200 ms per frame and starts it 5 s later. Any
     * exception, such as a drawable that is not a BitmapDrawable, is swallowed, leaving the image
     * without animation.
     */
    public void setAnimation() {
        this.iv1 = (ImageView) super.findViewById(R.id.pgAddress);
        try {
            BitmapDrawable bd2 = (BitmapDrawable) super.getResources().getDrawable(R.drawable.pindownjpg);
            BitmapDrawable bd3 = (BitmapDrawable) super.getResources().getDrawable(R.drawable.pinupjpg);
            Anim = new AnimationDrawable();
            Anim.addFrame(bd2, 200);
            Anim.addFrame(bd3, 200);
            Anim.setOneShot(false);
            iv1.setImageDrawable(Anim);
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    Anim.start();
                }
            }, 5000);
        } catch (Exception e) {
        }
    }

    public void initialize() {
        btncurrentlocation = (EditText) super.findViewById(R.id.btncurrentlocation);

        iv1 = (ImageView) super.findViewById(R.id.pgAddress);
        imgSearch = (ImageView) super.findViewById(R.id.imgsearch);
        imgSearch.setOnClickListener(new OnButtonClick());
        getLocationLatitudeLongitude = new GetLocationLatitudeLongitude(this);

        // With location on, the timer is started because getLatitude and getLongitude may still be
        // 0.0 here; the timer keeps checking until a fix appears. The two calls before startTimer
        // discard their results.
        if (CommanFunction.CheckGpsStatus(this)) {
            Log.e("Location Setting is enabled", "Location setting is enabled");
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
    }

    /**
     * Returns extras "address", "lat" and "lng" with RESULT_OK and finishes the activity.
     */
    public void setResponse() {
        Intent returnIntent = new Intent();
        returnIntent.putExtra(ADDRESS, address);
        Log.e("lat__lng at time of backpress------------------------------------------------", s_lat + " " + s_longi + " " + address);
        Log.e("lat__lng----------------------------------------------------------address", address);

        returnIntent.putExtra("lat", s_lat);
        returnIntent.putExtra("lng", s_longi);
        setResult(RESULT_OK, returnIntent);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer stops queued polls from touching views after destruction; the
        // listener removed next is the one GetLocation registered.
        if (mTimer1 != null) {
            mTimer1.cancel();
        }
        if (locationManager != null && myLocationListener != null) {
            locationManager.removeUpdates(myLocationListener);
        }
        super.onDestroy();
    }

    private void GetLocation() {
        try {
            locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            // Asks for GPS updates with a minimum interval of 2000 ms and no minimum distance; the
            // listener is stored so onDestroy can unregister it.
            locationManager.requestLocationUpdates(
                    LocationManager.GPS_PROVIDER, 2000, 0,
                    myLocationListener = new MyLocationListener());

            if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                createGpsDisabledAlert();
            }

            location = locationManager
                    .getLastKnownLocation(LocationManager.GPS_PROVIDER);
            Log.e("Location------jordan here", "" + location);

            // Falls back to the last network fix when there is no last GPS fix; if both are null,
            // sourcelat and sourcelng keep their previous values.
            if (location == null) {

                Location network_loc = null;
                network_loc = locationManager
                        .getLastKnownLocation(LocationManager.NETWORK_PROVIDER);

                location = network_loc;
                if (network_loc != null) {
                    sourcelat = network_loc.getLatitude();
                    sourcelng = location.getLongitude();
                }

            } else {
                sourcelat = location.getLatitude();
                sourcelng = location.getLongitude();
            }
        } catch (Exception ex) {
            // Any failure here, including a SecurityException when permission is missing, is only
            // logged.
            Log.e("Exception in setlocation", ex.toString());
        }
    }

    private void createGpsDisabledAlert() {
        AlertDialog.Builder builder = new AlertDialog.Builder(SetLocationDialog.this);
        // Not cancelable, so the user must pick one of the two buttons; the negative one only
        // dismisses the dialog.
        builder.setMessage("GPS is disabled! Would you like to enable it?")
                .setCancelable(false)
                .setPositiveButton("Enable GPS", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        showGpsOptions();
                    }
                });
        builder.setNegativeButton("No Thanks", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {

                dialog.cancel();

            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    private void showGpsOptions() {
        Intent gpsOptionsIntent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        // Opens the system location settings with request code 12345.
        startActivityForResult(gpsOptionsIntent, 12345);
    }

    public static boolean haveInternet(Context ctx) {
        NetworkInfo info = ((ConnectivityManager) ctx.getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // True only when there is an active network and it reports connected.
        return (info != null && info.isConnected());
    }

    class OnButtonClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            getLatLongByAddress(btncurrentlocation.getText().toString());
        }
    }

    @Override
    public void onBackPressed() {
        // setResponse already calls finish, so the result is set before the default back handling
        // runs.
        setResponse();
        super.onBackPressed();
    }

    public class MyLocationListener implements LocationListener {

        /**
         * Each non-null GPS fix overwrites sourcelat and sourcelng; the other callbacks do
         * nothing.
         */
        public void onLocationChanged(Location location1) {

            if (location1 != null) {
                sourcelat = location1.getLatitude();
                sourcelng = location1.getLongitude();
            }

        }

        public void onProviderDisabled(String provider) {

        }

        public void onProviderEnabled(String provider) {

        }

        public void onStatusChanged(String provider, int status, Bundle extras) {

        }

    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.myMap = googleMap;
        myMap.clear();

        // Needs either fine or coarse permission. Without both, the method returns early, so none
        // of the listeners below are set and camera moves never update the address.
        if ((ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)
                || (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
            myMap.setMyLocationEnabled(true);
        } else {
            return;
        }

        myMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        myMap.getUiSettings().setZoomControlsEnabled(true);
        myMap.setOnMapLongClickListener(SetLocationDialog.this);
        setMapLocation();

        myMap.setOnMyLocationButtonClickListener(new GoogleMap.OnMyLocationButtonClickListener() {

            @Override
            public boolean onMyLocationButtonClick() {
                getLocationLatitudeLongitude.checkLocationSettings();
                startTimer();
                // Returning false keeps the map's default behaviour of centring on the user,
                // alongside the restarted polling.
                return false;
            }

        });

        myMap.setOnCameraChangeListener(new GoogleMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition position) {
                // Runs on every camera change. It clears all markers, reverse-geocodes the centre
                // on the main thread and overwrites s_lat, s_longi and address; the built URL is
                // only logged.
                myMap.clear();
                String webserviceURLString = "http://maps.googleapis.com/maps/api/geocode/json?latlng=" + position.target.latitude + "," + position.target.longitude + language;
                Log.e("", webserviceURLString + "&sensor=false");
                destinationlat = position.target.latitude;
                destinationlng = position.target.longitude;
                Log.e("centerLat---------------", String.valueOf(destinationlat));
                Log.e("centerLong--------------", String.valueOf(destinationlng));

                s_lat = String.valueOf(destinationlat);
                s_longi = String.valueOf(destinationlng);
                address = GetAddressNew(String.valueOf(destinationlat), String.valueOf(destinationlng));
                btncurrentlocation.setText(address);
                Log.e("address----------------", address);

                // Without internet the text field shows a notice, but address keeps whatever
                // GetAddressNew returned.
                if (!CommanFunction.haveInternet(getApplicationContext())) {
                    destination = "Address Not found";
                    btncurrentlocation.setText("No Internet Connection");

                }
            }
        });
    }

    private void startTimer() {

        // poll every 5 seconds until the location API reports a position
        if (mTimer1 != null) {
            // Cancels any earlier timer so two pollers never run at once.
            mTimer1.cancel();
        }
        mTimer1 = new Timer();
        mTt1 = new TimerTask() {
            public void run() {
                // The Timer thread only posts to mTimerHandler, so the UI work below runs on the
                // main thread.
                mTimerHandler.post(new Runnable() {
                    public void run() {

                        Log.e("lat long by location api....", getLocationLatitudeLongitude.getLatitude() + ", " + getLocationLatitudeLongitude.getLongitude());

                        // A position counts as missing only when both coordinates print as "0.0";
                        // for example, 0.0 with 77.2 counts as a fix.
                        if (String.valueOf(getLocationLatitudeLongitude.getLatitude()).equalsIgnoreCase("0.0") && String.valueOf(getLocationLatitudeLongitude.getLongitude()).equalsIgnoreCase("0.0")) {
                            btncurrentlocation.setText("Please Wait, Getting Address...");

                        } else {
                            s_lat = getLocationLatitudeLongitude.getLatitude() + "";
                            s_longi = getLocationLatitudeLongitude.getLongitude() + "";
                            Log.e("inside address else", "inside address else");
                            address = GetAddressNew(String.valueOf(getLocationLatitudeLongitude.getLatitude()), String.valueOf(getLocationLatitudeLongitude.getLongitude()));
                            btncurrentlocation.setText(address);
                            Log.e("address", address);
                            LatLng currentLatLng = new LatLng(getLocationLatitudeLongitude.getLatitude(), getLocationLatitudeLongitude.getLongitude());
                            if (myMap != null) {
                                myMap.animateCamera(CameraUpdateFactory.newLatLngZoom(currentLatLng, 18));
                            }
                            // Stops polling after the first fix. The camera animation above fires
                            // the camera listener, which geocodes the new centre again.
                            mTimer1.cancel();
                        }
                    }
                });
            }
        };

        mTimer1.schedule(mTt1, 1, 5000);
    }


    /**
     * Parses both strings and reverse-geocodes one result in the device locale, ending each
     * address line with a newline. A parse failure, or an empty result list making get(0) throw,
     * leads to a return of "".
     */
    private String GetAddressNew(String lati, String lon) {
        double latitude = 0.0;
        double longitude = 0.0;
        String strAdd = "";

        try {
            latitude = Double.parseDouble(lati);
            longitude = Double.parseDouble(lon);

            Geocoder geocoder = new Geocoder(this, Locale.getDefault());
            try {
                List<Address> addresses = geocoder.getFromLocation(latitude,
                        longitude, 1);
                if (addresses != null) {
                    Address returnedAddress = addresses.get(0);
                    StringBuilder strReturnedAddress = new StringBuilder("");

                    // getMaxAddressLineIndex is -1 when there are no lines, so the loop is skipped
                    // and "" is returned.
                    for (int i = 0; i <= returnedAddress.getMaxAddressLineIndex(); i++) {
                        strReturnedAddress
                                .append(returnedAddress.getAddressLine(i)).append(
                                "\n");
                    }
                    strAdd = strReturnedAddress.toString();
                    Log.e("My Current  address",
                            "" + strReturnedAddress.toString());
                } else {
                    Log.e("My Current  address", "No Address returned!");
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("My Current  address", "Canont get Address!");
            }
        } catch (Exception ex) {

        }
        return strAdd;
    }

    private void getMapView() {
        SupportMapFragment fm = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);

        // The map arrives later through onMapReady; R.id.map must be a SupportMapFragment in the
        // layout.
        fm.getMapAsync(this);
    }

    public void getLatLongByAddress(String newaddress) {
        // An empty field shows a message instead of geocoding.
        if (newaddress.equals("")) {
            CommanFunction.AboutBox("Address/Destination name is Required", this);

        } else {
            List<Address> address1;
            double flat = 0.0;
            double flon = 0.0;
            try {
                Geocoder coder = new Geocoder(this);
                address1 = coder.getFromLocationName(newaddress, 1);
                if (address1 != null) {
                    flat = address1.get(0).getLatitude();
                    flon = address1.get(0).getLongitude();

                    Log.e("Getting lat lng by Address------------->>>>>>>>>", flat + " " + flon);
                }
            } catch (Exception er) {
                Log.e("exception", "" + er);
            }

            // Any failure leaves both coordinates at 0.0. A result at exactly (0.0, 0.0) is also
            // reported as invalid.
            if (flat != 0.0 || flon != 0.0) {

                InputMethodManager imm = (InputMethodManager) getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(imgSearch.getWindowToken(), 0);
                // setMapOnClick adds a titled marker; the camera is then moved again and zoomed to
                // ZOOM_LEVEL. s_lat and s_longi change only when the map is ready.
                setMapOnClick(new LatLng(flat, flon));
                if (this.myMap != null) {
                    this.myMap.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(flat, flon)));
                    this.myMap.animateCamera(CameraUpdateFactory.zoomTo(((float) ZOOM_LEVEL)));
                    s_lat = String.valueOf(flat);
                    s_longi = String.valueOf(flon);
                    Log.e("jordan here", s_lat + " " + s_longi);

                }
            } else {
                CommanFunction.AboutBox("Invalid Address/Destination Name", this);
            }
        }
    }

    public void setMapOnClick(LatLng latLng) {
        if (this.myMap != null) {
            this.myMap.clear();

            destination = GetAddress(latLng.latitude, latLng.longitude);
            Log.e("destination address", destination);

            // Drops the last character, the trailing comma GetAddress adds; for example "A,B,"
            // becomes "A,B". An empty result is left as is.
            if (this.destination.length() > 0) {
                this.destination = this.destination.substring(0, this.destination.length() - 1);
            }
            this.myMap.addMarker(new MarkerOptions().title(this.destination).position(latLng));
            this.myMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
        }
    }

    private String GetAddress(double latitude, double longitude) {
        // Returns "" without internet. After an exception it returns whatever had been built so
        // far.
        if (CommanFunction.haveInternet(getApplicationContext())) {
            try {
                Geocoder geocoder = new Geocoder(this, Locale.ENGLISH);
                this.strReturnedAddress = new StringBuilder();

                List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 1);
                Log.e("Address", addresses.toString());
                if (addresses == null) {
                    return this.strReturnedAddress.toString();
                }
                Address returnedAddress = (Address) addresses.get(0);
                
                for (int i = 0; i <= returnedAddress.getMaxAddressLineIndex(); i++) {
                    if (i == 3) {
                        this.strReturnedAddress.append(returnedAddress.getAddressLine(i) + ",\n");
                    } else {
                        this.strReturnedAddress.append(returnedAddress.getAddressLine(i) + ",");
                    }
                }
                return this.strReturnedAddress.toString();
            } catch (Exception e) {
                Log.e("exception", e.toString());
            }
            return this.strReturnedAddress.toString();
        } else {
            return "";
        }
    }


    public void setMapLocation() {
        Log.e("location", "" + this.location);

        // Prefers the location field; if it is null, it falls back to the map's own location dot.
        // If both are null, the camera is left where it is.
        if (this.location != null) {
            LatLng latLng = new LatLng(this.location.getLatitude(), this.location.getLongitude());
            this.myMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
            CameraUpdate zoom = CameraUpdateFactory.zoomTo((float) ZOOM_LEVEL);
            this.myMap.animateCamera(zoom);
            return;
        }
        this.location = this.myMap.getMyLocation();
        if (this.location != null) {
            LatLng latLng2 = new LatLng(this.location.getLatitude(), this.location.getLongitude());
            this.myMap.moveCamera(CameraUpdateFactory.newLatLng(latLng2));
            CameraUpdate zoom2 = CameraUpdateFactory.zoomTo((float) ZOOM_LEVEL);
            this.myMap.animateCamera(zoom2);
        }
    }

    @Override
    public void onMapLongClick(LatLng latLng) {

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Forwards the stop event to the shared location helper.
        getLocationLatitudeLongitude.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forwards the resume event to the shared location helper.
        getLocationLatitudeLongitude.onResume();
    }

}
