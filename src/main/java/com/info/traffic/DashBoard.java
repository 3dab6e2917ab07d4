/*
 * Provides helper methods for app screens and a chain of background requests that load server-side
 * city configuration into shared preferences. The chain starts with DownloadAdd, which fills the
 * static Stratscreen.addList from an XML ad feed. Its onPostExecute then queues one DownloadImage
 * task per ad, followed by one GetHelpNumber task. GetHelpNumber makes five server calls in a
 * fixed order: city feature flags and pledge content, pledge status, help number, URL environment,
 * and hotel flags. TimerMethod drives a rotating ad banner: a Timer posts messages to a Handler,
 * which shows the bitmap at randomNo and advances that index. Request parameters go through the
 * static CommonUtilities.postParameters list, which each HTTP request method replaces before it
 * posts.
 */
package com.info.traffic;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.comman.ParameterUtil;
import com.info.comman.SharedPreference;
import com.info.dto.AddDto;
import com.info.dto.GridItems;
import com.info.dto.PledgeDto;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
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

public class DashBoard extends AppCompatActivity {
    LinearLayout fotterLayout;
    /**
     * Static, so every DashBoard instance shares one Timer; TimerMethod reuses it when it already
     * exists instead of starting another timer thread.
     */
    public static Timer timer;
    /**
     * Holds the Table1 nodes from the last DownLoad call; it is only meaningful after a response
     * parsed successfully.
     */
    NodeList nl;
    Document doc;
    /**
     * Created in onCreate; pledgeDetailFromServer calls it, so city status must not be processed
     * before onCreate has run.
     */
    PledgeFunctions pledgeFunctions;

    /**
     * Action of the broadcast sent once the city flags are stored; receivers get the
     * IsArticleLost, IsCraneStatus, IsPledge and IsLiteVersion extras.
     */
    public static final String BROADCAST_ACTION = "com.info.displayevent";

    /**
     * These four constants are used only by GetCityFeaturesStatus; GetHotelImeiStatus builds its
     * namespace, endpoint and action from CommonUtilities instead.
     */
    private final String NAMESPACE = "http://m.service.example/";
    private final String URL = "http://m.service.example/citizencop.asmx?WSDL";
    private final String SOAP_ACTION_CITY_STATUS = "http://m.service.example/getCityStatusWithMobileIconImeiNo";
    private final String METHOD_NAME_CITY_STATUS = "getCityStatusWithMobileIconImeiNo";

