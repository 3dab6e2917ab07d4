/*
 * Builds the main menu grid of icons and turns each tap into a screen, a choice dialog or a
 * background request. When the host activity is ready, it reads the saved state and city into the
 * shared CommonUtilities ids, checks the device id over SOAP, and binds gridList to a GridAdapter.
 * Taps are routed by each item's icon master id. The live-tracking path checks GPS, registers a
 * device key and then starts or stops SendGpsDataService, resuming through onActivityResult after
 * the location settings screen. The card path chains DownloadCardStatus, DownloadCardDetail and
 * ShowProfileDialog through splashHandler, and every request builds its form fields in the static
 * CommonUtilities.postParameters list.
 */
package com.info.traffic;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.info.CitizenEye.GetLocationActivity;
import com.info.CitizenEye.LoginActivity;
import com.info.CitizenEye.MapViewSearchRadiusActivity;
import com.info.CitizenEye.SharedPreferencesUtil;
import com.info.Corona_e_card.Activity_Corona_Alert.Corona_TrackerActivity;
import com.info.Corona_e_card.Activity_Online_Order.OnlineRashanOrderActivity;
import com.info.Corona_e_card.Activity_Online_Order.RashanOrderListActivity;
import com.info.Corona_e_card.Activity_e_pass.EPassActivity;
import com.info.Corona_e_card.Activity_e_pass.Request_e_cardActivity;
import com.info.TrafficeDutyChart.SearchTrafficDutyDetailActivity;
import com.info.TrafficeDutyChart.ThanaDutyChartActivity;
import com.info.TrafficeDutyChart.TrafficDutyChartActivity;
import com.info.adapter.GridAdapter;
import com.info.comman.ParameterUtil;
import com.info.comman.SharedPreference;
import com.info.dto.GridItems;
import com.info.dto.UserProfileDto;
import com.info.service.SosService;
import com.info.traffic.NearByOfficerFindTrafficCOP.NearByOfficerFindTrafficCOPActivity;
import com.info.traffic.NightPatrollingCop.NightPatrollingActivity;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Keeps two kinds of mutable state: handles to whichever dialog or view was built last, and
 * results of network calls (doc, nodes, userProfileDto) that worker threads write and later
 * main-thread steps read.
 */
public class GridFragment extends Fragment {

    /**
     * Static, so every instance shares it. onActivityCreated fills it with
     * Settings.Secure.ANDROID_ID before any request runs. It is sent as the "imei" form field in
     * SendDiviceKey and as the ImeiNo SOAP property in DownloadIMEIStatus_new.
     */
    static String IMEINo = "";
    /**
     * Built once in onActivityCreated and reused by SendDiviceKey for its error dialogs. Each use
     * sets a new title, message and button on the same builder before showing it.
     */
    AlertDialog.Builder ad;
    Button btn_View_order;

    Button btn_apply_e_card, btn_view_e_card, btn_order;
    /**
     * The items behind the grid, and only the three-argument constructor sets it. The click
     * handler reads the icon master id and the event data from this list by tap index.
     */
    List<GridItems> gridList;
    Activity activity;
    Context mContext;
    GridItems[] gridItems = {};
    /**
     * Holds the stored "isliteversion" preference. A case-insensitive match of "true" picks the
     * short label set and sends menu id 9 straight to SafeConveyanceActivity.
     */
    String liteversion = "";
    /**
     * Label list rebuilt in onActivityCreated in one of two orders. The click handler only logs
     * its size; routing uses gridList.
     */
    ArrayList<String> gridItemsList = new ArrayList<String>();
    /**
     * Holds the saved state name, or "state" when none is saved. Menu id 7 passes it, trimmed, to
     * ChangeCityStateFunction to decide whether vehicle detail search is offered.
     */
    String StateName = "";
    String CityName = "";
    // share pref
    SharedPreferences gpspref;
    private GridAdapter mGridAdapter;
    //Grid view
    private GridView mGridView;
    View view;
    Dialog myDialog;
    /**
     * doc and nodes are overwritten by every call to downloadCardStatus and downloadCardDetail,
     * which run on AsyncTask worker threads.
     */
    Document doc;
    NodeList nodes;
    /**
     * One progress dialog slot shared by all three download tasks. Each task assigns it in
     * onPreExecute and dismisses it in onPostExecute, so only one task should show progress at a
     * time.
     */
    Dialog progDailog;
    /**
     * Filled by downloadCardDetail on a worker thread, then read by
     * DownloadCardDetail.doInBackground to fetch the images and by splashHandler message 1 to show
     * the dialog.
     */
    UserProfileDto userProfileDto;
    /**
     * Kept as a field so SendDiviceKey.onPostExecute can still read the entered key and store it
     * after the key dialog has been dismissed.
     */
    EditText edtDeviceKey;
    Button btn_scan_qr_code, btn_search_traffic, btn_nearby_officer;
    /**
     * Remembers the request code last passed to createGpsDisabledAlert, 111 or 112. The dialog's
     * positive button and later re-prompts from onActivityResult reuse that value.
     */
    int requestcode; // for gps
    LocationManager locationManager;
    /**
     * Used twice in DownloadIMEIStatus_new: as the SOAP operation name and as the suffix of the
     * SOAP action.
     */
    private String METHOD_NAME = "CheckEmailImeiNoExists";
    /**
     * Connects the AsyncTasks to their next step on the main thread. Message 0, sent when the card
     * status is active, starts DownloadCardDetail. Message 1, sent when the details are active,
     * opens the profile dialog. The no-argument Handler binds to the looper of the thread that
     * creates the fragment.
     */
    Handler splashHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    new DownloadCardDetail().execute("");
                    break;
                case 1:
                    ShowProfileDialog(userProfileDto);
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Shared by every selection dialog. Each show method replaces it, so a button listener always
     * dismisses whichever dialog was assigned last.
     */
    Dialog dialog;
    String msg = "";
    String strMobileNo = "";
    Button btn_search_epass, btn_cancel;
    EditText edt_mobile_no_dialog;
    /**
     * Created in onActivityCreated because it needs the activity. It is used by menu id 7 to check
     * the feature for the saved state.
     */
    ChangeCityStateFunction function;

    /**
     * Used when the framework recreates the fragment itself. With this constructor gridList,
     * activity and mContext stay null, so onActivityCreated leaves the grid without an adapter or
     * click listener.
     */
    public GridFragment() {
    }

