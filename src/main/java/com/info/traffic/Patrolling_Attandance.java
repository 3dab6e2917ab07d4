/*
 * Scans a QR code with the camera, splits its pipe-separated text into route and spot fields, and
 * after the user confirms in a dialog sends those fields with the device's current coordinates and
 * reverse-geocoded address to a SOAP web service as an attendance record. onCreate starts location
 * updates and the scanner, and handleResult passes each decoded text to ScanAlert. ScanAlert's OK
 * button refreshes the location through GetLocation, checks the scan, coordinates and address, and
 * then runs SubmitAttendanceAsyncTask. The task sends the request off the main thread and returns
 * the service reply or "fail"; onPostExecute then shows a success dialog that closes the screen,
 * or a retry toast. The fields x, lati, longi and finaladdress are shared state: ScanAlert and
 * GetLocation write them, and the OK handler reads them when submitting.
 */
package com.info.traffic;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import com.google.zxing.Result;
import com.info.CitizenEye.ParameterUtill;
import com.info.comman.SharedPreference;
import com.info.comman.UrlUtil;

import java.io.IOException;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

import org.json.JSONException;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class Patrolling_Attandance extends AppCompatActivity implements ZXingScannerView.ResultHandler, LocationListener {
    /**
     * Created in onCreate and then made the whole content view; onPause, onResume and the Cancel
     * button all drive this same instance.
     */
    private ZXingScannerView mScannerView;

    String s_city, address, city, country, strReturnedAddress;
    String finaladdress;
    /**
     * 0.0 means "no fix yet". The OK handler refuses to submit while either coordinate is still
     * 0.0.
     */
    double lati = 0.0, longi = 0.0;
    Dialog dialog2;
    List<android.location.Address> addresses;
    android.location.Location location;

    /**
     * Parts of the last scanned text split on "|". Indexes 0 to 4 are route name, spot name, spot
     * location, spot latitude and spot longitude, in that order. For example, "R1|S1|Main
     * Rd|22.7|75.8" gives five parts.
     */
    String[] x;
    LocationManager locationManager;
    ImageView icon;
    String Routename, Spotname, SpotLocation, SpotLat, SpotLong;
    /**
     * Set in onPause so that onResume restarts the camera only after a real stop. It does not
     * restart on the first resume after onCreate, which has already started the camera.
     */
    boolean cameraStopped = false;

    @Override
    protected void onCreate(Bundle state) {
        super.onCreate(state);
        // The layout is set first so that setToolbar can find R.id.toolbar. The scanner view then
        // replaces it as the content.
        setContentView(R.layout.activity_patrolling);
        setToolbar();
        // Fixed city name, shown in the scan dialog header as "<city> Police".
        s_city = "Indore";
        // Registers for GPS updates and fills lati, longi and finaladdress before any scan. The
        // later call from the OK button then has a running provider to read from.
        GetLocation();
        try {
            mScannerView = new ZXingScannerView(this);
            setContentView(mScannerView);
            mScannerView.setResultHandler(Patrolling_Attandance.this);
            mScannerView.startCamera();
        } catch (Exception e) {
            e.toString();
            Toast.makeText(this, "Some Problem", Toast.LENGTH_SHORT).show();
        }
    }

    private void setToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setTitle("Patrolling Attendance");

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Releases the camera while the screen is not visible; cameraStopped records this for
     * onResume.
     */
    @Override
    public void onPause() {
        super.onPause();
        try {
            mScannerView.stopCamera();
            cameraStopped = true;
        } catch (Exception e) {
            e.toString();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (cameraStopped) {
            try {
                mScannerView.setResultHandler(Patrolling_Attandance.this);
                mScannerView.startCamera();
                cameraStopped = false;
            } catch (Exception e) {
                e.toString();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters the listener that GetLocation registers each time it runs, so updates stop
        // once the screen is gone.
        if (locationManager != null) {
            locationManager.removeUpdates(Patrolling_Attandance.this);
        }
        super.onDestroy();
    }

    @Override
    public void handleResult(Result result) {
        Log.e("handler", result.getText());
        Log.e("handler", result.getBarcodeFormat().toString());
        ScanAlert(Patrolling_Attandance.this, result.getText());
    }

    /**
     * Builds and shows the confirmation dialog for one scan. The dialog opens even when the text
     * is malformed; an error box is shown as well, and the OK handler checks the text again before
     * it sends anything.
     */
    public void ScanAlert(Context con, final String msg) {
        dialog2 = new Dialog(con, android.R.style.Theme_Translucent_NoTitleBar);
        dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog2.getWindow().setGravity(Gravity.CENTER);
        dialog2.getWindow().setContentView(R.layout.scanalert);

        icon = (ImageView) dialog2.getWindow().findViewById(R.id.icon);
        TextView txtDialogMsg = (TextView) dialog2.getWindow().findViewById(R.id.txtlocationmsg);
        Button btnOk = (Button) dialog2.getWindow().findViewById(R.id.btndilogOk);
        Button btnCancel = (Button) dialog2.getWindow().findViewById(R.id.btndialogCancel);
        TextView routename = (TextView) dialog2.getWindow().findViewById(R.id.routename);
        TextView spotname = (TextView) dialog2.getWindow().findViewById(R.id.spotname);
        TextView spotlocation = (TextView) dialog2.getWindow().findViewById(R.id.spotlocation);
        TextView txt_cityname = (TextView) dialog2.getWindow().findViewById(R.id.txt_cityname);
        txt_cityname.setText(s_city + " Police");

        txtDialogMsg.setText("Submit Location Attendance");

        // split takes a regular expression, and a bare "|" would match the empty string and split
        // between every character. Pattern.quote makes it a literal bar.
        x = msg.split(Pattern.quote("|"));
        // At least five parts are needed, and parts after x[4] are ignored. For "A|B|C" the length
        // is 3, so the error box appears and the route and spot labels keep their layout text.
        if (msg.contains("|") && x.length >= 5) {

            Log.v("111111", "" + x[0]);
            Log.v("222222", "" + x[1]);
            Log.v("333333", "" + x[2]);
            Log.v("444444", "" + x[3]);
            Log.v("555555", "" + x[4]);

            routename.setText("" + x[0]);
            spotname.setText("" + x[1]);
            spotlocation.setText("" + x[2]);
        } else {
            CommanFunction.AboutBox("Please use correct barcode for scanning", Patrolling_Attandance.this);
        }

        btnOk.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog2.cancel();
                dialog2.dismiss();
                // The location is read again here, just before sending. The checks run in this
                // order: scan text and part count, then latitude, then longitude, then geocoded
                // address.
                if (CommanFunction.haveInternet(Patrolling_Attandance.this)) {
                    GetLocation();
                    if (msg.equals("") || msg.equalsIgnoreCase("") || x.length < 5) {
                        CommanFunction.AboutBox("Please Scan Carefully", Patrolling_Attandance.this);
                    } else if (lati == 0.0 || lati == 0.0) {
                        CommanFunction.AboutBox("Please Move to a proper place, Gps location not found", Patrolling_Attandance.this);
                    } else if (longi == 0.0 || longi == 0.0) {
                        CommanFunction.AboutBox("Please Move to a proper place, Gps location not found", Patrolling_Attandance.this);
                    } else if (finaladdress.equals("") || finaladdress.equalsIgnoreCase("")) {
                        CommanFunction.AboutBox("Please Move to a proper place, Gps location not found", Patrolling_Attandance.this);
                    } else {
                        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
                        // The value sent as the login id is read from shared preferences under the
                        // MAL_KHANA key.
                        String imeiNumber = SharedPreference.getSharedPrefer(Patrolling_Attandance.this, SharedPreference.MAL_KHANA);
                        Log.e("loginId No. is", "imei No. is " + imeiNumber);
                        Log.e("msg>>>>>>>>", msg);
                        // The order of the arguments must match the indexes that doInBackground
                        // reads: five scan parts, current latitude, current longitude, address,
                        // login id.
                        new SubmitAttendanceAsyncTask().execute("" + x[0], "" + x[1], "" + x[2], "" + x[3], "" + x[4], "" + lati, "" + longi, finaladdress, imeiNumber);
                    }

                } else {
                    CommanFunction.AboutBox("Please Connect To Internet", Patrolling_Attandance.this);
                }
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog2.cancel();
                dialog2.dismiss();
                // Resumes the scanner preview so the user can scan a different code.
                mScannerView.resumeCameraPreview(Patrolling_Attandance.this);

            }
        });
        dialog2.show();
    }

    /**
     * Runs the SOAP call on a background thread and reports the outcome on the UI thread.
     */
    public class SubmitAttendanceAsyncTask extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected String doInBackground(String... param) {
            // The parameters are positional and follow the execute call in the OK handler.
            String String_RouteName = param[0];
            String String_SpotName = param[1];
            String String_SpotLocation = param[2];
            String String_SpotLat = param[3];
            String String_SpotLong = param[4];
            String String_CurruntLat = param[5];
            String String_CurruntLong = param[6];
            String String_CurruntLocation = param[7];
            String String_imeiNumber = param[8];

            Log.e("RouteName", String_RouteName);
            Log.e("SpotName", String_SpotName);
            Log.e("SpotLocation", String_SpotLocation);
            Log.e("SpotLat", String_SpotLat);
            Log.e("SpotLong", String_SpotLong);
            Log.e("CurruntLat", String_CurruntLat);
            Log.e("CurruntLong", String_CurruntLong);
            Log.e("CurruntLocation", String_CurruntLocation);
            Log.e("loginId", String_imeiNumber);

            String result = CallApiForGetDiscountedServer(String_RouteName, String_SpotName, String_SpotLocation,
                    String_SpotLat, String_SpotLong, String_CurruntLat, String_CurruntLong,
                    String_CurruntLocation, String_imeiNumber);
            return result;
        }


        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            Log.e("result>>>>>Attendance", result);
            // Any reply that contains "fail" counts as a failure, and this includes the sentinel
            // returned by CallApiForGetDiscountedServer. The check is case-sensitive, and any
            // other text counts as success.
            if (!result.toString().trim().contains("fail")) {
                try {
                    parseOfficersListResponse(result);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(Patrolling_Attandance.this, "Attendance not submitted, please try again", Toast.LENGTH_SHORT).show();
            }
        }

        /**
         * Wraps the nine values as properties of a SOAP 1.1 request, named by ParameterUtill
         * constants. It returns the text of the primitive response. An IOException or an
         * XmlPullParserException is logged, and the sentinel "fail" is returned instead.
         */
        public String CallApiForGetDiscountedServer(String String_RouteName, String String_SpotName, String String_SpotLocation,
                                                    String String_SpotLat, String String_SpotLong, String String_CurruntLat,
                                                    String String_CurruntLong, String String_CurruntLocation, String String_imeiNumber) {

            SoapObject Requestsingleobject;
            SoapSerializationEnvelope envelope;
            SoapPrimitive resultsingle_String;

            Requestsingleobject = new SoapObject(UrlUtil.NAMESPACE, UrlUtil.METHOD_NAME_AddOfficerSpotAttendance);

            PropertyInfo p1 = new PropertyInfo();
            p1.setName(ParameterUtill.RouteName);
            p1.setValue(String_RouteName);
            Requestsingleobject.addProperty(p1);

            PropertyInfo p2 = new PropertyInfo();
            p2.setName(ParameterUtill.SpotName);
            p2.setValue(String_SpotName);
            Requestsingleobject.addProperty(p2);

            PropertyInfo p3 = new PropertyInfo();
            p3.setName(ParameterUtill.SpotLocation);
            p3.setValue(String_SpotLocation);
            Requestsingleobject.addProperty(p3);

            PropertyInfo p4 = new PropertyInfo();
            p4.setName(ParameterUtill.SpotLat);
            p4.setValue(String_SpotLat);
            Requestsingleobject.addProperty(p4);

            PropertyInfo p5 = new PropertyInfo();
            p5.setName(ParameterUtill.SpotLong);
            p5.setValue(String_SpotLong);
            Requestsingleobject.addProperty(p5);

            PropertyInfo p6 = new PropertyInfo();
            p6.setName(ParameterUtill.CurruntLat);
            p6.setValue(String_CurruntLat);
            Requestsingleobject.addProperty(p6);

            PropertyInfo p7 = new PropertyInfo();
            p7.setName(ParameterUtill.CurruntLong);
            p7.setValue(String_CurruntLong);
            Requestsingleobject.addProperty(p7);

            PropertyInfo p8 = new PropertyInfo();
            p8.setName(ParameterUtill.CurruntLocation);
            p8.setValue(String_CurruntLocation);
            Requestsingleobject.addProperty(p8);

            PropertyInfo p9 = new PropertyInfo();
            p9.setName(ParameterUtill.LoginId);
            p9.setValue(String_imeiNumber);
            Requestsingleobject.addProperty(p9);

            envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            // Makes ksoap2 encode the request in the form that .NET SOAP services expect.
            envelope.dotNet = true;
            envelope.setOutputSoapObject(Requestsingleobject);
            HttpTransportSE androidHttpTransport = new HttpTransportSE(UrlUtil.URL_PatrollingWebService);
            try {
                androidHttpTransport.call(UrlUtil.SOAP_ACTION_AddOfficerSpotAttendance, envelope);
                // The response is read as a single primitive value, and its text becomes the
                // task's result.
                resultsingle_String = (SoapPrimitive) envelope.getResponse();
                final String result = resultsingle_String.toString();
                return result;
            } catch (IOException e) {
                Log.e("IOException", e.toString());
            } catch (XmlPullParserException e) {
                Log.e("Exception", e.toString());
            }
            // This sentinel is what onPostExecute tests for with contains("fail").
            final String s_failResult = "fail";
            return s_failResult;
        }

        public void parseOfficersListResponse(String result) throws JSONException {
            // The content of the reply is not read. Pressing OK dismisses the dialog and finishes
            // the activity, which returns the user to the previous screen.
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(Patrolling_Attandance.this);
            alertDialog.setTitle("Success!");
            alertDialog.setMessage("Attendance Submitted.");
            alertDialog.setPositiveButton("Ok",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            finish();
                        }
                    });
            alertDialog.show();
        }

    }

    /**
     * Requests GPS updates every 2000 ms with no minimum distance. If GPS is on, it reads the last
     * GPS fix, falls back to the network fix when location permission allows it, and resets to 0.0
     * when both are null. If GPS is off, it shows the enable-GPS dialog without waiting for a
     * choice. In both cases it reads the fixes again and reverse-geocodes lati and longi. For
     * example, with no GPS fix and a network fix of 22.71, 75.85, those values are stored and
     * geocoded.
     */
    private void GetLocation() {
        Log.e("inside GetLocation method", "inside GetLocation method");

        locationManager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 2000, 0, Patrolling_Attandance.this);
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) == true) {
            Log.e("Gps is already enabled ", "Gps is already enabled ");
            location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            try {
                if (location != null) {
                    lati = location.getLatitude();
                    longi = location.getLongitude();
                    Log.e("Location in Get location method from gps_provider :", lati + " " + longi);
                } else {
                    Log.e("Location in Get location method found to be null  from gps_provider :", "null");
                    // Without either location permission the method returns here. Geocoding is
                    // skipped, so finaladdress keeps its previous value.
                    if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        return;
                    } else {
                        location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                        if (location != null) {
                            lati = location.getLatitude();
                            longi = location.getLongitude();
                            Log.e("Location in Get location method from network provider option is:", "Location in Get location method from network provider option is:" + lati + " " + longi);

                        } else {
                            lati = 0.0;
                            longi = 0.0;

                        }
                    }
                }
            } catch (Exception e) {

                Log.e("exception is:", "exception is:" + e.toString());
            }

        } else {
            Log.e("gps is disabled going to call createGpsDisabledAlert method", "gps is disabled going to call createGpsDisabledAlert method");
            createGpsDisabledAlert(this);
        }
        // This second lookup runs on both branches, so the network fallback is tried even when GPS
        // is disabled. If both fixes are null, lati and longi keep whatever they held before.
        location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        try {
            if (location != null) {
                lati = location.getLatitude();
                longi = location.getLongitude();
                Log.e("Location in Get location method from gps_provider :", lati + " " + longi);

            } else {
                Log.e("Location in Get location method found to be null  from gps_provider :", "null");

                location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                if (location != null) {
                    lati = location.getLatitude();
                    longi = location.getLongitude();
                    Log.e("Location in Get location method from network provider option is:", "Location in Get location method from network provider option is:" + lati + " " + longi);

                }
            }
        } catch (Exception e) {

            Log.e("exception is:", "exception is:" + e.toString());
        }

        try {
            Geocoder geocoder = new Geocoder(this, Locale.getDefault());
            // At most one address is requested. An empty list makes get(0) throw, and the catch
            // then clears finaladdress.
            addresses = geocoder.getFromLocation(lati, longi, 1);
            address = addresses.get(0).getAddressLine(0);
            city = addresses.get(0).getAddressLine(1);
            country = addresses.get(0).getAddressLine(2);
            // The first three address lines are joined with spaces. A null line appears as the
            // text "null".
            strReturnedAddress = address + " " + city + " " + country;
            finaladdress = strReturnedAddress.toString();
            Log.e("Address while saving in dto is:", "Address while saving in dto is:" + address);
        } catch (Exception e) {
            finaladdress = "";
            Log.e("Exception in getting address from geocoder by lat long", "Exception in getting address from geocoder by lat long" + e.toString());

        }
    }

    /**
     * Reuses the dialog2 field that ScanAlert also uses. "Enable GPS" opens the system location
     * settings. "No Thanks" takes the network fix instead, provided a location permission is
     * granted. The choice takes effect only after GetLocation has already finished.
     */
    public void createGpsDisabledAlert(Context con) {
        dialog2 = new Dialog(con, android.R.style.Theme_Translucent_NoTitleBar);
        dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog2.getWindow().setGravity(Gravity.CENTER);
        dialog2.getWindow().setContentView(R.layout.custom_dialog_yes_no);
        TextView dialogMessage = (TextView) dialog2.getWindow().findViewById(R.id.txtDialogMsg);
        Button btnDialogOk = (Button) dialog2.getWindow().findViewById(R.id.btndilogOk);
        Button btnDialogCancel = (Button) dialog2.getWindow().findViewById(R.id.btndialogCancel);
        dialogMessage.setText("GPS is disabled! Would you like to enable it?");

        btnDialogCancel.setText("No Thanks");
        btnDialogOk.setText("Enable GPS");
        btnDialogOk.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                dialog2.cancel();
                dialog2.dismiss();
                showGpsOptions(con);

            }
        });
        btnDialogCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog2.cancel();
                dialog2.dismiss();
                // Without either permission, lati and longi are left unchanged.
                if (ActivityCompat.checkSelfPermission(Patrolling_Attandance.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(Patrolling_Attandance.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    return;
                } else {
                    // A null network fix also leaves the stored coordinates as they were.
                    location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                    if (location != null) {
                        lati = location.getLatitude();
                        longi = location.getLongitude();
                    }


                }
            }
        });

        dialog2.show();
    }

    /**
     * Opens the system location settings screen, using the context that the dialog was built with.
     */
    private static void showGpsOptions(Context ctx) {
        ctx.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }


    @Override
    public void onLocationChanged(android.location.Location location) {

    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onProviderDisabled(String provider) {

    }
}