    /**
     * Used both as the SOAP method name and as the suffix appended to
     * CommonUtilities.SOAP_ACTION_URL to form the SOAP action.
     */
    private String METHOD_NAME_HOTEL_VISITOR = "CheckHotelImeiNo";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Fills IMEI_Number before any background work, because GetPledgeStatusByIMEI posts that
        // field and would otherwise send an empty string.
        this.getIMEINo(DashBoard.this);
        pledgeFunctions = new PledgeFunctions(DashBoard.this);
    }

    public boolean eMailValidation(String emailstring) {

        Pattern emailPattern = Pattern.compile(".+@.+\\.[a-z]+");
        Matcher emailMatcher = emailPattern.matcher(emailstring);
        return emailMatcher.matches();
    }

    /**
     * findViewById returns null until a layout containing R.id.txttitle has been set, so call this
     * only after the content view is in place.
     */
    public void setPageTitle(String TitleName) {
        TextView text = (TextView) findViewById(R.id.txttitle);
        text.setText(TitleName);
    }

    /**
     * Index of the next ad to show; handler advances it after each display, and TimerMethod resets
     * it to 0 when it reuses an existing timer.
     */
    public int randomNo = 0;

    /**
     * Runs on the Timer thread and only posts a message, so view work happens on the handler's
     * looper; with a 1000 ms delay, the first ad appears about 2 s after scheduling and then every
     * 5 s.
     */
    private TimerTask updateAds = new TimerTask() {
        @Override
        public void run() {
            handler.sendEmptyMessageDelayed(0, 1000);
        }
    };

    /**
     * Created in a field initializer on the main thread, so the no-argument Handler binds to the
     * main looper and handleMessage may touch views.
     */
    Handler handler = new Handler() {

        public void handleMessage(Message msg2) {
            super.handleMessage(msg2);
            final int urlid;
            // Captures the index before randomNo advances at the end of this method, so the click
            // opens the ad being shown; for example, while showing ad 2 of 3, urlid is 2 and
            // randomNo becomes 0.
            urlid = randomNo;


            ImageView imv = (ImageView) findViewById(R.id.imgAdd);
            // Skips an empty list, an index past the end (DownLoad clears and refills the list),
            // and an ad whose bitmap has not been downloaded yet; in each case the previously
            // shown image stays.
            if (Stratscreen.addList.size() > 0) {
                if (randomNo < Stratscreen.addList.size()) {
                    if (Stratscreen.addList.get(randomNo).getBitmap() != null) {
                        imv.setImageBitmap(Stratscreen.addList.get(randomNo).getBitmap());
                    }
                }
            }

            // The listener is replaced on every tick, so a click always opens the ad captured by
            // the latest tick.
            imv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    if (Stratscreen.addList.size() > 0) {
                        String url = Stratscreen.addList.get(urlid).getUrl().toString();
                        if (!url.startsWith("http://") && !url.startsWith("https://")) {
                            url = "http://" + url;
                        }

                        Intent i = new Intent(Intent.ACTION_VIEW);
                        i.setData(Uri.parse(url.trim()));
                        startActivity(i);
                    }
                }
            });

            // Wraps around: with 3 ads the index goes 0, 1, 2, 0; with an empty list 0 + 1 < 0 is
            // false, so it stays 0.
            if (randomNo + 1 < Stratscreen.addList.size()) {


                randomNo = randomNo + 1;
            } else {
                randomNo = 0;
            }
        }
    };

    /**
     * Starts or restarts the banner rotation; whichever branch runs, the same updateAds task is
     * then scheduled on the static timer.
     */
    public void TimerMethod() {

        if (timer != null) {

            randomNo = 0;
            Log.e("timer", "not null");


        } else {


            Log.e("timer", " null");
            timer = new Timer("PoliceWebService");

        }
        try {
            // purge only removes cancelled tasks from the timer's queue; it does not stop a task
            // that is already scheduled.
            timer.purge();
            Log.e("Timer when Null ", "ALEX HERE ");
            // First run after 1000 ms, then every 5000 ms; Timer.schedule throws
            // IllegalStateException if this TimerTask was already scheduled or the timer was
            // cancelled, and the catch below only logs that case.
            timer.schedule(updateAds, 1000, 5000);
        } catch (Exception e) {
            Log.e("WebServicePolice", "Exception Hai" + e);
        }

    }

    /**
     * Called from DownloadAdd.doInBackground, so the blocking post and XML parse run off the main
     * thread.
     */
    private void DownLoad() {

        // Replaces the shared static parameter list; GetPledgeStatusByIMEI and GetHelpNumber do
        // the same before each of their posts.
        CommonUtilities.postParameters = new ArrayList<NameValuePair>();
        CommonUtilities.postParameters.add(new BasicNameValuePair("key", "getadd"));
        CommonUtilities.postParameters.add(new BasicNameValuePair("cityid", CommonUtilities.CITY_ID));

        // Clearing before the request means a failed post leaves the list empty, and the banner
        // then has nothing new to show.
        Stratscreen.addList.clear();

        try { // parse response

            String response = CustomHttpClient.executeHttpPost(CommonUtilities.DEFAULT_All_URL, CommonUtilities.postParameters);

            doc = XMLfunctions.XMLfromString(response);
            nl = doc.getElementsByTagName("Table1");


            Log.e("Hello NODE LIST HERE  ", CommonUtilities.CITY_ID + " NULL");
            for (int i = 0; i < nl.getLength(); i++) {
                Element e = (Element) nl.item(i);
                AddDto adddto = new AddDto();
                // The id is the element's position in the feed, which matches its index in addList
                // because the list was just cleared.
                adddto.setId(i);
                adddto.setUrl(XMLfunctions.getValue(e, "url"));

                adddto.setTitel(XMLfunctions.getValue(e, "title"));
                // Removes every "~/" in the path, not only a leading one; "~/images/a.png" becomes
                // "images/a.png", which DownloadImage later appends to CommonUtilities.IMAGEURL.
                adddto.setImagUrl(XMLfunctions.getValue(e, "image").replace("~/", ""));

                Log.e("Image Url", adddto.getImagUrl());
                Stratscreen.addList.add(adddto);

            }

        } catch (Exception e) {

            // Any failure (network, XML parse or a missing value) ends the loop here; entries
            // added before the failure stay in addList.
            e.printStackTrace();
        }

    }

    /**
     * Downloads one image and stores it in addList at idpos; BitmapFactory.decodeStream returns
     * null for data it cannot decode, so a null bitmap can be stored and handleMessage then skips
     * that ad.
     */
    Bitmap downloadFile(String imageurl, int idpos) {

        URL url = null;
        Bitmap bmpr = null;

        try {
            url = new URL(imageurl);
        } catch (MalformedURLException e1) {
            e1.printStackTrace();
        }

        try {


            HttpURLConnection connection = (HttpURLConnection) url
                    .openConnection();
            connection.setDoInput(true);
            connection.connect();

            InputStream input = connection.getInputStream();

            bmpr = BitmapFactory.decodeStream(input);
            input.close();
            connection.disconnect();
            try {

                // If the list was cleared or shortened since the task started, this index lookup
                // fails silently and the bitmap is only returned.
                Stratscreen.addList.get(idpos).setBitmap(bmpr);
            } catch (Exception e) {

            }


        } catch (IOException e) {
            e.printStackTrace();
        }


        return bmpr;
    }

    /**
     * One task per ad; idPos ties each download to its slot in Stratscreen.addList.
     */
    class DownloadImage extends AsyncTask<String, String, String> {
        int idPos;

        public DownloadImage(int idPos) {

            this.idPos = idPos;
        }

        @Override
        protected String doInBackground(String... url) {


            // Checks again because the list may have been emptied between queuing and running;
            // url[0] is the relative image path.
            if (Stratscreen.addList.size() > 0) {
                downloadFile(CommonUtilities.IMAGEURL + url[0], idPos);
            } else {
                Log.e("Add ", "List Size in download image 0");
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
        }

    }

    /**
     * Fetches the ad list in the background, then on the main thread starts the image downloads
     * and the configuration requests.
     */
    class DownloadAdd extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... params) {

            DownLoad();


            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            Log.e("in ", "download add k post me@@@@@@@@@ in download add k post me@@@@@@@@");
            // Runs on the main thread after DownLoad returns; ads whose image path is null are
            // skipped. With AsyncTask's default serial executor, the images download one after
            // another.
            for (int i = 0; i < Stratscreen.addList.size(); i++) {
                final DownloadImage d = new DownloadImage(i);
                if (Stratscreen.addList.get(i).getImagUrl() != null) {
                    d.execute(Stratscreen.addList.get(i).getImagUrl());
                }
            }
            // Queued after the image tasks, so with the serial executor the five configuration
            // calls start only after every image task has finished.
            new GetHelpNumber().execute("");
            super.onPostExecute(result);

        }

        @Override
        protected void onPreExecute() {

            super.onPreExecute();
        }

    }

    /**
     * Footer visibility follows the soft keyboard. On every layout pass, the root view height is
     * compared with the visible window frame. For example, a root height of 1920 and a frame of
     * 1100 give a difference of 820; 820 is greater than 146, so the footer is hidden. Each call
     * to this method registers one more listener.
     */
    public void hideFooter() {
        fotterLayout = (LinearLayout) findViewById(R.id.fotterLayout);
        final View activityRootView = findViewById(R.id.headLinearLayout);
        activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                activityRootView.getWindowVisibleDisplayFrame(r);

                int heightDiff = activityRootView.getRootView().getHeight() - (r.bottom - r.top);
                if (heightDiff > 146) { // a large difference means the keyboard is probably showing
                    fotterLayout.setVisibility(android.view.View.GONE);
                    fotterLayout.setVisibility(android.view.View.GONE);
                } else {
                    fotterLayout.setVisibility(android.view.View.VISIBLE);
                }
            }
        });
    }

    /**
     * Runs its five calls in order on a single background thread; a failure in one is caught
     * inside that method, so the later calls still run.
     */
    class GetHelpNumber extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... params) {
            Log.e("GetHelp", " Number me@@@@@@@@@ getHElp Number me@@@@@@@@");
            GetCityFeaturesStatus();
            GetPledgeStatusByIMEI();
            GetHelpNumber();
            // Runs after the pledge-status and help-number posts, so those two use the
            // DEFAULT_All_URL value set before this call.
            SettingAppEnvornment();
            GetHotelImeiStatus();
            return null;
        }
    }

    /**
     * The log lines before and after the call show CommonUtilities.All_URL, so any change made for
     * STATE_ID is visible in logcat.
     */
    public void SettingAppEnvornment() {
        Log.e("Active URL..Before Set", CommonUtilities.All_URL);
        CommanFunction.setUrlByStateId(DashBoard.this, CommonUtilities.STATE_ID);
        Log.e("Active URL..After Set", CommonUtilities.All_URL);
    }

    /**
     * Sends the device's ANDROID_ID and the city id over SOAP and maps the JSON reply onto three
     * hotel preferences. For example,
     * {"Result":"True","HotelDetail":[{"IsAddVisitor":"true","IsShowVisitor":"false"}]} stores
     * "true" and "false" as the two flags, plus the whole reply. Any other Result value stores
     * "false" in all three keys. A network or parse error leaves all three unchanged.
     */
    private void GetHotelImeiStatus() {
        String imeiNumber = Settings.Secure.getString(DashBoard.this.getContentResolver(), Settings.Secure.ANDROID_ID);

        try {
            final SoapObject request = new SoapObject(CommonUtilities.NAME_SPACE_URL, METHOD_NAME_HOTEL_VISITOR);
            final SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);
            // The endpoint and namespace come from CommonUtilities, unlike GetCityFeaturesStatus,
            // which uses this class's fixed URL constants.
            final HttpTransportSE androidHttpTransport = new HttpTransportSE(CommonUtilities.All_SOAP_URL);

            final PropertyInfo pi = new PropertyInfo();
            // Set Name
            pi.setName(ParameterUtil.ImeiNo);
            // Set Value
            pi.setValue(imeiNumber);
            request.addProperty(pi);

            PropertyInfo pi2 = new PropertyInfo();
            pi2.setName(ParameterUtil.cityId);
            pi2.setValue(CommonUtilities.CITY_ID);
            request.addProperty(pi2);

            try {
                androidHttpTransport.call(CommonUtilities.SOAP_ACTION_URL + METHOD_NAME_HOTEL_VISITOR, envelope);
                Log.e("Response Hotel Visitor ", "IN TRY");
                // If the server returns a complex object, parseResponse yields "[]". new
                // JSONObject then throws a JSONException, which is caught below, so no preference
                // is written.
                final String response = parseResponse(envelope, "hotel visitor response : ");
                JSONObject jsonObject = new JSONObject(response);
                if (jsonObject.getString("Result").toString().equalsIgnoreCase("True")) {
                    JSONArray jsonArray = jsonObject.getJSONArray("HotelDetail");
                    // When HotelDetail is empty, both flags keep their previous values, but the
                    // full response is still stored below.
                    if (jsonArray.length() > 0) {
                        String isAdd = jsonArray.getJSONObject(0).getString("IsAddVisitor");
                        String isShow = jsonArray.getJSONObject(0).getString("IsShowVisitor");
                        // Each flag is stored exactly as received, whatever its value, so the
                        // preference holds the server's own text, for example "True" or "false".
                        if (isAdd.equalsIgnoreCase("true")) {
                            SharedPreference.setSharedPrefer(DashBoard.this, SharedPreference.IsAddHotelGuest, isAdd);
                        } else {
                            SharedPreference.setSharedPrefer(DashBoard.this, SharedPreference.IsAddHotelGuest, isAdd);
                        }
                        if (isShow.equalsIgnoreCase("true")) {
                            SharedPreference.setSharedPrefer(DashBoard.this, SharedPreference.IsShowGuestList, isShow);
                        } else {
                            SharedPreference.setSharedPrefer(DashBoard.this, SharedPreference.IsShowGuestList, isShow);
                        }
                    }
                    SharedPreference.setSharedPrefer(DashBoard.this, SharedPreference.IsHotelDetailResponse, response);
                } else {
                    SharedPreference.setSharedPrefer(DashBoard.this, SharedPreference.IsHotelDetailResponse, "false");
                    SharedPreference.setSharedPrefer(DashBoard.this, SharedPreference.IsAddHotelGuest, "false");
                    SharedPreference.setSharedPrefer(DashBoard.this, SharedPreference.IsShowGuestList, "false");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (final IOException e) {
            Log.e("IOException", e.toString());
        } catch (final XmlPullParserException e) {
            Log.e("Exception", e.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Fetches the city's feature flags, icon list and pledge content over SOAP and stores them in
     * preferences; it stops early only if a required key is missing.
     */
    public void GetCityFeaturesStatus() {
        Log.e("getCity", " Feature status...... dashboarf======" + CommonUtilities.CITY_ID);

        try {
            // City id is sent as a string ("" + CITY_ID) so the property value is text whatever
            // type CITY_ID has.
            SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME_CITY_STATUS);
            PropertyInfo pi = new PropertyInfo();
            pi.setName(ParameterUtil.cityId);
            pi.setValue("" + CommonUtilities.CITY_ID);

            request.addProperty(pi);

            final SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);
            HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
            try {
                androidHttpTransport.call(SOAP_ACTION_CITY_STATUS, envelope);

                final String response = parseResponse(envelope, "city status response : ");
                // parseResponse returns "" after a SoapFault, so this check skips all parsing in
                // that case.
                if (response.length() > 0) {
                    SharedPreference.getSharedPrefer(getApplicationContext(), "swachhta_pledge_pref");
                    try {
                        String isArticalLost = "";
                        String isCraneStatus = "";
                        String IsLiteVersion = "";
                        String IsPledge = "";
                        String Youtube_url1 = "";
                        String is_youtubeEnable = "";
                        String lite_version_msg = "";
                        String fare_cal_status = "";
                        JSONObject jsonObj = new JSONObject(response);
                        // optJSONArray returns null for a missing or non-array key; the MobileIcon
                        // list is checked for null before it is used.
                        JSONArray CityDataJson = jsonObj.optJSONArray("CityData");
                        JSONArray CityFeatureList = jsonObj.optJSONArray("MobileIcon");
                        JSONArray PledgeList = jsonObj.optJSONArray("PledgeContent");
                        if (CityFeatureList != null && CityFeatureList.length() > 0) {
                            Gson gson = new Gson();
                            List<GridItems> gsonList = (List<GridItems>) gson.fromJson(CityFeatureList.toString(), new TypeToken<List<GridItems>>() {
                            }.getType());
                            Log.e("DashBoard list","DashBoard list"+gsonList.size());
                            // Items with a nonzero seqId sort ascending, and items with seqId 0 go
                            // after them; Collections.sort is stable, so two zero items keep their
                            // server order. For example, seqIds [3, 0, 1] become [1, 3, 0].
                            Collections.sort(gsonList, new Comparator<GridItems>() {
                                @Override
                                public int compare(GridItems lhs, GridItems rhs) {
                                    int value1 = 0;
                                    int value2 = 0;
                                    if (lhs.getSeqId() != 0 && rhs.getSeqId() != 0) {
                                        try {

                                            value1 = lhs.getSeqId();

                                            System.out.println(value1);

                                            value2 = rhs.getSeqId();

                                            System.out.println(value2);


                                        } catch (Exception e) {

                                            e.printStackTrace();
                                        }
                                        return value1 - value2;

                                    } else {
                                        // Only reached when at least one seqId is 0: lhs 0 and rhs
                                        // 5 gives 1 - 0 = 1 (lhs after), lhs 5 and rhs 0 gives 0 -
                                        // 1 = -1, and two zeros give 0.
                                        return (lhs.getSeqId() == 0 ? 1 : 0) - (rhs.getSeqId() == 0 ? 1 : 0);
                                    }

                                }
                            });
                            // Re-serialising through Gson means the stored JSON holds only the
                            // fields GridItems maps; other keys in the server's icon objects are
                            // dropped.
                            JSONArray SortedCityFeatureList = new JSONArray(new Gson().toJson(gsonList));
                            SharedPreference.setSharedPrefer(getApplicationContext(), "CityFeatureListResponse", SortedCityFeatureList.toString());
                            Log.e("example", "list of icon " + SortedCityFeatureList.toString());

                        }

                        // Only the first CityData entry is read. Every getString throws
                        // JSONException on a missing key, which jumps to the catch below. That
                        // skips all later preference writes, the broadcast and pledge processing,
                        // but values already written stay.
                        if (CityDataJson.length() > 0) {

                            Log.e("getCity", " getCity Feature status*********");
                            JSONObject cityjObj1 = CityDataJson.getJSONObject(0);
                            // Uses the activity as the context here, while the other writes use
                            // the application context.
                            SharedPreference.setSharedPrefer(this, "TrafficJamHelpNo", cityjObj1.getString("TrafficJamHelpNo"));
                            isArticalLost = cityjObj1.getString("IsArticleLost");
                            IsLiteVersion = cityjObj1.getString("IsLiteVersion");
                            lite_version_msg = cityjObj1.getString("LiteMsg");
                            isCraneStatus = cityjObj1.getString("IsCrainTowingVehicle");
                            Log.e("is lite version value", IsLiteVersion);
                            Log.e("lite msg value", lite_version_msg);
                            IsPledge = cityjObj1.getString("IsPledge");
                            fare_cal_status = cityjObj1.getString("IsFareCal");
                            is_youtubeEnable = cityjObj1.getString("ISEmergencyNo");

                            Youtube_url1 = cityjObj1.getString("YoutubeUrl1");
                            String IsWhiteList = cityjObj1.getString("IsWhiteList");
                            String IsVehicleChallanInfo = cityjObj1.getString("IsVehicleChallanInfo");
                            String Youtube_Key = cityjObj1.getString("Youtube_Key");
                            String IsPoliceStation_Key = cityjObj1.getString("IsPoliceStation");

                            String SplashVersionMsg = cityjObj1.getString("SplashVersionMsg");
                            SharedPreference.setSharedPrefer(getApplicationContext(), SharedPreference.SplashVersionMsg, SplashVersionMsg);

                            //SaharedPreference SetValue
                            SharedPreference.setSharedPrefer(getApplicationContext(), SharedPreference.IsVehicleChallanInfo, IsVehicleChallanInfo);
                            SharedPreference.setSharedPrefer(getApplicationContext(), SharedPreference.Youtube_Key, Youtube_Key);
                            SharedPreference.setSharedPrefer(getApplicationContext(), SharedPreference.IsPoliceStation_Key, IsPoliceStation_Key);

                            // name and contact number flag for police stations
                            String IsNameContactNo = cityjObj1.getString("IsNameContactNo");
                            SharedPreference.setSharedPrefer(getApplicationContext(), "IsNameContactNo", IsNameContactNo);


                            String EventName = cityjObj1.getString("EventName");
                            String Link = cityjObj1.getString("Link");
                            String IsDynamicEvent = cityjObj1.getString("IsDynamicEvent");
                            String Visibility = cityjObj1.getString("Visibility");

                            String IsMaskScreen = cityjObj1.getString("IsMaskSplashScreen");
                            String IsMaskScreenTiming = cityjObj1.getString("IsMaskSplashScreenTiming");

                            Log.e("IsMaskSplashScreen", "" + IsMaskScreen);
                            Log.e("IsMaskScreenTiming", "" + IsMaskScreenTiming);
                            SharedPreference.setSharedPrefer(getApplicationContext(), "IsMaskSplashScreen", IsMaskScreen);
                            SharedPreference.setSharedPrefer(getApplicationContext(), "IsMaskSplashScreenTiming", IsMaskScreenTiming);

                            // IsEvent is first set to the server value; an event that is dynamic
                            // but not visible then has it overwritten with "false". EventName and
                            // EventLink are refreshed only when both flags are "true", so older
                            // values otherwise remain.
                            SharedPreference.setSharedPrefer(getApplicationContext(), "IsEvent", IsDynamicEvent);
                            if (IsDynamicEvent.equalsIgnoreCase("true")) {
                                if (Visibility.equalsIgnoreCase("true")) {
                                    SharedPreference.setSharedPrefer(getApplicationContext(), "IsEvent", IsDynamicEvent);
                                    SharedPreference.setSharedPrefer(getApplicationContext(), "EventName", EventName);
                                    SharedPreference.setSharedPrefer(getApplicationContext(), "EventLink", Link);

                                } else {
                                    SharedPreference.setSharedPrefer(getApplicationContext(), "IsEvent", "false");
                                }
                            }
                            String CommonEventName = cityjObj1.getString("CommonEventName");
                            String CommonLink = cityjObj1.getString("CommonLink");
                            String IsDynamicCommonEvent = cityjObj1.getString("IsDynamicCommonEvent");
                            String CommonVisibility = cityjObj1.getString("CommonVisibility");
                            // Same pattern as the dynamic event: IsDynamicCommonEvent "true" with
                            // CommonVisibility "false" leaves IsCommonEvent as "false" and keeps
                            // the previous common name and link.
                            SharedPreference.setSharedPrefer(getApplicationContext(), "IsCommonEvent", IsDynamicCommonEvent);

                            if (IsDynamicCommonEvent.equalsIgnoreCase("true")) {
                                if (CommonVisibility.equalsIgnoreCase("true")) {
                                    SharedPreference.setSharedPrefer(getApplicationContext(), "IsCommonEvent", IsDynamicCommonEvent);
                                    SharedPreference.setSharedPrefer(getApplicationContext(), "CommonEventName", CommonEventName);
                                    SharedPreference.setSharedPrefer(getApplicationContext(), "CommonEventLink", CommonLink);

                                } else {
                                    SharedPreference.setSharedPrefer(getApplicationContext(), "IsCommonEvent", "false");
                                }
                            }

                            // whether officials are available for alerts
                            String IsSearchOfficials = cityjObj1.getString("IsSearchOfficials");
                            SharedPreference.setSharedPrefer(getApplicationContext(), "IsSearchOfficials", IsSearchOfficials);
                            // whether police station SOS alerts are available
                            String IsSosPSAlert = cityjObj1.getString("IsSosPSAlert");
                            SharedPreference.setSharedPrefer(getApplicationContext(), "IsSosPSAlert", IsSosPSAlert);

                            SharedPreference.setSharedPrefer(getApplicationContext(), "IsCraneStatus", isCraneStatus);
                            // is_youtubeEnable holds the ISEmergencyNo value, and it is stored
                            // under the IsEmergencyNo key.
                            SharedPreference.setSharedPrefer(getApplicationContext(), "IsEmergencyNo", is_youtubeEnable);
                            SharedPreference.setSharedPrefer(getApplicationContext(), "IsArticleLost", isArticalLost);
                            SharedPreference.setSharedPrefer(getApplicationContext(), "IsPledge", IsPledge);
                            SharedPreference.setSharedPrefer(getApplicationContext(), "IsYoutubeUrl", Youtube_url1);
                            SharedPreference.setSharedPrefer(getApplicationContext(), "IsWhiteList", IsWhiteList);
                            SharedPreference.setSharedPrefer(getApplicationContext(), SharedPreference.IsShowTrafficIQ, cityjObj1.getString("IsShowTrafficIQ"));
                            SharedPreference.setSharedPrefer(getApplicationContext(), SharedPreference.IsShowThana_Login, cityjObj1.getString("IsShowThana_Login"));
                            SharedPreference.setSharedPrefer(getApplicationContext(), "FARE_CALCULATION_STATUS", fare_cal_status);
                            SharedPreference.setSharedPrefer(getApplicationContext(), "isliteversion", IsLiteVersion);
                            SharedPreference.setSharedPrefer(getApplicationContext(), "lite_version_msg", lite_version_msg);

                            // Sent after all preferences are written, so receivers can also read
                            // the stored values, not just the four extras.
                            Intent Tj = new Intent(BROADCAST_ACTION);
                            Tj.putExtra("IsArticleLost", isArticalLost);
                            Tj.putExtra("IsCraneStatus", isCraneStatus);
                            Tj.putExtra("IsPledge", IsPledge);
                            Tj.putExtra("IsLiteVersion", IsLiteVersion);
                            sendBroadcast(Tj);

                        }
                        // Runs whether CityData is empty or not, but is skipped when an earlier
                        // getString threw.
                        pledgeDetailFromServer(PledgeList);
                    } catch (Exception e) {
                        Log.e("Exception*** : ", e.toString());
                    }

                }

            } catch (final IOException e) {
                Log.e("IOException city :", e.toString());
            } catch (final XmlPullParserException e) {
                Log.e("Exception city :", e.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns the SOAP result into a string: a primitive gives its text, a complex object gives
     * "[]", and a SoapFault gives "". Callers check length() to skip the "" case; "[]" fails
     * JSONObject parsing in GetHotelImeiStatus and is caught there.
     */
    public String parseResponse(final SoapSerializationEnvelope envelope, String msg) {
        String newResponse = "";
        try {
            if (envelope.getResponse() instanceof SoapPrimitive) {
                SoapPrimitive obj = (SoapPrimitive) envelope.getResponse();
                newResponse = obj.toString(); // get whole response
                // without tag
                Log.e(msg, " Local " + newResponse);
            } else {
                newResponse = "[]";
                SoapObject obj = (SoapObject) envelope.getResponse();
                Log.e(msg, obj + " Server ");

            }
        } catch (final SoapFault e) {
            Log.e("Eroor in Parsing", e.toString());
        }

        return newResponse;
    }

    /**
     * Filled by getIMEINo in onCreate and read by GetPledgeStatusByIMEI on the background thread.
     */
    String IMEI_Number = "";

    /**
     * Reads ANDROID_ID through this activity's content resolver rather than through the context
     * argument, caches it in IMEI_Number and returns it.
     */
    public String getIMEINo(final Context context) {
        IMEI_Number = Settings.Secure.getString(DashBoard.this.getContentResolver(), Settings.Secure.ANDROID_ID);
        return IMEI_Number;
    }

    /**
     * Posts the cached device id; a non-empty response must be a JSON array, and any other text is
     * logged as an exception.
     */
    public void GetPledgeStatusByIMEI() {

        CommonUtilities.postParameters = new ArrayList<NameValuePair>();
        CommonUtilities.postParameters.add(new BasicNameValuePair("key", "getPledgeStatus"));
        CommonUtilities.postParameters.add(new BasicNameValuePair("imeiNo", IMEI_Number));

        try { // parse response

            String response = CustomHttpClient.executeHttpPost(CommonUtilities.DEFAULT_All_URL, CommonUtilities.postParameters);

            if (response.length() > 0) {
                try {
                    JSONArray jsonArray = new JSONArray(response);
                    if (jsonArray.length() > 0) {
                        JSONObject jsonObject = jsonArray.getJSONObject(0);
                        jsonObject.getString("PledeStatus");
                    }

                } catch (Exception e) {
                    Log.e("Exception", e.toString());
                }
            }

        } catch (Exception e) {
            Log.e("Exception", e.toString());
        }
    }

    /**
     * Stores the raw response text under "mobileno" in the private "help" preferences; an empty
     * response or a failed post leaves the previous value. commit writes synchronously, which is
     * acceptable on this background thread.
     */
    public void GetHelpNumber() {

        CommonUtilities.postParameters = new ArrayList<NameValuePair>();
        CommonUtilities.postParameters.add(new BasicNameValuePair("key", "helpnumber"));
        CommonUtilities.postParameters.add(new BasicNameValuePair("cityid", CommonUtilities.CITY_ID));
        try { // parse response

            String response = CustomHttpClient.executeHttpPost(CommonUtilities.DEFAULT_All_URL, CommonUtilities.postParameters);

            if (response.length() > 0) {
                Log.e("Inter", " PREFS FOR ADD VALUE " + response);
                SharedPreferences prgbanner = getSharedPreferences("help", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = prgbanner.edit();
                editor.putString("mobileno", "" + response);
                editor.commit();


            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Static so it can be called with any Context; getActiveNetworkInfo returns null when no
     * network is active, which yields false.
     */
    public static boolean haveInternet(Context ctx) {
        // check internet connectivity
        final ConnectivityManager manager = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        final NetworkInfo networkInfo = manager.getActiveNetworkInfo();

        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Syncs each server pledge into local storage through pledgeFunctions. A known id keeps its
     * stored read status and is updated. A new id triggers deletePledgeRecord first and is then
     * added with the remind-later status. A missing key throws, which stops the loop, but pledges
     * already saved stay.
     */
    private void pledgeDetailFromServer(JSONArray getPledgeArray) {

        try {


            if (getPledgeArray.length() > 0) {

                for (int i = 0; i < getPledgeArray.length(); i++) {
                    Log.e("get_Pledge_Array", " get Pledge Feature status*********");
                    JSONObject pledgejsonObj1 = getPledgeArray.getJSONObject(i);

                    PledgeDto dto = new PledgeDto();
                    dto.setPledgeContentId(pledgejsonObj1.getInt("PledgeContentId"));
                    dto.setPledgeTitle(pledgejsonObj1.getString("PledgeTitle"));
                    dto.setPledge(pledgejsonObj1.getString("Pledge"));
                    dto.setPledgeLogo(pledgejsonObj1.getString("PledgeLogo"));
                    dto.setPledgeIcon(pledgejsonObj1.getString("PledgeIcon"));
                    dto.setFromDate(pledgejsonObj1.getString("FromDate"));
                    dto.setToDate(pledgejsonObj1.getString("ToDate"));
                    dto.setStatus(pledgejsonObj1.getString("Status"));
                    dto.setCityId(pledgejsonObj1.getString("CityId"));
                    dto.setForAll(pledgejsonObj1.getString("ForAll"));

                    Log.e("PledgeContentId...", "" + pledgejsonObj1.getInt("PledgeContentId"));
                    Log.e("PledgeTitle...", "" + pledgejsonObj1.getString("PledgeTitle"));
                    Log.e("Pledge...", "" + pledgejsonObj1.getString("Pledge"));
                    Log.e("PledgeLogo...", "" + pledgejsonObj1.getString("PledgeLogo"));
                    Log.e("PledgeIcon...", "" + pledgejsonObj1.getString("PledgeIcon"));
                    Log.e("FromDate...", "" + pledgejsonObj1.getString("FromDate"));
                    Log.e("ToDate...", "" + pledgejsonObj1.getString("ToDate"));
                    Log.e("Status...", "" + pledgejsonObj1.getString("Status"));
                    Log.e("CityId...", "" + pledgejsonObj1.getString("CityId"));
                    Log.e("ForAll...", "" + pledgejsonObj1.getString("ForAll"));
                    // getString on a numeric value returns its text form, so a PledgeContentId of
                    // 12 is looked up as "12".
                    String PledgeContentId = pledgejsonObj1.getString("PledgeContentId");

                    if (pledgeFunctions.isPledgeRecordAvailableById(PledgeContentId)) {
                        String status = pledgeFunctions.getPledgeReadStatus(PledgeContentId);
                        dto.setPledgeSReadtatus(status);
                        pledgeFunctions.updatePledgeDetail(dto);
                    } else {

                        pledgeFunctions.deletePledgeRecord();
                        // New pledges start in the remind-later state, taken from the
                        // R.string.pledge_status_remind_later resource.
                        dto.setPledgeSReadtatus(getResources().getString(R.string.pledge_status_remind_later)); // initial read status for a newly added pledge
                        pledgeFunctions.AddPledgeDetail(dto);//add the pledge detail
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }
}
