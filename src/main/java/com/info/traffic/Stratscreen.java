/*
 * Acts as the app's launch screen and decides where the user goes first. onCreate handles any
 * push-notification extras, then asks for the runtime permissions; only when every one is granted
 * does onCreateCallingData prepare the database, apply the saved language and read the saved city.
 * If the state URL list is already stored, splashHandler fires after a delay and routes to city
 * selection or a home screen. Otherwise the DownloadStateUrl task fetches the list in the
 * background and stores it before routing. Every route either starts the next activity and
 * finishes this one, or shows a dialog whose OK button closes the app.
 */
package com.info.traffic;

import android.Manifest;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.comman.SharedPreference;
import com.info.dbHandl.DBhelper;
import com.info.dto.AddDto;
import com.info.dto.StateUrlDto;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;

public class Stratscreen extends AppCompatActivity {

    /**
     * Loaded from the "city_last_count" preference each time onCreateCallingData runs; it is
     * static, so its value is shared with other classes.
     */
    static int lastCount = 1;
    static int resNewCount = 1;
    /**
     * Static and shared with other classes. onCreateCallingData empties it on every launch; this
     * class only checks its size and never adds to it.
     */
    public static ArrayList<AddDto> addList = new ArrayList<>();
    /**
     * The installed versionCode, filled in by checkDatabaseVersion and used as the database
     * version. It stays at its last value, 0 on a fresh process, if the package lookup fails.
     */
    static int version = 0;
    private static int SPLASH_TIME_OUT = 5000;
    int lastlanguage;
    int selectedlanguage;
    String from;
    Bundle intentExtras;
    ChangeCityStateFunction function;
    Dialog progDailog;
    SharedPreferences preferences;
    String body = "", title = "";

