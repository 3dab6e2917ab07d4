/*
 * Lets the user pick a location on a Google map, turns it into an address shown in the text field,
 * and passes the coordinates and that text on to AddCameraDetailActivity. On start, if GPS is on,
 * a timer polls the GetLocationLatitudeLongitude helper every five seconds until it reports a
 * nonzero fix, then fills in the address, centres the map and stops itself. Once the map is ready
 * and a location permission is held, every camera move reverse-geocodes the new centre on a
 * background thread and writes the result to the text field on the UI thread. Typing an address
 * and tapping search forward-geocodes it and moves the map there. The string coordinates s_lat and
 * s_longi and the text field are the shared state that the add-detail button reads.
 */
package com.info.CitizenEye;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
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
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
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
import com.info.traffic.CommanFunction;
import com.info.traffic.IndoreTPNActivity;
import com.info.traffic.R;

import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetLocationActivity extends AppCompatActivity implements OnMapReadyCallback, GoogleMap.OnMapLongClickListener, View.OnClickListener {

    /**
     * Polling timer for the first location fix; startTimer replaces it, and it is cancelled when a
     * fix arrives or in onDestroy.
     */
    private Timer mTimer1;
    private TimerTask mTt1;
    /**
     * Created while the activity is constructed on the main thread, so timer ticks posted through
     * it run on the main thread and may touch views.
     */
    private Handler mTimerHandler = new Handler();

    EditText edt_Address;
    Toolbar toolbar, mToolbar;
    ImageView imgSearch, iv1;
    AnimationDrawable Anim;
    Dialog logoutDialog;
    ProgressDialog message_dialog1;
    View view;
    private Animation bounce;
    Button btn_add_camera_detail;
    private GoogleMap myMap;
    /**
     * Static, so it outlives any single activity instance; init replaces it each time the activity
     * is created.
     */
    public static GetLocationLatitudeLongitude getLocationLatitudeLongitude;
    RipplePulseLayout mRipplePulseLayout;
    Location location;
    String address = "";

    /**
     * Title for the marker placed by setMapOnClick; starts as a placeholder and is overwritten
     * with the geocoded address.
     */
    String destination = "Address Not Found";        //for MapSetOnclick
    double destinationlng;
    double destinationlat;
    String language = "&language=en";
    /**
     * Reused by GetAddress, which resets it at the start of each call before appending lines.
     */
    StringBuilder strReturnedAddress = new StringBuilder();

    /**
     * Zoom applied by every zoomed camera move in this activity.
     */
    public static int ZOOM_LEVEL = 12;     //map zoom level
    /**
     * Coordinates handed on by the add-detail button; cleared when a search starts and set by the
     * polling timer or a successful search, while camera drags update destinationlat and
     * destinationlng instead.
     */
    String s_lat, s_longi;
    ImageView img_pin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        setContentView(R.layout.activity_get_location);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        setToolbar();
        init();
    }

    /**
     * Installs the toolbar as the action bar and routes its back arrow to onBackPressed, so the up
     * arrow and system back behave the same.
     */
    private void setToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        TextView textView = (TextView) toolbar.findViewById(R.id.toolbar_title);
        toolbar.setTitle("Location");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GetLocationActivity.this.onBackPressed();
            }
        });
    }

    /**
     * After the default back handling, explicitly starts IndoreTPNActivity and finishes, so
     * leaving this screen always lands there.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        startActivity(new Intent(GetLocationActivity.this, IndoreTPNActivity.class));
        finish();
    }

    /**
     * Bounces the pin without end: when a bounce finishes, the listener loads a fresh bounce and
     * starts it with itself as listener, so the loop only stops if the view's animation is
     * replaced.
     */
    public void startAnimation() {
        Animation myAnim = AnimationUtils.loadAnimation(this, R.anim.bounce);
        myAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                Animation myAnim = AnimationUtils.loadAnimation(GetLocationActivity.this, R.anim.bounce);
                myAnim.setAnimationListener(this);
                img_pin.startAnimation(myAnim);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        img_pin.startAnimation(myAnim);
    }

    /**
     * Binds views and creates the location helper. When GPS is on it also starts the polling
     * timer; otherwise only checkLocationSettings runs, and polling waits until the my-location
     * button is tapped. The map itself loads asynchronously through getMapView.
     */
    private void init() {
        img_pin = (ImageView) findViewById(R.id.img_pin);
        edt_Address = (EditText)findViewById(R.id.edt_Address);
        btn_add_camera_detail = (Button) findViewById(R.id.btn_add_camera_detail);
        btn_add_camera_detail.setOnClickListener(this);
        getLocationLatitudeLongitude = new GetLocationLatitudeLongitude(GetLocationActivity.this);
        mRipplePulseLayout = (RipplePulseLayout) findViewById(R.id.layout_ripplepulse);
        if (com.info.traffic.CommanFunction.CheckGpsStatus(GetLocationActivity.this)) {
            Log.e("Location Setting is enabled", "Location setting is enabled");
            getLocationLatitudeLongitude.checkLocationSettings();
            getLocationLatitudeLongitude.getLatitude();
            getLocationLatitudeLongitude.getLongitude();
            startTimer();
            // Read right after startTimer; the helper may still report 0.0 here, and the timer
            // overwrites both values once a real fix arrives.
            s_lat = getLocationLatitudeLongitude.getLatitude() + "";
            s_longi = getLocationLatitudeLongitude.getLongitude() + "";
            Log.e("lati  through GPS ", s_lat + " ");
            Log.e("Long through GPS ", " " + s_longi);
        } else {
            getLocationLatitudeLongitude.checkLocationSettings();
        }
        setAnimation(view);
        getMapView();
        iv1 = (ImageView) findViewById(R.id.pgAddress);
        iv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edt_Address.setText("");
            }
        });
        imgSearch = (ImageView) findViewById(R.id.imgsearch);
        imgSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cleared first so a failed search leaves no earlier position for the add-detail
                // button to send.
                s_lat = "";
                s_longi = "";
                getLatLongByAddress(edt_Address.getText().toString());
                address = "";

            }
        });
    }

    /**
     * The map arrives later in onMapReady, so myMap stays null until then, and the click and
     * search paths check it for null.
     */
    private void getMapView() {
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map_g);
        mapFragment.getMapAsync(this);
    }

    /**
     * Forward-geocodes the typed text to its first match. Empty input shows a required-field box.
     * A null result or an exception, such as get(0) on an empty match list, leaves both
     * coordinates at 0, which the sign check below reports as an invalid address.
     */
    public void getLatLongByAddress(String address) {
        double latitude = 0, longitude = 0;
        if (address.equals("")) {
            CommanFunction.AboutBox("Address/Destination name is Required", GetLocationActivity.this);
        } else {
            try {
                Geocoder geoCoder = new Geocoder(GetLocationActivity.this);
                List<android.location.Address> Address = geoCoder.getFromLocationName(address, 1);
                if (Address == null) {
                    latitude = 0;
                    longitude = 0;
                } else {
                    latitude = Address.get(0).getLatitude();
                    longitude = Address.get(0).getLongitude();
                    Log.e("Getting lat lng by Address------------->>>>>>>>>", latitude + " " + longitude);
                }
            } catch (Exception exception) {
                Log.e("exception", exception + "");
            }
            // Only results with both coordinates strictly positive are accepted: 22.7, 75.8
            // passes, while a match with a negative latitude or longitude is reported as invalid,
            // as is the 0, 0 failure value.
            if (latitude > 0 && longitude > 0) {
                InputMethodManager inputManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(imgSearch.getWindowToken(), 0);
                // Places the marker before the camera moves; if the map is not ready yet, nothing
                // moves and s_lat and s_longi stay empty.
                setMapOnClick(new LatLng(latitude, longitude));
                if (myMap != null) {
                    myMap.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(latitude, longitude)));
                    myMap.animateCamera(CameraUpdateFactory.zoomTo(GetLocationActivity.ZOOM_LEVEL));
                    s_lat = String.valueOf(latitude);
                    s_longi = String.valueOf(longitude);
                    Log.e("kapil here", s_lat + " " + s_longi);
                }
            } else {
                CommanFunction.AboutBox("Invalid Address/Destination Name", GetLocationActivity.this);
            }
        }
    }

    /**
     * Clears the map and drops one marker at latlng titled with its reverse-geocoded address; does
     * nothing before the map is ready.
     */
    public void setMapOnClick(LatLng latlng) {
        if (myMap != null) {
            myMap.clear();
            destination = GetAddress(latlng.latitude, latlng.longitude);
            Log.e("destination address", destination);
            // GetAddress ends each line with a comma, so dropping the last character trims the
            // final separator, e.g. "A,B," becomes "A,B"; an empty result is left as it is.
            if (destination.length() > 0) {
                destination = destination.substring(0, destination.length() - 1);
            }
            myMap.addMarker(new MarkerOptions().title(destination).position(latlng));
            myMap.moveCamera(CameraUpdateFactory.newLatLng(latlng));
        }

    }

    /**
     * Reverse-geocodes in English and joins the first match's address lines with commas, adding a
     * newline after the line at index 3; lines "X" and "Y" give "X,Y,". Returns an empty string
     * without internet, and also when the lookup throws before anything is appended.
     */
    private String GetAddress(double source_lat, double source_longi) {
        if (com.info.traffic.CommanFunction.haveInternet(GetLocationActivity.this)) {
            try {
                Geocoder geocoder;
                geocoder = new Geocoder(GetLocationActivity.this, Locale.ENGLISH);
                strReturnedAddress = new StringBuilder();
                List<Address> addresses_source = geocoder.getFromLocation(source_lat, source_longi, 1);
                Log.e("Address", addresses_source.toString());
                if (addresses_source != null) {
                    Address returnedAddress = addresses_source.get(0);
                    for (int i = 0; i <= returnedAddress.getMaxAddressLineIndex(); i++) {
                        if (i == 3) {
                            strReturnedAddress.append(returnedAddress.getAddressLine(i)).append(",\n");
                        } else {
                            strReturnedAddress.append(returnedAddress.getAddressLine(i)).append(",");
                        }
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
     * Puts a two-frame looping animation of the error drawable, 200 ms per frame, on the
     * clear-address icon and starts it five seconds later; any exception while building it is
     * ignored.
     */
    public void setAnimation(View view) {
        iv1 = (ImageView) findViewById(R.id.pgAddress);
        try {
            BitmapDrawable myError = (BitmapDrawable) getResources().getDrawable(R.drawable.error);
            BitmapDrawable myError1 = (BitmapDrawable) getResources().getDrawable(R.drawable.error);
            Anim = new AnimationDrawable();
            for (int i = 0; i < 1; i++) {
                Anim.addFrame(myError, 200);
                Anim.addFrame(myError1, 200);
            }
            Anim.setOneShot(false);
            iv1.setImageDrawable(Anim);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Anim.start();
                }
            }, 5000);
        } catch (Exception e) {
        }
    }

    /**
     * Polls the helper every 5000 ms, starting after 1 ms, and posts each tick through
     * mTimerHandler so views are updated on the main thread. Any earlier timer is cancelled first,
     * so repeated my-location taps keep a single poller.
     */
    private void startTimer() {
        if (mTimer1 != null) mTimer1.cancel();
        mTimer1 = new Timer();
        mTt1 = new TimerTask() {
            public void run() {
                mTimerHandler.post(new Runnable() {
                    public void run() {
                        Log.e("lat long by location api....", getLocationLatitudeLongitude.getLatitude() + ", " + getLocationLatitudeLongitude.getLongitude());

                        // Both coordinates printing "0.0" means no fix yet; a fix where only one
                        // of them is zero counts as valid.
                        if (String.valueOf(getLocationLatitudeLongitude.getLatitude()).equalsIgnoreCase("0.0") && String.valueOf(getLocationLatitudeLongitude.getLongitude()).equalsIgnoreCase("0.0")) {
                            edt_Address.setText("Please Wait, Getting Address...");
                        } else {
                            // First fix: store the coordinates, fill in the address, show the add
                            // button, start the pin bounce and ripple, and zoom the map to it.
                            s_lat = getLocationLatitudeLongitude.getLatitude() + "";
                            s_longi = getLocationLatitudeLongitude.getLongitude() + "";
                            Log.e("inside address else", "inside address else");
                            address = GetAddressNew(String.valueOf(getLocationLatitudeLongitude.getLatitude()), String.valueOf(getLocationLatitudeLongitude.getLongitude()));
                            edt_Address.setText(address.trim());
                            Log.e("address",address);
                            btn_add_camera_detail.setVisibility(View.VISIBLE);
                            startAnimation();
                            LatLng latLng = new LatLng(getLocationLatitudeLongitude.getLatitude(), getLocationLatitudeLongitude.getLongitude());
                            if (myMap != null) myMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, GetLocationActivity.ZOOM_LEVEL));
                            mRipplePulseLayout.startRippleAnimation();
                            // Cancelling from inside the task stops further ticks; a later
                            // my-location tap creates a new timer.
                            mTimer1.cancel();
                        }
                    }
                });
            }
        };
        mTimer1.schedule(mTt1, 1, 5000);
    }

    /**
     * Parses the string coordinates and reverse-geocodes them with the device locale, joining the
     * first match's lines with newlines, so lines "X" and "Y" give "X\nY\n"; callers trim the
     * trailing newline. A parse failure returns empty, and a geocoder failure, including an empty
     * match list, is logged and returns the empty starting value.
     */
    private String GetAddressNew(String mLastLoactionLatitude, String mLastLocationLongitude) {
        String locationLatitude = mLastLoactionLatitude;
        String locationLongitude = mLastLocationLongitude;
        double doubleLatitude = 0.0;
        double doubleLongitude = 0.0;
        String currentLocation = "";
        try {
            doubleLatitude = Double.parseDouble(locationLatitude);
            doubleLongitude = Double.parseDouble(locationLongitude);
            double lattitude = doubleLatitude;
            double longitude = doubleLongitude;
            Geocoder geocoder;
            List<android.location.Address> addresses = null;
            geocoder = new Geocoder(GetLocationActivity.this, Locale.getDefault());
            try {
                addresses = geocoder.getFromLocation(lattitude, longitude, 1); // 1 num of possible location returned
                if (addresses != null) {
                    Address returnedAddress = addresses.get(0);
                    StringBuilder strReturnedAddress = new StringBuilder("");

                    for (int i = 0; i <= returnedAddress.getMaxAddressLineIndex(); i++) {
                        strReturnedAddress.append(returnedAddress.getAddressLine(i)).append("\n");
                    }
                    currentLocation = strReturnedAddress.toString();
                    Log.e("My Current  address", strReturnedAddress.toString());
                } else {
                    Log.e("My Current  address", "No Address returned!");
                    currentLocation = "";
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("My Current  address", "Canont get Address!");
            }

        } catch (Exception ex) {
            currentLocation = "";
        }
        return currentLocation;
    }

    /**
     * Forwards the stop to the location helper; onResume forwards the matching resume.
     */
    @Override
    public void onStop() {
        super.onStop();
        getLocationLatitudeLongitude.onStop();
    }

    /**
     * Cancels the poller so its ticks do not touch views after the activity is gone.
     */
    @Override
    protected void onDestroy() {
        if (mTimer1 != null) mTimer1.cancel();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        getLocationLatitudeLongitude.onResume();
    }

    /**
     * Opens AddCameraDetailActivity with lat, long and Address extras taken from s_lat, s_longi
     * and the text field; the coordinates may be empty after a failed search.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_add_camera_detail:
                String logInResponse = SharedPreferencesUtil.getSharedPrefer(this, SharedPreferencesUtil.LogIn_Response);
                Log.e("logInResponse",logInResponse);

                try {
                    // The stored login response must parse as a JSON array with at least one
                    // element; otherwise the exception is caught and the next screen is not
                    // opened.
                    JSONArray jsonArray = new JSONArray(logInResponse);
                    JSONObject jsonObject = jsonArray.getJSONObject(0);

                    Intent intent = new Intent(this, AddCameraDetailActivity.class);
                    Bundle bnd = new Bundle();
                    bnd.putString("lat",s_lat);
                    bnd.putString("long",s_longi);
                    bnd.putString("Address",edt_Address.getText().toString());
                    intent.putExtras(bnd);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
        }
    }

    /**
     * Stores the map, then returns early if neither location permission is granted, leaving the
     * my-location layer, zoom controls and listeners unset. Otherwise it centres on the known
     * location and installs a my-location handler that restarts polling and a camera listener that
     * geocodes each new centre.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        myMap = googleMap;
        myMap.clear();
        if (ActivityCompat.checkSelfPermission(GetLocationActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(GetLocationActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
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
                // Returning false keeps the map's default behaviour of moving the camera to the
                // user's location.
                return false;
            }
        });

        myMap.setOnCameraChangeListener(new GoogleMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
                myMap.clear();
                String stringUrl = "http://maps.googleapis.com/maps/api/geocode/json?latlng=" + cameraPosition.target.latitude + "," + cameraPosition.target.longitude + language;
                Log.e("", stringUrl + "&sensor=false");
                // Records the new centre in destinationlat and destinationlng; s_lat and s_longi
                // are not changed here.
                destinationlat = cameraPosition.target.latitude;
                destinationlng = cameraPosition.target.longitude;
                Log.e("centerLat---------------", String.valueOf(destinationlat));
                Log.e("centerLong--------------", String.valueOf(destinationlng));
                // The lookup runs on AsyncTask's default serial executor, so lookups for quick
                // successive moves run one after another in move order, and only the view update
                // is posted back to the UI thread.
                AsyncTask.execute(new Runnable() {
                    @Override
                    public void run() {
                        final String found = GetAddressNew(String.valueOf(cameraPosition.target.latitude), String.valueOf(cameraPosition.target.longitude));
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                address = found;
                                edt_Address.setText(address.trim());
                                Log.e("address----------------",address);
                                // Without internet the geocoder result is replaced by a
                                // no-connection message.
                                if (!CommanFunction.haveInternet(GetLocationActivity.this)) {
                                    destination="Address Not found";
                                    edt_Address.setText("No Internet Connection");
                                }
                            }
                        });
                    }
                });
            }
        });
    }


    //----Methods for map activity---------------------------
    public void setMapLocation() {
        // Centres and zooms the map on the stored location, falling back to the map's own
        // my-location fix; if neither exists, the camera is left where it is.
        Log.e("location", "" + location);
        if (location != null) {
            LatLng latlng = new LatLng(location.getLatitude(), location.getLongitude());
            myMap.moveCamera(CameraUpdateFactory.newLatLng(latlng));
            CameraUpdate cameraPosition = CameraUpdateFactory.zoomTo(ZOOM_LEVEL);
            myMap.animateCamera(cameraPosition);
        } else {
            location = myMap.getMyLocation();
            if (location != null) {
                LatLng latlng = new LatLng(location.getLatitude(), location.getLongitude());
                myMap.moveCamera(CameraUpdateFactory.newLatLng(latlng));
                CameraUpdate cameraPosition = CameraUpdateFactory.zoomTo(ZOOM_LEVEL);
                myMap.animateCamera(cameraPosition);
            }

        }
    }

    /**
     * Registered in onMapReady, but long presses are ignored.
     */
    @Override
    public void onMapLongClick(LatLng latLng) {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_citizeneye_main, menu);
        return true;
    }

    /**
     * Opens camera history or the logout dialog; in either case the superclass result is returned.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (item.getItemId()) {
            case R.id.item_cameradetails:
                Intent intent=new Intent(this,CameraHistoryActivity.class);
                startActivity(intent);
                break;
            case R.id.item_logout:
                logoutDialog();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Shows a confirmation dialog. Yes sets IsUserLoggedIn to "0" and opens LoginActivity in a
     * fresh task, clearing the existing one so back cannot return here; no just closes the dialog.
     */
    public void logoutDialog() {
        logoutDialog = new Dialog(this);
        logoutDialog.requestWindowFeature(1);
        logoutDialog.setContentView(R.layout.activity_logout_dialog);
        logoutDialog.show();
        Button yes = (Button) logoutDialog.findViewById(R.id.btn_logout_yes);
        Button no = (Button) logoutDialog.findViewById(R.id.btn_logout_no);
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logoutDialog.dismiss();
                SharedPreferencesUtil.setSharedPrefer(GetLocationActivity.this, "IsUserLoggedIn", "0");
                Intent newIntent = new Intent(GetLocationActivity.this, LoginActivity.class);
                newIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                newIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(newIntent);
                finish();
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logoutDialog.dismiss();
            }
        });
    }
}
