/*
 * Watches the device speed through fused location updates and texts every saved SOS contact when
 * the speed rises above a limit kept in shared preferences. onCreate builds the location request
 * and connects the Google API client, and onConnected subscribes this service to updates. Each fix
 * then goes through onLocationChanged into updateUI, which adds up distance, compares speed with
 * the limit, vibrates, picks coordinates and calls sendSMSCode, which sends one text per contact
 * through senSMS. lStart, lEnd, the static distance and overSpeedAlerted carry state from one fix
 * to the next, and onUnbind and onDestroy stop the updates and disconnect.
 */
package com.info.traffic;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Vibrator;
import android.telephony.gsm.SmsManager;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.info.comman.SharedPreference;
import com.info.dto.SosDto;
import com.info.service.SosService;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class LocationSpeedAlertService extends Service implements LocationListener, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
    /**
     * Requested and fastest update interval in milliseconds, so fixes can arrive about once a
     * second.
     */
    private static final long INTERVAL = 1000;
    private static final long FASTEST_INTERVAL = 1000;
    private final IBinder mBinder = new LocalBinder();
    GoogleApiClient mGoogleApiClient;
    LocationRequest mLocationRequest;
    Location mCurrentLocation;
    double speed;
    /**
     * Running path length in kilometres. It is static, so every instance shares it, and
     * stopLocationUpdates and onUnbind reset it to 0.
     */
    static double distance;
    /**
     * Previous and newest fix. updateUI measures the leg between them, then moves lStart up to
     * lEnd.
     */
    Location lStart, lEnd;
    String speed_value;
    /**
     * Coordinates as text for the SMS link; they become the string "0.0" when no fix is available.
     */
    String lat, longi;
    /**
     * True when lat and longi came from the network provider fallback, which makes sendSMSCode
     * mark the link as approximate.
     */
    boolean usingagps = false;
    /**
     * Latches after an alert so only one round of texts goes out per over-speed episode; it clears
     * once speed falls back to or below the limit.
     */
    boolean overSpeedAlerted = false;

    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    public LocationSpeedAlertService() {
    }

    Location location;
    LocationManager locationManager;

    @Override
    public void onCreate() {
        super.onCreate();
        // The request must exist before connect, because onConnected passes mLocationRequest to
        // requestLocationUpdates.
        createLocationRequest();
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addApi(LocationServices.API)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .build();
        mGoogleApiClient.connect();
        GetLocation();
        Log.e("inside locationSpeedService", "inside locationSpeedService");
    }

    private void GetLocation() {

        locationManager = (LocationManager) this
                .getSystemService(LOCATION_SERVICE);

        // getting GPS status
        boolean isGPSEnabled = locationManager
                .isProviderEnabled(LocationManager.GPS_PROVIDER);

         location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        // Falls back to the network provider when GPS has no cached fix; location can still be
        // null after both lookups.
        if (location == null) {
        location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }
    }

    public void getLocationByNetwork() {
        LocationManager locationManager = (LocationManager) this
                .getSystemService(LOCATION_SERVICE);
        Location location = locationManager
                .getLastKnownLocation(LocationManager.NETWORK_PROVIDER);

        // Without a cached network fix, both coordinates become "0.0" instead of null, so the SMS
        // link always has two values.
        if (location != null) {
            lat = location.getLatitude() + "";
            longi = location.getLongitude() + "";
        } else {
            lat = 0.0+ "";
            longi = 0.0+"";
        }
     }

    protected void createLocationRequest() {
        mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(INTERVAL);
        mLocationRequest.setFastestInterval(FASTEST_INTERVAL);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }

    @Override
    public void onConnected(Bundle bundle) {
        try {
            // A SecurityException, thrown when location permission is not granted, is swallowed,
            // so the service then simply receives no fixes.
            LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, mLocationRequest, this);
        } catch (SecurityException e) {
        }
    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    protected void stopLocationUpdates() {
        LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, this);
        distance=0;
    }

    @Override
    public void onLocationChanged(Location location) {
        mCurrentLocation = location;
        // On the first fix both ends point at the same location, so the first leg added to
        // distance is zero.
        if (lStart == null) {
            lStart = location;
            lEnd = location;
        } else {
            lEnd = location;
        }
        // getSpeed is in metres per second, and multiplying by 18/5 gives km/h; for example, 10
        // m/s becomes 36.0.
        speed = ((location.getSpeed() * 18) / 5);
        updateUI();
        double latvar = location.getLatitude();
        double lngvar = location.getLongitude();
        Log.e("location>>>>", location.getLatitude() + "");
        Log.e("location>>>>", location.getLongitude() + "");
    }

    private void updateUI() {
        // Adds the leg between the last two fixes in kilometres; with fixes 250 m apart the total
        // grows by 0.25.
        distance = distance + (lStart.distanceTo(lEnd) / 1000.00);
        long timeInMilliseconds = System.currentTimeMillis() - OverSpeedAlertActivity.startTime;
        long timeInSeconds = TimeUnit.MILLISECONDS.toMinutes(timeInMilliseconds);
        // The limit is read again on every fix, so a changed Speed_value applies from the next
        // update. It must hold a numeric string for parseDouble below.
        speed_value = SharedPreference.getSharedPrefer(getApplicationContext(), "Speed_value");
        Log.e("Speed_value", speed_value);
        Log.e("Speed_Citizencop", speed + "");
        // The test is strictly greater, so with a limit of 60 a speed of 60.0 does not alert. With
        // readings 65, 70, 55, 62, texts go out at 65, none at 70, the flag clears at 55 and texts
        // go out again at 62.
        if (speed > Double.parseDouble(speed_value)) {
            Vibrator v = (Vibrator) getApplicationContext().getSystemService(VIBRATOR_SERVICE);
            v.vibrate(500);
            // mCurrentLocation is set from each fix before updateUI runs, so this branch takes the
            // fused coordinates. The other path resets them and asks the network provider instead.
            if (mCurrentLocation != null) {
                    lat = mCurrentLocation.getLatitude() + "";
                    longi = mCurrentLocation.getLongitude() + "";
                    usingagps =false;
              }else {
                Log.e("Lat Long Before ",lat +" "+longi);

                lat = 0.0 + "";
                longi =0.0+ "";

                usingagps =true;
                getLocationByNetwork(); //using network provider
                Log.e("Lat Long After ",lat +" "+longi);
            }
            if (!overSpeedAlerted) {
                sendSMSCode();
                overSpeedAlerted = true;
            }
        } else {
            overSpeedAlerted = false;
        }
        // Moves the start up so the next fix adds only its own leg instead of the whole path
        // again.
        lStart = lEnd;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Stops updates and clears the path so a later session starts with a fresh first fix and
        // zero distance.
        stopLocationUpdates();
        if (mGoogleApiClient.isConnected()) {
            mGoogleApiClient.disconnect();
        }
        lStart = null;
        lEnd = null;
        distance = 0;
        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {
        // Updates are only removed while the client is still connected; disconnect is then called
        // either way.
        if (mGoogleApiClient.isConnected()) {
            stopLocationUpdates();
        }
        mGoogleApiClient.disconnect();
        super.onDestroy();
    }

    /**
     * Sends one text. The PendingIntent uses FLAG_IMMUTABLE from API 23 and no flags below that,
     * and it is cancelled as soon as sendTextMessage returns. Exceptions are logged and not
     * rethrown, so one failed number does not stop the loop in sendSMSCode.
     */
    public void senSMS(String no, String msg) {

        Log.e(" senMSg...", " senMSg...");

        Intent it = new Intent(
                Intent.ACTION_SENDTO);
        it.setPackage(getApplicationContext().getPackageName());
        PendingIntent sentPI = null;
        if (android.os.Build.VERSION.SDK_INT >= 23) {
            sentPI = PendingIntent.getBroadcast(this, 0, it, PendingIntent.FLAG_IMMUTABLE);
            SmsManager sm = SmsManager.getDefault();
            Log.e("phone no in senMSg...", no);
            try {
                Log.e("message length and for number", msg.length() + "," + no);


                sm.sendTextMessage(no, null, msg, sentPI, null);
                Log.e("Message Send To No,AND MSG.........", "" + no+":"+ msg);
                sentPI.cancel();

            } catch (Exception e) {
                e.printStackTrace();
                Log.e("exception in senSMS", e.toString());
            }



        }
        else {
            sentPI = PendingIntent.getBroadcast(this, 0, it, 0);
            SmsManager sm = SmsManager.getDefault();
            Log.e("phone no in senMSg...", no);
            try {
                Log.e("message length and for number", msg.length() + "," + no);

                sm.sendTextMessage(no, null, msg, sentPI, null);
                Log.e("Message Send To No,AND MSG.........", "" + no+":"+ msg);
                sentPI.cancel();
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("exception in senSMS", e.toString());
            }
        }

    }

    public void sendSMSCode() {
        Log.e("send sms code", "send sms code");
        String sms = "";
        String msg = "";
        String url = "";
        SosService sosService = new SosService(LocationSpeedAlertService.this);


        // Reads the alert settings from the "speed" preferences file. A blank custom message is
        // replaced below by a default that includes the current speed.
        SharedPreferences pref = getSharedPreferences("speed", MODE_APPEND);

        String sosno = pref.getString("mobileno", "0");
        msg = (pref.getString("custommsg", "")).trim();
        Log.e("custom msg", msg + "nnn");
        if (msg.equals("")) {
            msg = "Over Speed! " + speed + " My Location ";

        }

        ArrayList<SosDto> mylist = sosService.getList();

        Log.e("sos list size.......", mylist.size() + "");
        for (int i = 0; i < mylist.size(); i++) {
            Log.e("for lup me", "for lup me" + i);
            // Only contact numbers of at least ten characters get a text; shorter ones are skipped
            // silently.
            if (mylist.get(i).getContactNo().length() >= 10) {
                // Each message is the text, a separator and a Google Maps query link built from
                // lat and longi, plus an approximate-location note when the network fallback
                // supplied them.
                if (usingagps) {
                    Log.e("location if me", "location if me" + i);
                    url = "https://maps.google.com/maps?f=q&t=m&q=" + lat + "," + longi + " (Approx location based on AGPS) ";
                } else {
                    Log.e("location else me", "location else me" + i);
                    url = "https://maps.google.com/maps?f=q&t=m&q=" + lat + "," + longi;
                }

                Log.e("Url", msg + " :- " + url);

                senSMS(mylist.get(i).getContactNo(), msg + " :- " + url);
            }
        }
        Log.e("location", " link value from service" + url);
    }



    /**
     * Class used for the client Binder.
     */
    public class LocalBinder extends Binder {
        /**
         * Hands the running service instance to a bound client so it can call the public methods
         * directly.
         */
        public LocationSpeedAlertService getService() {
            // Return this instance so clients can call public methods
            return LocationSpeedAlertService.this;
        }
    }
}