    /**
     * The arguments are kept only in fields, not in a Bundle. setRetainInstance in onCreate keeps
     * this same instance, and these fields, across configuration changes.
     */
    public GridFragment(Context mContext, List<GridItems> gridList,
                        Activity activity) {

        this.gridList = gridList;
        this.activity = activity;
        this.mContext = mContext;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retain this fragment across configuration changes
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the grid layout.
        View v = inflater.inflate(R.layout.grid, container, false);
        // Only the grid is looked up here. The adapter is attached in onActivityCreated, once the
        // list and activity are known to be available.
        mGridView = v.findViewById(R.id.grid_view);
        view = v;
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Needs getActivity(), so it can only run once the activity exists.
        function = new ChangeCityStateFunction(getActivity());
        // Set before IMEIStatus is started a few lines below, because DownloadIMEIStatus_new sends
        // this value.
        IMEINo = Settings.Secure.getString(getActivity().getContentResolver(), Settings.Secure.ANDROID_ID);
        ad = new AlertDialog.Builder(getActivity());

        SharedPreferences pref = getActivity().getSharedPreferences("savecity",
                Context.MODE_APPEND);
        // Without a saved city the defaults are "state", "city", "0" and "0". The ids go into
        // static CommonUtilities fields that later card and SOAP requests send as city_id and
        // cityId.
        StateName = pref.getString("stateName", "state");
        CityName = pref.getString("cityName", "city");
        CommonUtilities.STATE_ID = pref.getString("stateid", "0");
        CommonUtilities.CITY_ID = pref.getString("cityid", "0");
        // Runs only with an active connection. Its lasting effect is the
        // IsShowMobileNoVehicleSearch preference that parseResponse writes; the task itself only
        // logs the result.
        if (haveInternet(getActivity())) {
            new IMEIStatus().execute("");
        }

        gpspref = getActivity().getSharedPreferences(CommonUtilities.GPSNOWKEY,
                getActivity().MODE_PRIVATE);

        // An unset preference gives a value that is not "true", so the full label set is used.
        liteversion = SharedPreference.getSharedPrefer(getActivity(),
                "isliteversion");

        // Grid setup is skipped entirely when the fragment was built with the no-argument
        // constructor.
        if (activity != null) {

            mGridAdapter = new GridAdapter(activity, gridList);
            if (mGridView != null) {
                mGridView.setAdapter(mGridAdapter);
            }

            // Clearing matters little, since both branches below replace the list with a new
            // ArrayList.
            gridItemsList.clear();
            String report_an_incidence = getResources().getString(R.string.report_an_incidence_inner);
            String help_me = getResources().getString(R.string.help_me_new);
            String call_police = getResources().getString(R.string.call_police_new);
            String call_administrative = getResources().getString(R.string.call_administrative_new);
            String e_laxman_rekha = getResources().getString(R.string.e_laxman_rekha);
            String search_mobile = getResources().getString(R.string.lost_mobile_search);
            String word_traffic_crane = getResources().getString(R.string.towing_vehicle_search_new);
            String vehicalSearch = getResources().getString(R.string.vehicle_search);
            String String_news_updates = getResources().getString(R.string.news_updates);
            String word_fare_calculation = getResources().getString(R.string.fare_calculation);
            String String_group = getResources().getString(R.string.my_Close_group);
            String String_emergency = getResources().getString(R.string.emergency_contact);
            String String_Nearby_Place = getResources().getString(R.string.nearby_places);
            String String_character_verification = getResources().getString(R.string.character_Verification);
            String String_WhiteList = getResources().getString(R.string.white_list);
            // Unlike the other labels, the event tile's label comes from a stored preference
            // rather than a string resource.
            String EventName = SharedPreference.getSharedPrefer(getActivity(),
                    "EventName");
            String String_search_official = getResources().getString(R.string.search_officials);
            String String_mylocation = getResources().getString(R.string.track_my_location);
            String String_show_all_complaint = getResources().getString(R.string.show_complaint);
            String String_complaint_lookup = getResources().getString(R.string.complaint_lookup);
            String String_his_opinion = getResources().getString(R.string.your_opinion);
            String String_user_profile = getResources().getString(R.string.my_profile);
            String word_citizen_eye = getResources().getString(R.string.citizen_eye);
            String word_e_card = getResources().getString(R.string.e_card);
            String word_corona_tracker = getResources().getString(R.string.corona_tracker);
            String word_online_order = getResources().getString(R.string.online_rashan_order);
            String add_hotel = getResources().getString(R.string.know_your_area);
            Log.e(" liteversion ", " liteversion " + liteversion);
            // Lite mode lists 11 labels starting with help-me. Full mode lists 26 labels starting
            // with report-an-incidence and includes the preference-based event label.
            if (liteversion.equalsIgnoreCase("true")) {
                String[] array = new String[]{
                        help_me,
                        report_an_incidence,
                        String_WhiteList,
                        String_news_updates,
                        e_laxman_rekha,
                        String_Nearby_Place,
                        String_mylocation,
                        String_group,
                        String_character_verification,
                        String_show_all_complaint,
                        String_complaint_lookup};
                gridItemsList = new ArrayList<String>(Arrays.asList(array));
                Log.e(" gridItemsList ", " gridItemsList for lite " + gridItemsList.size());

            } else {
                String[] array = new String[]{
                        report_an_incidence,
                        help_me,
                        call_police,
                        call_administrative,
                        e_laxman_rekha,
                        search_mobile,
                        word_traffic_crane,
                        vehicalSearch,
                        String_news_updates,
                        word_fare_calculation,
                        String_group,
                        String_emergency,
                        String_Nearby_Place,
                        String_character_verification,
                        String_WhiteList,
                        EventName,
                        String_search_official,
                        String_show_all_complaint,
                        String_complaint_lookup,
                        String_his_opinion,
                        String_mylocation,
                        String_user_profile,
                        word_citizen_eye,
                        word_e_card,
                        word_corona_tracker,
                        word_online_order
                };
                gridItemsList = new ArrayList<String>(Arrays.asList(array));
                Log.e(" gridItemsList ", " gridItemsList for full" + gridItemsList.size());
            }

            // Attached inside the activity check, so a grid built without the three-argument
            // constructor has no tap handling.
            mGridView.setOnItemClickListener(new OnGridItemClick());
        }

    }