    /**
     * Runs on the main thread when onCreateCallingData posts message 0, which it does only once
     * the state URL list is stored. Any other message code is ignored.
     */
    Handler splashHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            // process incoming messages here
            switch (msg.what) {
                case 0:
                    // The saved city choice is read again here rather than reused from
                    // onCreateCallingData, because the message arrives 2000 ms later.
                    SharedPreferences sharedpreferences = getSharedPreferences("savecity",
                            Context.MODE_APPEND);
                    String stateid = sharedpreferences.getString("stateid", "0");
                    String cityid = sharedpreferences.getString("cityid", "0");
                    String countryid = sharedpreferences.getString("countryid", "0");
                    CommonUtilities.CITY_ID = cityid;
                    CommonUtilities.COUNTRY_ID = countryid;

                    // A stateid of "0" is the default for a missing key, so a user who has never
                    // picked a state is always sent to city selection, with the "first" extra,
                    // when online.
                    if (stateid.equalsIgnoreCase("0")) {
                        if (haveInternet(getApplicationContext())) {
                            Intent i = new Intent(Stratscreen.this, ChangeCityActivity.class);
                            i.putExtra("first", "first");
                            startActivity(i);
                            finish();
                        } else {
                            showDialog();
                        }
                    } else {

                        if (haveInternet(getApplicationContext())) {

                            // The update service is started only when online, so offline launches
                            // rely on the data already stored.
                            Intent checkingservice = new Intent(getApplicationContext(), CheckingUpdateService.class);
                            startService(checkingservice);

                            setDynamicHomeScreen();
                        } else {

                            // Offline, the home screen is allowed only if the country, state and
                            // city tables all hold records; if any one is empty, the no-connection
                            // dialog closes the app.
                            if (!function.isRecordAvailable("COUNTRY_TABLE_INFO") || !function.isRecordAvailable("STATE_TABLE_INFO") || !function.isRecordAvailable("CITY_TABLE_INFO")) {
                                showDialog();
                            } else {
                                setDynamicHomeScreen();
                            }

                        }
                    }
                    break;
            }
        }
    };

    /**
     * The root layout, used as the anchor for the permission-denied Snackbar.
     */
    private View mLayout;
    private static final int PERMISSION_REQUEST_CODE = 200;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.startscreen);

        mLayout = (LinearLayout) findViewById(R.id.splash_layout);

        // Permissions are requested from inside this call, so all further setup waits for
        // onRequestPermissionsResult rather than running in onCreate.
        FcmNotificationMethod();

    }


    /**
     * Reached only from onRequestPermissionsResult after every permission is granted. The database
     * is checked first because the other steps read stored data.
     */
    public void onCreateCallingData() {

        function = new ChangeCityStateFunction(getApplicationContext());

        // Opening the database here, before anything reads it, means a new versionCode reaches the
        // helper first.
        checkDatabaseVersion();
        initialize();

        // Cleared on every launch, so the size checks below and in onPostExecute always log 0.
        addList.clear();
        SharedPreferences sharedpreferences = getSharedPreferences("savecity",
                Context.MODE_APPEND);
        String stateid = sharedpreferences.getString("stateid", "0");
        String cityid = sharedpreferences.getString("cityid", "0");
        String countryid = sharedpreferences.getString("countryid", "0");
        CommonUtilities.CITY_ID = cityid;
        CommonUtilities.COUNTRY_ID = countryid;
        // Reads the same "savecity" keys the handler reads again later, so CITY_ID and COUNTRY_ID
        // are set before the delay.
        lastCount = CommanFunction.getPreference(getApplicationContext(),
                "city_last_count");

        String status = SharedPreference.getDatabaseSharedPrefer(Stratscreen.this, "is_state_url_record_in_db");

        Log.e("===========", "=====status====" + status);

        // The "yes" flag is written only by parseStateUrlResp after a successful store, so a
        // launch with any other value, or a missing one, downloads the list again.
        if (status.equalsIgnoreCase("yes")) {
            Log.e("not download state urls", "not download state urls");
            if (addList.size() == 0) {
                Log.e("Hello", "Hello" + addList.size());
            }
            // Routing waits 2000 ms, and the handler then decides the next screen.
            splashHandler.sendEmptyMessageDelayed(0, 2000);

        } else {
            // Without a connection the list can't be fetched, so the dialog closes the app.
            if (haveInternet(getApplicationContext())) {
                new DownloadStateUrl().execute("");
                Log.e("======", "======volley=====OK");
            } else {
                showDialog();

            }
        }
    }

    /**
     * The stored language defaults to 2. Only a value other than 2 changes the locale, so a user
     * who never chose one keeps the device locale. For example, a stored 1 calls setLanguage(1),
     * which sets the French locale and saves 1 again.
     */
    public void initialize() {
        preferences = getSharedPreferences("ContactFile",
                Context.MODE_PRIVATE);
        lastlanguage = preferences.getInt("last_language", 2);
        if (lastlanguage != 2)
            setLanguage(lastlanguage);
    }

    /**
     * Maps 0 to English, 1 to France and 2 to Japanese; any other number falls back to English but
     * is still saved as given.
     */
    public void setLanguage(int lang) {
        Configuration config = new Configuration();
        switch (lang) {
            case 0:
                config.locale = Locale.ENGLISH;
                break;
            case 1:
                config.locale = Locale.FRANCE;
                break;
            case 2:
                config.locale = Locale.JAPANESE;
                break;
            default:
                config.locale = Locale.ENGLISH;
                break;

        }
        // commit writes the choice to disk at once, before the resources are updated.
        preferences.edit().putInt("last_language", lang).commit();
        // Changes the locale only for resources loaded after this call, so text already on screen
        // keeps its old language.
        getResources().updateConfiguration(config, null);
    }

	/*Check Internet*/

    public static boolean haveInternet(Context ctx) {

        NetworkInfo info = ((ConnectivityManager) ctx
                .getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();

        // Returns false when there is no active network, and also when a network exists but is not
        // connected.
        return info != null && info.isConnected();

    }

    /**
     * Returns "ok" only when the response is a non-empty JSON array, the old rows are deleted, the
     * new rows are stored, and the state_url table then has a record. Any other case returns
     * "fail".
     */
    public String parseStateUrlResp(String resp) {

        String status = "fail";
        ArrayList<StateUrlDto> stateUrlDto = new ArrayList<StateUrlDto>();
        try {
            // A JSONException from malformed text is caught below; other exceptions, such as Gson
            // mapping errors, pass up to downloadStateUrl, whose catch also turns them into
            // "fail".
            JSONArray jsonarray = new JSONArray(resp);

            Gson gson = new Gson();
            Type type = new TypeToken<List<StateUrlDto>>() {
            }.getType();

            stateUrlDto = gson.fromJson(jsonarray.toString(), type);

            Log.e("state list size...!", "" + stateUrlDto.size());

            // The list is turned back into JSON after Gson mapping, so AddStateUrl receives only
            // the fields StateUrlDto holds.
            JSONArray psfjson = new JSONArray(gson.toJson(stateUrlDto));

            // An empty array leaves the stored rows in place and the result stays "fail".
            if (stateUrlDto.size() > 0) {
                function.deleteAllStateUrlData();
                function.AddStateUrl(psfjson);
                // The flag is set only after reading the table back, so a failed insert never
                // marks the list as stored.
                if (function.isRecordAvailable("state_url")) {
                    status = "ok";
                    SharedPreference.setDatabaseSharedPrefer(this, "is_state_url_record_in_db", "yes");
                }

            }

        } catch (JSONException e) {
            Log.e("excep in parse State", e.toString());
        }
        return status;
    }

    /**
     * The only button both dismisses the dialog and finishes the activity, so the user can't retry
     * from here.
     */
    public void showDialog() {

        new AlertDialog.Builder(this).setTitle("No Internet Connection")
                .setMessage("Please check your internet settings and try again!")
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                        finish();

                    }
                }).show();

    }

    /**
     * Shown when the state URL download or storing fails; OK closes the screen the same way.
     */
    public void showDialogwhenstateUrl() {

        new AlertDialog.Builder(this).setTitle("Something went wrong!")
                .setMessage("Please try again!")
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                        finish();
                    }
                }).show();
    }


    /**
     * Shows a progress dialog on the main thread, downloads and stores in the background, then
     * routes on the main thread from the result string.
     */
    class DownloadStateUrl extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {

            String loadingStr = getResources().getString(R.string.loading);
            String waitStr = getResources().getString(R.string.please_wait);
            // Kept in the shared progDailog field so onPostExecute can dismiss it.
            progDailog = ProgressDialog.show(Stratscreen.this,
                    loadingStr, waitStr, true);
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... urls) {
            // Both the network call and the database writes in parseStateUrlResp run on this
            // background thread.
            return downloadStateUrl();

        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);


            try {
                // Dismissing can throw if the window is already gone; the error is ignored and the
                // field is always cleared.
                if (progDailog != null && progDailog.isShowing()) {
                    progDailog.dismiss();
                }
            } catch (Exception e) {
            } finally {
                progDailog = null;
            }

            // A stored list always leads to city selection, since a first download means no city
            // has been chosen yet; a connection lost meanwhile closes the app instead.
            if (result.equalsIgnoreCase("ok")) {

                if (addList.size() == 0) {
                    Log.e("Hello", "Hello" + addList.size());
                }

                if (haveInternet(getApplicationContext())) {
                    Intent i = new Intent(Stratscreen.this, ChangeCityActivity.class);
                    i.putExtra("first", "first");
                    startActivity(i);
                    finish();
                } else {
                    showDialog();
                }

            } else {
                // result is never null here, because downloadStateUrl always returns a string.
                showDialogwhenstateUrl();
            }


        }
    }

    /**
     * Returns "ok" or "fail" as set by parseStateUrlResp; any exception during the post or parsing
     * is logged and becomes "fail".
     */
    public String downloadStateUrl() {
        // The shared parameter list is replaced, not cleared, so this request sends only the one
        // "key" pair added below.
        CommonUtilities.postParameters = new ArrayList<>();
        String response = "fail";
        try {

            CommonUtilities.postParameters.add(new BasicNameValuePair("key", "getStateUrls"));

            // Blocks until the server answers, which is why it is called only from doInBackground.
            response = CustomHttpClient.executeHttpPost(CommonUtilities.DOWNLOAD_STATE_URL,
                    CommonUtilities.postParameters);
            Log.e("state Response.........", response.toString());
            response = parseStateUrlResp(response.toString());
        } catch (Exception e) {
            Log.e("Problem IN DOWNLOADING", e + "");
            response = "fail";
        }
        return response;
    }


    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        splashHandler.removeCallbacksAndMessages(null);

    }

    /**
     * The database version is taken from the app's versionCode, so each new app build reaches the
     * helper as a new database version. Opening writable and then closing at once only makes the
     * helper run its setup now.
     */
    public void checkDatabaseVersion() {
        try {
            // On NameNotFoundException the stack trace is printed and the previous version value
            // is used.
            version = this.getPackageManager().getPackageInfo(
                    this.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        DBhelper db = new DBhelper(this.getApplicationContext(), null, null,
                version);
        db.getWritableDatabase();
        db.close();
    }


    /**
     * Only the value "no" (any case) sends the user back to city selection; any other stored
     * value, including one never set, goes on to a home screen.
     */
    public void setDynamicHomeScreen() {

        String status = SharedPreference.getDatabaseSharedPrefer(Stratscreen.this, "is_dynamic_home_screen");

        Log.e("===========", "===home==status====" + status);

        // City selection needs the network, so offline users get the closing dialog.
        if (status.equalsIgnoreCase("no")) {

            if (haveInternet(getApplicationContext())) {
                Intent i = new Intent(Stratscreen.this, ChangeCityActivity.class);
                i.putExtra("first", "first");
                startActivity(i);
                finish();
            } else {
                showDialog();
            }
        } else {
            // "true" (any case) opens SplashScreenHome; any other value opens IndoreTPNActivity.
            // Either way this screen finishes.
            String storePrefs = SharedPreference.getSharedPrefer(getApplicationContext(), "IsMaskSplashScreen");
            Log.e("IsMaskSplashScreen..", "" + storePrefs);
            if (storePrefs.equalsIgnoreCase("true")) {
                Intent i = new Intent(Stratscreen.this, SplashScreenHome.class);
                startActivity(i);
                finish();
            } else {

                Intent i = new Intent(Stratscreen.this, IndoreTPNActivity.class);
                startActivity(i);
                finish();
            }

        }

    }


    private void runTimePermissionMethod() {
        Log.e("ELSE","ELSE");
        requestPermission();
    }



    /**
     * Android 13 and later gets a list with the media-images and notification permissions; older
     * versions get the external storage pair instead. Both lists hold eight entries, and
     * onRequestPermissionsResult reads grantResults by these positions, so any change to the order
     * or length here must be mirrored there.
     */
    private void requestPermission() {
        //should be define in app->manifest.xml
        String[] PERMISSIONS = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            PERMISSIONS = new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.CAMERA,
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.ACCESS_NETWORK_STATE,
                    Manifest.permission.SEND_SMS,Manifest.permission.POST_NOTIFICATIONS};
        }else

        {
            PERMISSIONS = new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                            ,Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.ACCESS_NETWORK_STATE,
                    Manifest.permission.CAMERA,
                    Manifest.permission.SEND_SMS};

        }

        // The answer arrives asynchronously in onRequestPermissionsResult with code 200.
        ActivityCompat.requestPermissions(this, PERMISSIONS, PERMISSION_REQUEST_CODE);
    }


    /**
     * Setup continues only when every permission is granted. An empty grantResults array, as when
     * the request is cancelled, does nothing, and the splash screen stays shown.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == PERMISSION_REQUEST_CODE) {
            if (grantResults.length > 0) {

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {

                    // Indexes follow the Android 13 list in requestPermission: 0 fine, 1 coarse, 2
                    // camera, 3 images, 4 audio, 5 network, 6 SMS, 7 notifications.
                    boolean FineLocation = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                    boolean CoarseLocation = grantResults[1] == PackageManager.PERMISSION_GRANTED;
                    boolean Camera = grantResults[2] == PackageManager.PERMISSION_GRANTED;
                    boolean Images = grantResults[3] == PackageManager.PERMISSION_GRANTED;
                    boolean Audio = grantResults[4] == PackageManager.PERMISSION_GRANTED;
                    boolean Network = grantResults[5] == PackageManager.PERMISSION_GRANTED;
                    boolean sendSms = grantResults[6] == PackageManager.PERMISSION_GRANTED;
                    boolean Notification = grantResults[7] == PackageManager.PERMISSION_GRANTED;

                    // A single denial, for example SMS alone, goes to the else branch.
                    if (FineLocation && CoarseLocation && Camera && Images && Audio && Network && sendSms&& Notification) {
                        onCreateCallingData();
                    } else {
                        Snackbar.make(mLayout, "Permission Denied, You cannot access location data, sd card, sms and camera.", Snackbar.LENGTH_LONG).show();
                        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
                        // A denial shows the Snackbar and then erases all of the app's stored
                        // data, including saved city, language and flags, so the next launch
                        // starts from scratch.
                        am.clearApplicationUserData();
                    }

                } else {
                    // Indexes follow the older list: 0 fine, 1 coarse, 2 read, 3 write, 4 audio, 5
                    // network, 6 camera, 7 SMS.
                    boolean FineLocation = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                    boolean CoarseLocation = grantResults[1] == PackageManager.PERMISSION_GRANTED;
                    boolean Read = grantResults[2] == PackageManager.PERMISSION_GRANTED;
                    boolean Write = grantResults[3] == PackageManager.PERMISSION_GRANTED;
                    boolean Audio = grantResults[4] == PackageManager.PERMISSION_GRANTED;
                    boolean Network = grantResults[5] == PackageManager.PERMISSION_GRANTED;
                    boolean Camera = grantResults[6] == PackageManager.PERMISSION_GRANTED;
                    boolean sendSms = grantResults[7] == PackageManager.PERMISSION_GRANTED;

                    if (FineLocation && CoarseLocation && Read && Write && Audio && Network && sendSms && Camera) {
                        onCreateCallingData();
                    } else {
                        Snackbar.make(mLayout, "Permission Denied, You cannot access location data, sd card, sms and camera.", Snackbar.LENGTH_LONG).show();
                        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
                        am.clearApplicationUserData();
                    }
                }
            }
        }
    }




    private void showMessageOKCancel(String message, DialogInterface.OnClickListener okListener) {
        new AlertDialog.Builder(Stratscreen.this)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("OK", okListener)
                .create()
                .show();
    }


    /**
     * Runs before permissions are requested. A notification whose PushType is "PersonalAlert"
     * opens Gcm_demo_clientActivity with the message text.
     */
    private void FcmNotificationMethod() {

        //--- RECEIVE INTENT ---//
        intentExtras = getIntent().getExtras();

        if (intentExtras != null) {

            try {

                //------------ GET BUNDLE DATA ------------//
                Log.e("FIREBASE BUNDLE...", "" + "" + intentExtras);


                // If the extras lack PushType, the steps below throw, the catch logs it, and the
                // launch continues normally.
                String message = intentExtras.getString("PushType");
                Log.e("splash PushType", intentExtras.getString("PushType"));

                // Only "PersonalAlert" is handled; any other push type falls through to the normal
                // launch.
                if (message.equals("PersonalAlert")) {

                    body = intentExtras.getString("message");

                    title = "TrafficAlert";


                    Log.e("splash PushType body", body);
                    Log.e("splash PushType title", title);

                    Intent intent1 = new Intent(Stratscreen.this, Gcm_demo_clientActivity.class);

                    intent1.putExtra("revertMsg", body);
                    intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent1);

                    // finish() does not return, so the permission request below still runs after
                    // this.
                    finish();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Always reached, with or without extras, so every launch asks for permissions.
        runTimePermissionMethod();
    }


}