    /**
     * Picks one of three outcomes from GPS state and the stored key. GPS on with a stored key
     * opens the yes/no tracking dialog. GPS on with "0" opens the device-key dialog. GPS off opens
     * the enable prompt with request code 111, which onActivityResult handles.
     */
    public void liveTracking() { // send gps latlong

        final String contacts = gpspref.getString(CommonUtilities.STATUS, "0");

        locationManager = (LocationManager) getActivity()
                .getSystemService(Context.LOCATION_SERVICE);
        boolean statusOfGPS = locationManager
                .isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (statusOfGPS == true) {
            if (!"0".equalsIgnoreCase(contacts)) {
                GpsYesNoDialog();
            } else {
                // Custom-themed key-entry dialog with a transparent window background and no title
                // bar. Touching outside it closes it.
                final Dialog alert = new Dialog(getActivity(),
                        R.style.ThemeDialogCustom);
                alert.requestWindowFeature(Window.FEATURE_NO_TITLE);
                alert.getWindow().setBackgroundDrawableResource(
                        android.R.color.transparent);
                alert.getWindow().setContentView(R.layout.gpsnowkeypage);
                alert.setCanceledOnTouchOutside(true);

                TextView txtUrl = (TextView) alert.getWindow().findViewById(
                        R.id.txtUrl);
                edtDeviceKey = (EditText) alert.getWindow().findViewById(
                        R.id.edtDeviceKey);
                Button btnSubmit = (Button) alert.getWindow().findViewById(
                        R.id.btnSubmit);

                btnSubmit.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        // The empty check uses the trimmed text, so input made only of spaces is
                        // rejected with a toast.
                        String deviceetKey = edtDeviceKey.getText().toString()
                                .trim();
                        Log.e("devicekey------->", "-" + deviceetKey.length());
                        if (deviceetKey.equals("")) {
                            Toast.makeText(mContext, "Please Enter Device Key!",
                                    Toast.LENGTH_SHORT).show();
                        } else {
                            // The dialog closes as soon as the request starts. The outcome is
                            // handled in SendDiviceKey.onPostExecute, which reads edtDeviceKey
                            // again to save the key.
                            new SendDiviceKey().execute(edtDeviceKey.getText()
                                    .toString());
                            alert.dismiss();
                        }

                    }
                });
                // Opens a web page in an external browser through ACTION_VIEW, started with the
                // constructor's context.
                txtUrl.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse("http://m.gps-portal.example/GpsLogin.aspx"));
                        mContext.startActivity(browserIntent);
                    }
                });

                alert.show();
            }
        } else {
            createGpsDisabledAlert(111);
        }
    }

    /**
     * Lets the user switch live tracking on or off. Choosing radio0 starts SendGpsDataService.
     * Choosing radio1 stops it and sets both last track-my-location coordinate preferences to
     * "no".
     */
    private void GpsYesNoDialog() {
        final Dialog alert = new Dialog(getActivity(), R.style.ThemeDialogCustom);
        alert.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alert.getWindow().setContentView(R.layout.gps_yes_no);
        alert.setCanceledOnTouchOutside(true);

        RadioGroup radioGGpsYesNo = (RadioGroup) alert.getWindow().findViewById(R.id.radioGGpsYesNo);
        // The initial selection is set before the listener is attached. If the order were
        // reversed, check() would fire onCheckedChanged and start or stop the service just by
        // opening the dialog.
        if (isMyServiceRunning()) {
            radioGGpsYesNo.check(R.id.radio0); // yes button
        } else {
            radioGGpsYesNo.check(R.id.radio1);
        }
        radioGGpsYesNo.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.radio0) {
                    getActivity().startService(
                            new Intent(getActivity(), SendGpsDataService.class));
                } else {
                    getActivity().stopService(
                            new Intent(getActivity(), SendGpsDataService.class));
                    SharedPreference.setDatabaseSharedPrefer(getActivity(), "LAST_LATITUDE_TRACKMYLOCATION", "no");
                    SharedPreference.setDatabaseSharedPrefer(getActivity(), "LAST_LONGITUDE_TRACKMYLOCATION", "no");
                }
            }
        });
        alert.show();
    }

    /**
     * Asks ActivityManager for up to Integer.MAX_VALUE running services and matches on the class
     * name string. That literal must match SendGpsDataService's fully qualified name, or the
     * dialog will always show "off".
     */
    private boolean isMyServiceRunning() {
        ActivityManager manager = (ActivityManager) getActivity().getSystemService(getActivity().ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if ("com.info.traffic.SendGpsDataService".equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Handles the return from the location settings screen. Code 111 repeats the live-tracking
     * decision and code 112 starts LakshmanRekhaService. Either code shows the enable prompt again
     * while GPS is still off.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 111) {
            // The key is read again because the user may have registered one since the prompt was
            // shown.
            final String contacts = gpspref.getString(CommonUtilities.STATUS,
                    "0");
            // Uses the locationManager that liveTracking stored on its way to this prompt.
            boolean provider = locationManager
                    .isProviderEnabled(LocationManager.GPS_PROVIDER);
            if (provider == true) {
                if (!"0".equalsIgnoreCase(contacts)) {
                    GpsYesNoDialog();
                } else {
                    // GPS is now on but no key is stored, so liveTracking runs again and this time
                    // shows the key-entry dialog.
                    liveTracking();
                }
            } else {
                // requestcode still holds 111 from the earlier prompt, so declining again and
                // returning ends up back here.
                createGpsDisabledAlert(requestcode);
            }
        } else if (requestCode == 112) {
            // after enable location true
            boolean provider = locationManager
                    .isProviderEnabled(LocationManager.GPS_PROVIDER);
            if (provider) {
                // start LakshmanRekhaService
                Log.e(" LakshmanRekhaService", " Not Running");
                getActivity().startService(
                        new Intent(getActivity(), LakshmanRekhaService.class));
                Log.e(" LakshmanRekhaService", "Running");
            } else {
                createGpsDisabledAlert(requestcode);
            }
        }

    }

    /**
     * Stores the code in a field so the anonymous positive-button listener and later re-prompts
     * use it. setCancelable(false) means Back cannot close the prompt; only "Enable GPS" or "No
     * Thanks" can.
     */
    void createGpsDisabledAlert(int requestCode) {

        requestcode = requestCode;
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(
                "GPS is disabled! Would you like to enable it?")
                .setCancelable(false)
                .setPositiveButton("Enable GPS",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int id) {
                                showGpsOptions(requestcode);
                            }
                        }
                );
        builder.setNegativeButton("No Thanks",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                                        int id) {
                        dialog.cancel();
                    }
                }
        );
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Calls the fragment's own startActivityForResult so the settings result comes back to this
     * fragment's onActivityResult with the same code.
     */
    private void showGpsOptions(int requestCode) {
        startActivityForResult(new Intent(
                Settings.ACTION_LOCATION_SOURCE_SETTINGS), requestCode);
    }

    /**
     * Returns true only when there is an active network that is connected. getActiveNetworkInfo
     * gives null when there is no network, which leads to false. It is static so inner listeners
     * and other classes can call it without an instance.
     */
    public static boolean haveInternet(Context context) {

        ConnectivityManager connected = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mobile = connected.getActiveNetworkInfo();

        if (mobile != null && mobile.isConnected()) {
            return true;
        }
        return false;
    }

    /**
     * Posts key=CardStatus with the current city id and IndoreTPNActivity.IMEINo, then parses the
     * reply as XML. With Table1 rows it returns the IsActive value of the last row; for example,
     * rows with False then True give "True". With no rows, or if parsing fails, it returns the raw
     * reply. If the post itself fails it returns "".
     */
    private String downloadCardStatus() {

        String status = "";

        // A new list each call, so form fields from an earlier request are never sent again.
        CommonUtilities.postParameters = new ArrayList<NameValuePair>();

        CommonUtilities.postParameters.add(new BasicNameValuePair("key", "CardStatus"));
        CommonUtilities.postParameters.add(new BasicNameValuePair("city_id", CommonUtilities.CITY_ID));
        CommonUtilities.postParameters.add(new BasicNameValuePair("imeiNo",
                IndoreTPNActivity.IMEINo));

        try {

            String jsonResult = CustomHttpClient.executeHttpPost(
                    CommonUtilities.DEFAULT_All_URL,
                    CommonUtilities.postParameters);
            // without any Table1 row the raw response is returned
            status = jsonResult;
            Log.e("Add Xml", jsonResult);
            doc = XMLfunctions.XMLfromString(jsonResult);
            nodes = doc.getElementsByTagName("Table1");

            Log.e("Hello NODE LIST HERE  ", CommonUtilities.CITY_ID + " NULL");
            // Each row overwrites status, so only the last Table1 row decides the result.
            for (int i = 0; i < nodes.getLength(); i++) {

                Element e1 = (Element) nodes.item(i);
                status = XMLfunctions.getValue(e1, "IsActive");
            }


        } catch (Exception e) {
            e.printStackTrace();
        }

        return status;
    }

    /**
     * Same request and result rules as downloadCardStatus, but with key=CardDetail. It also builds
     * a fresh userProfileDto for each Table1 row, so the last row's values are what the profile
     * dialog shows.
     */
    public String downloadCardDetail() {

        String status = "";

        CommonUtilities.postParameters = new ArrayList<NameValuePair>();

        CommonUtilities.postParameters.add(new BasicNameValuePair("key", "CardDetail"));
        CommonUtilities.postParameters.add(new BasicNameValuePair("city_id", CommonUtilities.CITY_ID));
        CommonUtilities.postParameters.add(new BasicNameValuePair("imeiNo",
                IndoreTPNActivity.IMEINo));

        try {

            String jsonResult = CustomHttpClient.executeHttpPost(
                    CommonUtilities.DEFAULT_All_URL,
                    CommonUtilities.postParameters);
            // without any Table1 row the raw response is returned
            status = jsonResult;
            Log.e("Card Detail", jsonResult);
            doc = XMLfunctions.XMLfromString(jsonResult);
            nodes = doc.getElementsByTagName("Table1");

            Log.e("Hello NODE LIST HERE  ", CommonUtilities.CITY_ID + " NULL");
            for (int i = 0; i < nodes.getLength(); i++) {

                Element e1 = (Element) nodes.item(i);
                status = XMLfunctions.getValue(e1, "IsActive");
                String Name = XMLfunctions.getValue(e1, "Name");
                String Address = XMLfunctions.getValue(e1, "Address");
                String PinCode = XMLfunctions.getValue(e1, "PinCode");
                String Dob = XMLfunctions.getValue(e1, "Dob");
                String BloodGroup = XMLfunctions.getValue(e1, "BloodGroup");
                String CardHolderImage = XMLfunctions.getValue(e1, "PhotoPath");
                // This local CityName hides the field of the same name, so the field keeps the
                // saved preference value.
                String CityName = XMLfunctions.getValue(e1, "CityName");
                String PolicestationName = XMLfunctions.getValue(e1, "CityName");
                String NameAuthority = XMLfunctions.getValue(e1, "NameAuthority");
                String Designation = XMLfunctions.getValue(e1, "Designation");
                String SignaturePath = XMLfunctions.getValue(e1, "SignaturePath");
                userProfileDto = new UserProfileDto();
                userProfileDto.setStatus(status);
                userProfileDto.setName(Name);
                userProfileDto.setAddress(Address);
                userProfileDto.setPincode(PinCode);
                userProfileDto.setDob(Dob);
                userProfileDto.setBloodGroup(BloodGroup);
                userProfileDto.setPhotoPath(CardHolderImage);
                // Removes every occurrence of "Police" from the city text; for example "Central
                // Police" becomes "Central " with a trailing space.
                CityName = CityName.replace("Police", "");
                userProfileDto.setCityName(CityName);
                // The police station name is stored in upper case.
                userProfileDto.setPoliceStationName(PolicestationName.toUpperCase());
                userProfileDto.setNameAuthority(NameAuthority);
                userProfileDto.setDesignation(Designation);
                userProfileDto.setSignaturePath(SignaturePath);

            }


        } catch (Exception e) {
            e.printStackTrace();
        }

        return status;
    }

    /**
     * Fetches an image over HTTP and decodes it. It returns null when the connection, read or
     * decode fails. The stream and the connection are closed in finally on every path that opened
     * them. It is called only from DownloadCardDetail.doInBackground, which keeps the network work
     * off the main thread.
     */
    Bitmap downloadFile(String fileUrl) {
        URL myFileUrl = null;
        Bitmap bmImg = null;
        try {
            myFileUrl = new URL(fileUrl);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        HttpURLConnection conn = null;
        InputStream is = null;
        try {
            conn = (HttpURLConnection) myFileUrl
                    .openConnection();
            conn.setDoInput(true);
            conn.connect();
            is = conn.getInputStream();

            bmImg = BitmapFactory.decodeStream(is);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
        return bmImg;

    }

    /**
     * Fills the profile layout from the given DTO, which hides the field of the same name. The
     * bitmaps are set only if their downloads succeeded; otherwise the layout's own images remain.
     * It builds views, so it runs on the main thread, which is why it is reached through
     * splashHandler.
     */
    public void ShowProfileDialog(UserProfileDto userProfileDto) {

        // open profile Dialog
        myDialog = new Dialog(getActivity());
        myDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        myDialog.setContentView(R.layout.profilepage);

        TextView txtname = (TextView) myDialog.findViewById(R.id.txtname);
        TextView txtaddress = (TextView) myDialog.findViewById(R.id.txtaddress);
        TextView txtdob = (TextView) myDialog.findViewById(R.id.txtdob);
        TextView txtauthority = (TextView) myDialog.findViewById(R.id.txtauthorityname);
        TextView txtdesignation = (TextView) myDialog.findViewById(R.id.txtdesignation);
        TextView txtpolicestation = (TextView) myDialog.findViewById(R.id.txtpolicestationname);
        TextView txtpincode = (TextView) myDialog.findViewById(R.id.txtpincode);
        TextView txtcity = (TextView) myDialog.findViewById(R.id.txtcity);
        ImageView imgprofileImage = (ImageView) myDialog.findViewById(R.id.profileimage);
        ImageView imgsignImage = (ImageView) myDialog.findViewById(R.id.imgsign);

        txtname.setText(userProfileDto.getName());
        txtaddress.setText(userProfileDto.getAddress());
        // Concatenating with "" turns the pincode into a String, so setText never receives it as a
        // resource id.
        txtpincode.setText("" + userProfileDto.getPincode());
        // A comma is appended to the city, e.g. "Central " becomes "Central ,".
        txtcity.setText(userProfileDto.getCityName() + ",");
        txtdob.setText(userProfileDto.getDob());
        txtauthority.setText(userProfileDto.getNameAuthority());
        txtdesignation.setText(userProfileDto.getDesignation());
        txtpolicestation.setText(userProfileDto.getPoliceStationName());

        if (userProfileDto.getSignbitmap() != null) {
            imgsignImage.setImageBitmap(userProfileDto.getSignbitmap());
        }

        if (userProfileDto.getProfilebitmap() != null) {
            imgprofileImage.setImageBitmap(userProfileDto.getProfilebitmap());
        }
        myDialog.show();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Looks up the tapped item's icon master id by position and records the pager's current page
     * in IndoreTPNActivity.currenPage. It then dispatches on that id.
     */
    class OnGridItemClick implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view,
                                int position, long id) {
            Log.e(" position ", position + "");
            Log.e(" gridItemsList ", " gridItemsList size " + gridItemsList.size());
            int pos = gridList.get(position).getIconMasterId();
            Log.e(" pos ", "" + pos);
            IndoreTPNActivity.currenPage = IndoreTPNActivity.mPager.getCurrentItem();

            setSwitchCaseForGrid(pos, gridList, position);
        }

        // position is the icon master id, position2 the index in gridList
        public void setSwitchCaseForGrid(int position, List<GridItems> gridList,
                                         int position2) {
            Log.e("position+++ else ", position + "");
            // Each case handles one icon master id. Ids without a case reach default, which only
            // acts on "Common Event" titles; id 30 is matched but does nothing.
            switch (position) {

                case 2035:
                    startActivity(new Intent(getActivity(), Yatayat_Prabhandhan_Mitra_Activity.class));
                    break;

                case 2034:
                    startActivity(new Intent(getActivity(), Report_Traffic_Jam_Activity.class));

                    break;

                case 1034:
                    startActivity(new Intent(getActivity(), I_Need_Help_Support_Activity.class));
                    break;

                case 23:
                    Intent hotellist = new Intent(getActivity(), AddHotelVisitorActivity.class);
                    startActivity(hotellist);
                    break;

                case 2:
                    Intent activity = new Intent(getActivity(), TabViewActivity.class);
                    startActivity(activity);
                    break;

                case 1:
                    Intent i = new Intent(getActivity(), IWitnessActivity.class);
                    startActivity(i);
                    break;

                case 4:
                    Intent j = new Intent(getActivity(), DrawGeoFencing.class);
                    startActivity(j);
                    break;

                case 3:
                    Intent in = new Intent(getActivity(),
                            AdministrativeContactActivity.class);
                    startActivity(in);
                    break;

                case 5:

                    Intent soslist = new Intent(getActivity(), SOSActivity.class);
                    startActivity(soslist);

                    break;

                case 6:
                    // Needs the IsCraneStatus preference to be "true" (any case) and then a
                    // connection. A missing feature gets the not-available box; a missing
                    // connection gets a toast.
                    if (!SharedPreference.getSharedPrefer(getActivity(), "IsCraneStatus").equalsIgnoreCase("true")) {
                        CommanFunction.AboutBox(getResources().getString(R.string.feature_not_available), getActivity());
                    } else if (haveInternet(getActivity())) {
                        Intent intent_vehicle_Search = new Intent(getActivity(), VehicalSearch.class);
                        startActivity(intent_vehicle_Search);
                    } else {
                        Toast.makeText(getActivity(), "No Internet Connection", Toast.LENGTH_LONG).show();
                    }
                    break;

                case 24:
                    // the timer needs at least one saved SOS contact
                    if (new SosService(getActivity()).getList().size() == 0) {
                        // With no saved contacts the user is sent to SOSActivity with from=rekha,
                        // and a toast explains why.
                        Intent sosIntent = new Intent(getActivity(), SOSActivity.class);
                        sosIntent.putExtra("from", "rekha");
                        startActivity(sosIntent);
                        Toast.makeText(getActivity(), "Save Contact Before Using Timer", Toast.LENGTH_LONG).show();
                    } else {
                        // The timer is started with empty revertMsg and status extras.
                        Intent helpMeTimer = new Intent(getActivity(), HelpMeTimerActivity.class);
                        helpMeTimer.putExtra("revertMsg", "");
                        helpMeTimer.putExtra("status", "");
                        startActivity(helpMeTimer);
                    }
                    break;

                case 10:
                    Intent News_updates = new Intent(getActivity(), NewsActivity.class);
                    startActivity(News_updates);
                    break;

                case 11:
                    // Fare calculation is offered only when FARE_CALCULATION_STATUS is "true" in
                    // any case.
                    String param6 = SharedPreference.getSharedPrefer(
                            getActivity(), "FARE_CALCULATION_STATUS");
                    Log.e("Is Fare Calculation val", param6);
                    if (param6.equalsIgnoreCase("true")) {
                        Intent calculationOfFare = new Intent(getActivity(), FareCalculationActicity.class);
                        startActivity(calculationOfFare);
                    } else {
                        CommanFunction.AboutBox(getResources().getString(R.string.feature_not_available), getActivity());
                    }

                    break;
                case 7:
                    // The decision belongs to ChangeCityStateFunction; an unsaved state is checked
                    // as the default "state".
                    if (function.isVehicleDetailSearchActive(StateName.trim())) {
                        Intent vehicleDetailSearch = new Intent(getActivity(), VehicleSearchData.class);
                        startActivity(vehicleDetailSearch);
                    } else {
                        CommanFunction.AboutBox(getResources().getString(R.string.feature_not_available), getActivity());
                    }
                    break;
                case 9:
                    // In lite mode this always opens SafeConveyanceActivity with empty
                    // VehicleNumber and Message. In full mode WhiteListActivity opens only when
                    // IsWhiteList is "true"; otherwise SafeConveyanceActivity opens with the same
                    // empty extras.
                    if (liteversion.equalsIgnoreCase("true")) {
                        Intent whiteList = new Intent(getActivity(), SafeConveyanceActivity.class);
                        whiteList.putExtra("VehicleNumber", "");
                        whiteList.putExtra("Message", "");
                        startActivity(whiteList);

                    } else {
                        String param = SharedPreference.getSharedPrefer(getActivity(), "IsWhiteList");
                        Log.e("WhiteList value", param);
                        if (param.equalsIgnoreCase("true")) {
                            Intent Check_whiteList = new Intent(getActivity(), WhiteListActivity.class);
                            startActivity(Check_whiteList);
                        } else {

                            Intent whiteList = new Intent(getActivity(), SafeConveyanceActivity.class);
                            whiteList.putExtra("VehicleNumber", "");
                            whiteList.putExtra("Message", "");
                            startActivity(whiteList);
                        }
                    }


                    break;

                case 8:
                    Log.e("position case 9", position + "");
                    // Unlike the other flags this uses equals, so only the exact lowercase "true"
                    // enables lost-article complaints.
                    if (SharedPreference.getSharedPrefer(getActivity(), "IsArticleLost").equals("true")) {
                        Intent MobileComplain = new Intent(getActivity(), MobileComplainActivity.class);
                        startActivity(MobileComplain);
                    } else {
                        CommanFunction.AboutBox(getResources().getString(R.string.feature_not_available), getActivity());
                    }

                    break;

                case 12:
                    Log.e("position case 10", position + "");
                    String param8 = SharedPreference.getSharedPrefer(getActivity(), "admin_generated_key");
                    // The group screen opens with no preference check.
                    Intent GetCUG = new Intent(getActivity(), CreateGroup_Multiple_Activity.class);
                    startActivity(GetCUG);

                    break;

                case 15:
                    Log.e("position case 11", position + "");
                    String param9 = SharedPreference.getSharedPrefer(getActivity(), "IsEmergencyNo");
                    Log.e("Is emergencyNo", param9);
                    // The emergency contact screen opens only when IsEmergencyNo is "true" in any
                    // case.
                    if (param9.equalsIgnoreCase("true")) {
                        Intent myintent = new Intent(getActivity(), EmergencyContactActivity.class);
                        startActivity(myintent);
                    } else {
                        CommanFunction.AboutBox(getResources().getString(R.string.feature_not_available), getActivity());
                    }
                    break;

                case 13:
                    Intent intent1 = new Intent(getActivity(), NearByPlaceItem.class);
                    startActivity(intent1);
                    break;
                case 14:
                    Intent intent22 = new Intent(getActivity(), SubmitInformationActivity.class);
                    startActivity(intent22);
                    break;

                case 21: // Event ID
                    if (haveInternet(getActivity())) {
                        // The event name and link come from gridList at the tap index position2,
                        // not at the icon id.
                        String data = gridList.get(position2).getEventName();
                        String link = gridList.get(position2).getLink();
                        if (haveInternet(getActivity())) {
                            Intent intent = new Intent(getActivity(), EventActivity.class);
                            intent.putExtra("EventName", data);
                            intent.putExtra("Eventlink", link);
                            startActivity(intent);
                        } else {
                            Toast.makeText(getActivity(), "No Internet Connection", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(getActivity(), "No Internet Connection", Toast.LENGTH_SHORT).show();
                    }

                    break;

                case 19:
                    Log.e("position case 16", position + "");
                    String param12 = SharedPreference.getSharedPrefer(getActivity(), "IsSearchOfficials");
                    Log.e("Is SearchOfficials", param12);
                    // The employee search opens only when IsSearchOfficials is "true" in any case.
                    if (param12.equalsIgnoreCase("true")) {
                        Intent searchOfficial = new Intent(getActivity(), SearchEmployeeActivity.class);
                        startActivity(searchOfficial);
                    } else {
                        CommanFunction.AboutBox(getResources().getString(R.string.feature_not_available), getActivity());
                    }

                    break;
                case 17:
                    Intent intent10 = new Intent(getActivity(), ShowAllComplaint.class);
                    startActivity(intent10);
                    break;
                case 18:
                    Intent intent11 = new Intent(getActivity(), ComplaintLookup.class);
                    startActivity(intent11);
                    break;
                case 20:
                    Intent survey = new Intent(getActivity(), BeginSurveyActivity.class);
                    startActivity(survey);
                    break;
                case 28:
                    // A user counts as logged in only when IsUserLoggedIn equals "1". A role of
                    // "user" (any case) opens GetLocationActivity and any other role opens
                    // MapViewSearchRadiusActivity; anyone not logged in gets LoginActivity.
                    String isUserLoggedIn = SharedPreferencesUtil.getSharedPrefer(getActivity(), "IsUserLoggedIn");
                    if (isUserLoggedIn != null && isUserLoggedIn.equals("1")) {
                        String role = SharedPreferencesUtil.getSharedPrefer(getActivity(), SharedPreferencesUtil.KEY_ROLE_CITIZEN_EYE);
                        if (role.equalsIgnoreCase("user")) {
                            Intent intent = new Intent(getActivity(), GetLocationActivity.class);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(getActivity(), MapViewSearchRadiusActivity.class);
                            startActivity(intent);
                        }
                    } else {
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent);
                    }
                    break;
                case 29:
                    trafficCOPSelectionDialog();
                    break;
                case 30:
                    break;
                case 16:
                    liveTracking();
                    break;
                case 31:
                    showDialogECardSelection();
                    break;
                case 32:
                    startActivity(new Intent(getActivity(), Corona_TrackerActivity.class));
                    break;
                case 33:
                    // The online order choices appear only after the disclaimer's OK button.
                    dialogOnlineOrderTerm();
                    break;
                case 34:
                    startActivity(new Intent(getActivity(), Passport_Activity.class));
                    break;

                case 3035:
                    startActivity(new Intent(getActivity(), ThanaDutyChartActivity.class));
                    break;
                case 3036:
                    startActivity(new Intent(getActivity(), DharaTypeActivity.class));
                    break;
                case 3037:
                    startActivity(new Intent(getActivity(), NightPatrollingActivity.class));
                    break;
                case 26:
                    Intent challan_get_by_time = new Intent(getActivity(), Challan_get_by_Time.class);
                    startActivity(challan_get_by_time);
                    break;

                case 25:
                    Intent trafficIQ = new Intent(getActivity(), TrafficIQDashBoard.class);
                    startActivity(trafficIQ);
                    break;

                default:

                    // Falls back to the tile title. Only items titled "Common Event" (any case)
                    // open EventActivity, using the same extras as id 21; any other unknown id is
                    // ignored.
                    if (gridList.get(position2).getIconTitle().equalsIgnoreCase("Common Event")) {
                        if (haveInternet(getActivity())) {
                            Intent intent = new Intent(getActivity(), EventActivity.class);
                            intent.putExtra("EventName", gridList.get(position2).getEventName());
                            intent.putExtra("Eventlink", gridList.get(position2).getLink());
                            startActivity(intent);
                        } else {
                            Toast.makeText(getActivity(), "No Internet Connection", Toast.LENGTH_SHORT).show();
                        }
                    }

                    break;
            }

        }
    }

    /**
     * Offers three traffic-officer screens. Each button dismisses the dialog before starting its
     * screen. Only the search screen needs a connection and shows a message without one.
     */
    public void trafficCOPSelectionDialog() {

        dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.find_traffic_cop_selection_dialog);
        // The animation style is set on the window attributes before show(), so the opening
        // animation already uses it.
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;

        btn_scan_qr_code = (Button) dialog.findViewById(R.id.btn_scan_qr_code);
        btn_search_traffic = (Button) dialog.findViewById(R.id.btn_search_traffic);
        btn_nearby_officer = (Button) dialog.findViewById(R.id.btn_nearby_officer);

        btn_scan_qr_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                startActivity(new Intent(getActivity(), TrafficDutyChartActivity.class));
            }
        });

        btn_nearby_officer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                startActivity(new Intent(getActivity(), NearByOfficerFindTrafficCOPActivity.class));
            }
        });

        btn_search_traffic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (CommanFunction.haveInternet(getActivity())) {
                    startActivity(new Intent(getActivity(), SearchTrafficDutyDetailActivity.class));
                } else {
                    CommanFunction.AboutBox("Internet Connection is required!", getActivity());
                }


            }
        });

        dialog.show();
    }

    /**
     * Choosing to apply opens the request screen straight away. Choosing to view needs a
     * connection and then asks for a mobile number in a second dialog.
     */
    public void showDialogECardSelection() {
        dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.e_card_selection_dialog);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;

        btn_apply_e_card = (Button) dialog.findViewById(R.id.btn_apply_e_card);
        btn_view_e_card = (Button) dialog.findViewById(R.id.btn_view_e_card);

        btn_apply_e_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                startActivity(new Intent(getActivity(), Request_e_cardActivity.class));
            }
        });

        btn_view_e_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismisses first because showDialogSearchECardSelection reassigns the shared
                // dialog field; dismissing afterwards would close the new dialog instead.
                dialog.dismiss();
                if (CommanFunction.haveInternet(getActivity())) {
                    showDialogSearchECardSelection();
                } else {
                    CommanFunction.AboutBox("Internet Connection is required!", getActivity());
                }

            }
        });

        dialog.show();
    }

    /**
     * Same layout pattern as the e-card choice. Placing an order needs no connection check, but
     * the order list does.
     */
    public void showDialogOnlineRashanSelection() {
        dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.online_rashanorder_selection_dialog);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;

        btn_order = (Button) dialog.findViewById(R.id.btn_order);
        btn_View_order = (Button) dialog.findViewById(R.id.btn_View_order);

        btn_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                startActivity(new Intent(getActivity(), OnlineRashanOrderActivity.class));

            }
        });

        btn_View_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (CommanFunction.haveInternet(getActivity())) {
                    startActivity(new Intent(getActivity(), RashanOrderListActivity.class));
                } else {
                    CommanFunction.AboutBox("Internet Connection is required!", getActivity());
                }


            }
        });

        dialog.show();
    }

    /**
     * Collects a mobile number and opens EPassActivity with it as the "mobileno" extra. The dialog
     * stays open when validation fails so the number can be corrected, and Cancel just dismisses
     * it.
     */
    public void showDialogSearchECardSelection() {
        dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.e_card_search_by_mobileno_dialog);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;

        btn_search_epass = (Button) dialog.findViewById(R.id.btn_search_epass);
        btn_cancel = (Button) dialog.findViewById(R.id.btn_cancel);
        edt_mobile_no_dialog = (EditText) dialog.findViewById(R.id.edt_mobile_no_dialog);

        btn_search_epass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sets the host activity window's soft input mode to always hidden before
                // validating.
                getActivity().getWindow().setSoftInputMode(
                        WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                if (checkValidation()) {
                    Intent intent = new Intent(getActivity(), EPassActivity.class);
                    intent.putExtra("mobileno", edt_mobile_no_dialog.getText().toString());
                    startActivity(intent);
                    dialog.dismiss();
                }

            }
        });

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }


    /**
     * Copies the field text into strMobileNo and rejects it if it is empty or shorter than 10
     * characters. For example, "98765" (5 characters) fails, while any 10 or more characters pass,
     * since neither length nor digits are checked further.
     */
    private boolean checkValidation() {

        strMobileNo = edt_mobile_no_dialog.getText().toString();
        if (strMobileNo.equalsIgnoreCase("")) {
            CommanFunction.AboutBox("Mobile number is required!", getActivity());
            edt_mobile_no_dialog.requestFocus();
            return false;

        } else if (!strMobileNo.toString().equalsIgnoreCase("") && strMobileNo.length() < 10) {
            CommanFunction.AboutBox("Enter valid Mobile Number!", getActivity());
            edt_mobile_no_dialog.requestFocus();
            return false;
        }

        return true;
    }

    /**
     * Wraps downloadCardStatus with a cancelable progress dialog. A result containing "true" in
     * any case, such as "True", sends splashHandler message 0 to fetch the details; anything else
     * shows an inactive-profile toast.
     */
    class DownloadCardStatus extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... params) {

            String result = downloadCardStatus();
            return result;

        }

        @Override
        protected void onPreExecute() {

            String butText = getResources().getString(R.string.loading);
            String title_text = getResources().getString(R.string.please_wait);
            progDailog = ProgressDialog.show(getActivity(), butText,
                    title_text, true);
            // Must run after progDailog is assigned on the previous line, because it attaches the
            // cancel listener to that dialog.
            cancelDownloading();
            progDailog.show();
            super.onPreExecute();

        }

        public void cancelDownloading() {
            progDailog.setCancelable(true);
            progDailog
                    .setOnCancelListener(new DialogInterface.OnCancelListener() {

                        @Override
                        public void onCancel(DialogInterface dialog) {
                            // Cancelling the dialog cancels the task. AsyncTask then calls
                            // onCancelled instead of onPostExecute, so the next step is never
                            // sent.
                            DownloadCardStatus.this.cancel(true);

                        }
                    });
        }

        @Override
        protected void onPostExecute(String result) {
            progDailog.dismiss();
            progDailog = null;
            // A raw reply returned without Table1 rows also passes if it contains "true" anywhere.
            if (result.toLowerCase().contains("true")) {
                splashHandler.sendEmptyMessage(0);
            } else {
                Toast.makeText(getActivity(), "Your profile is not active yet", Toast.LENGTH_LONG).show();
            }
            super.onPostExecute(result);
        }
    }

    /**
     * Fetches the card details on a worker thread. When they are active it also downloads the
     * signature from the SignatureImage folder and the photo from the CardHolderImage folder under
     * DEFAULT_IMAGEURL, so the profile dialog can show them at once. A failed image download
     * simply leaves that bitmap unset.
     */
    class DownloadCardDetail extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... params) {

            String result = downloadCardDetail();
            if (result.toLowerCase().contains("true")) {
                Bitmap signImg = downloadFile(CommonUtilities.DEFAULT_IMAGEURL + "/SignatureImage/" + userProfileDto.getSignaturePath());
                if (signImg != null) {
                    userProfileDto.setSignbitmap(signImg);
                }

                Bitmap proimg = downloadFile(CommonUtilities.DEFAULT_IMAGEURL + "/CardHolderImage/" + userProfileDto.getPhotoPath());
                if (proimg != null) {
                    userProfileDto.setProfilebitmap(proimg);
                }
            }
            return result;
        }

        @Override
        protected void onPreExecute() {

            String butText = getResources().getString(R.string.loading);
            String title_text = getResources().getString(R.string.please_wait);
            progDailog = ProgressDialog.show(getActivity(), butText,
                    title_text, true);
            cancelDownloading();
            progDailog.show();
            super.onPreExecute();

        }

        public void cancelDownloading() {
            progDailog.setCancelable(true);
            progDailog
                    .setOnCancelListener(new DialogInterface.OnCancelListener() {

                        @Override
                        public void onCancel(DialogInterface dialog) {
                            DownloadCardDetail.this.cancel(true);

                        }
                    });
        }

        @Override
        protected void onPostExecute(String result) {
            progDailog.dismiss();
            progDailog = null;
            if (result.toLowerCase().contains("true")) {
                // Only an active result opens the profile dialog; otherwise the progress dialog
                // closes with no message.
                splashHandler.sendEmptyMessage(1);
            }
            super.onPostExecute(result);
        }
    }

    /**
     * Registers the entered device key against this device's id by posting dkey, imei and
     * key=updateimei to HandlerGPSURL. Any exception during the post is turned into the value
     * "NetExp" for onPostExecute.
     */
    class SendDiviceKey extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // This progress dialog uses the constructor's context rather than getActivity().
            progDailog = ProgressDialog.show(mContext, "Authenticating",
                    "please wait....", true);
        }

        @Override
        protected String doInBackground(String... params) {

            CommonUtilities.postParameters = new ArrayList<NameValuePair>();
            CommonUtilities.postParameters.add(new BasicNameValuePair("dkey",
                    params[0]));
            CommonUtilities.postParameters.add(new BasicNameValuePair("imei",
                    IMEINo));
            CommonUtilities.postParameters.add(new BasicNameValuePair("key",
                    "updateimei"));

            String jsonResult = "";
            try {
                jsonResult = CustomHttpClient.executeHttpPost(
                        CommonUtilities.HandlerGPSURL,
                        CommonUtilities.postParameters);
            } catch (Exception e) {
                e.printStackTrace();

                jsonResult = "NetExp";
            }
            return jsonResult;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            progDailog.dismiss();

            // Branch order matters: "NetExp" first, then a case-sensitive "OK" substring, then the
            // already-registered text; any other reply is shown verbatim as an error.
            if ("NetExp".equalsIgnoreCase(result)) {
                ad.setTitle("Error!");
                ad.setMessage("Network Error");
                ad.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                ad.show();
            } else if (result.contains("OK")) {
                // commit() writes the key as STATUS, which is no longer "0", so the next
                // live-tracking tap goes straight to the yes/no dialog.
                gpspref.edit().putString(CommonUtilities.STATUS, edtDeviceKey.getText().toString()).commit();
                // The username is the second space-separated token, for example "OK user42" gives
                // "user42".
                String username = result.split(" ")[1].toString().trim();
                gpspref.edit().putString(CommonUtilities.USERNAME, username).commit();
                GpsYesNoDialog();

            } else if (result.contains("Already Registered with this device")) {
                gpspref.edit().putString(CommonUtilities.STATUS, edtDeviceKey.getText().toString()).commit();
                // Takes the sixth token. In "Already Registered with this device user42" the
                // tokens 0 to 4 are the fixed words, so index 5 is "user42".
                String username = result.split(" ")[5].toString().trim();
                // This branch does not open the tracking dialog; the toast asks the user to tap
                // the menu item again.
                Toast.makeText(mContext, "" + username + " is Registerd. Please Press Track My Location Again", Toast.LENGTH_LONG).show();
                gpspref.edit().putString(CommonUtilities.USERNAME, username).commit();
            } else {
                ad.setTitle("Error!");
                ad.setMessage("" + result);
                ad.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                ad.show();
            }
        }
    }

    class OnButtonClick implements View.OnClickListener {

        @Override
        public void onClick(View view) {
        }
    }

    /**
     * Runs the SOAP device check in the background. All of its useful work happens in
     * parseResponse, which stores a preference.
     */
    class IMEIStatus extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... params) {

            String result = DownloadIMEIStatus_new();
            return result;

        }

        @Override
        protected void onPreExecute() {

            super.onPreExecute();

        }

        @Override
        protected void onPostExecute(String result) {
            Log.e("on post od card status", "card status");
            if (result.toLowerCase().contains("true")) ;
            super.onPostExecute(result);
        }
    }

    /**
     * Calls the CheckEmailImeiNoExists operation on All_SOAP_URL with the device id and city id as
     * SOAP 1.1 properties. It returns parseResponse's value on success, keeps "[]" after an
     * IOException or XmlPullParserException, and returns "" for any other exception.
     */
    private String DownloadIMEIStatus_new() {
        String Result = "[]";
        try {
            SoapObject request = new SoapObject(CommonUtilities.NAME_SPACE_URL,
                    METHOD_NAME);
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                    SoapEnvelope.VER11);
            // Sets the ksoap2 dotNet flag, which changes how the request body elements are
            // namespaced.
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);
            HttpTransportSE androidHttpTransport = new HttpTransportSE(
                    CommonUtilities.All_SOAP_URL);
            PropertyInfo imeiProperty = new PropertyInfo();
            imeiProperty.setName(ParameterUtil.ImeiNo);
            imeiProperty.setValue(IMEINo);
            request.addProperty(imeiProperty);

            PropertyInfo euniqueKey = new PropertyInfo();
            euniqueKey.setName(ParameterUtil.cityId);
            euniqueKey.setValue(CommonUtilities.CITY_ID);
            request.addProperty(euniqueKey);

            try {
                androidHttpTransport.call(CommonUtilities.SOAP_ACTION_URL
                                + METHOD_NAME,
                        envelope);

                Log.e("Response CheckEmailImeiNoExists--------sam here", "IN TRY");
                Result = parseResponse(envelope, "country response : ");
            } catch (IOException e) {
                Log.e("IOException", e.toString());
            } catch (XmlPullParserException e) {
                Log.e("Exception", e.toString());
            }

        } catch (Exception e) {
            Result = "";
        }
        return Result;
    }


    /**
     * Reads the SOAP reply. A primitive reply is returned as text and parsed as JSON: Result
     * "True" with Msg "Ok" (any case) stores IsShowMobileNoVehicleSearch as "yes", any other
     * Result stores "no", and Result True with another Msg leaves the preference unchanged. A
     * complex reply gives "[]", and a SoapFault gives "".
     */
    public String parseResponse(SoapSerializationEnvelope envelope,
                                String mlogTag) {

        String resultVar = "";

        try {

            if (envelope.getResponse() instanceof SoapPrimitive) {

                SoapPrimitive category = (SoapPrimitive) envelope.getResponse();
                resultVar = category.toString();
                Log.e(mlogTag, " Local----response----------------------sam here" + resultVar);

                try {
                    // JSON errors are caught here, so a non-JSON primitive is still returned as
                    // text and the preference is left unchanged.
                    JSONObject object = new JSONObject(resultVar);
                    String result = object.getString("Result");
                    if (result.equalsIgnoreCase("True")) {
                        String msg = object.getString("Msg");
                        if (msg.equalsIgnoreCase("Ok")) {
                            SharedPreference.setSharedPrefer(getActivity(), SharedPreference.IsShowMobileNoVehicleSearch, "yes");
                        }
                    } else {
                        SharedPreference.setSharedPrefer(getActivity(), SharedPreference.IsShowMobileNoVehicleSearch, "no");
                    }

                } catch (Exception e) {
                    e.printStackTrace();

                }
            } else {
                resultVar = "[]";
                SoapObject response = (SoapObject) envelope.getResponse();
                Log.e(mlogTag, response + " Server ");

                Log.e(mlogTag, " Server----response----------------------sam here" + response);
            }
        } catch (SoapFault e) {

            Log.e("Eroor in Parsing", e.toString());

        }

        return resultVar;
    }

    /**
     * Hides the soft keyboard tied to the given view's window token. It is static so it can be
     * called without a fragment instance.
     */
    public static void hideKeyboardFrom(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Shows the online-order terms in a dialog that Back cannot close. Its only button, OK, opens
     * the order or order-list choice.
     */
    public void dialogOnlineOrderTerm() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Disclaimer");
        builder.setMessage(getResources().getString(R.string.terms_of_online_order))
                .setCancelable(false)
                .setPositiveButton("OK",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                showDialogOnlineRashanSelection();
                            }
                        }
                );
        builder.show();
    }


}
