/*
 * Builds and maintains the navigation drawer's item list: one row per label from a resource array,
 * where rows 2 to 7 carry an on/off state read from running services or a stored preference, plus
 * extra rows that are appended only when stored flags or server replies allow them. onCreate loads
 * the labels, onCreateView builds the list into the shared static listydata and binds it to a
 * RecyclerView, and setUp wires the DrawerLayout toggle whose open callback adds the conditional
 * rows. Taps are turned into string resource ids by matching row titles and forwarded to the
 * FragmentDrawerListener with the row position. Server checks run in AsyncTasks, one as an HTTP
 * POST with an XML reply and two over SOAP, and positive results are cached in shared preferences
 * so later drawer opens add rows without a network call. updateDrawerList strips the conditional
 * rows again.
 */
package com.info.traffic;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.info.adapter.NavigationDrawerAdapter;
import com.info.comman.ParameterUtil;
import com.info.comman.SharedPreference;
import com.info.dto.NavDrawerItem;

import java.io.IOException;
import java.util.ArrayList;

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

public class FragmentDrawer extends Fragment {

    private static String TAG = FragmentDrawer.class.getSimpleName();

    private RecyclerView recyclerView;
    private ActionBarDrawerToggle mDrawerToggle;
    private DrawerLayout mDrawerLayout;
    /**
     * Static, so the list built by the latest onCreateView is shared by every instance; every add
     * and remove method edits it in place and then calls notifyDataSetChanged on the adapter that
     * was built from it.
     */
    public static ArrayList<NavDrawerItem> listydata;
    /**
     * Static; set in onCreateView from Settings.Secure.ANDROID_ID and sent as the ImeiNo property
     * of both SOAP requests. The XML card-status request reads IndoreTPNActivity.IMEINo instead.
     */
    static String IMEINo = "";
    public NavigationDrawerAdapter adapter;
    /**
     * Receives every tap and long press; setDrawerListener must be called before the first touch,
     * because the click handler calls it without a null check.
     */
    private FragmentDrawerListener drawerListener;
    /**
     * SOAP operation names; each one is also appended to CommonUtilities.SOAP_ACTION_URL to form
     * the SOAPAction of its call.
     */
    private String METHOD_NAME = "CheckEmailImeiNoExists";
    private String METHOD_NAME_HOTEL_VISITOR = "CheckHotelImeiNo";

    /**
     * Static label array loaded in onCreate; getData makes exactly one row per entry.
     */
    private static String[] titles = null;

    /**
     * Drawer container found in setUp by fragmentId and passed to closeDrawer; it stays null until
     * setUp runs.
     */
    private View containerView;

    public FragmentDrawer() {

    }

    public void setDrawerListener(FragmentDrawerListener listener) {
        this.drawerListener = listener;
    }

    /**
     * Builds a fresh list with one row per label, taking the icon at the same index, so the label
     * array must not hold more than the 17 icons listed here or the icon lookup throws
     * ArrayIndexOutOfBoundsException. Rows 2 to 7 are toggle rows with visibility true and an
     * on/off flag; every other row gets visibility false.
     */
    public ArrayList<NavDrawerItem> getData() {

        ArrayList<NavDrawerItem> listyData = new ArrayList<NavDrawerItem>();
        Log.e("set data ======", "set data");
        int localIcons[] = {R.drawable.language, R.drawable.change_city, R.drawable.shake_to_send, R.drawable.proximity_sensor,
                R.drawable.safe_zone, R.drawable.help_me_timer, R.drawable.headset, R.drawable.sos_snooze, R.drawable.my_profile,
                R.drawable.speed_alert, R.drawable.timer, R.drawable.video1, R.drawable.shareicons, R.drawable.abouticon,
                R.drawable.developericon, R.drawable.disclaimericon, R.drawable.usagetips};

        // Relies on onCreate having filled titles; on a null array this loop throws
        // NullPointerException.
        for (int i = 0; i < titles.length; i++) {

            NavDrawerItem navItem = new NavDrawerItem();
            navItem.setTitle(titles[i]);
            navItem.setIconId(localIcons[i]);

            // Indices 2 to 6 read their state from the running services; index 7 reads a stored
            // preference instead.
            if ((i == 2) || (i == 3) || (i == 4) || (i == 5) || (i == 6) || (i == 7)) {
                if (i == 2) {
                    // Example: row 2 is on only when a running service reports the class name
                    // com.info.shaker.ShakerService exactly; otherwise it is off.
                    boolean myService = isMyServiceRunning("com.info.shaker.ShakerService");
                    if (myService == true) {
                        navItem.setOnOffSetting(true);
                    } else {
                        navItem.setOnOffSetting(false);
                    }
                    navItem.setVisibility(true);
                }
                if (i == 3) {
                    boolean myService = isMyServiceRunning("com.info.shaker.ProximtyService");
                    if (myService == true) {
                        navItem.setOnOffSetting(true);
                    } else {
                        navItem.setOnOffSetting(false);
                    }
                    navItem.setVisibility(true);
                }
                if (i == 4) {
                    boolean myService = isMyServiceRunning("com.info.traffic.LakshmanRekhaService");
                    if (myService == true) {
                        navItem.setOnOffSetting(true);
                    } else {
                        navItem.setOnOffSetting(false);
                    }
                    navItem.setVisibility(true);
                }
                if (i == 5) {
                    boolean myService = isMyServiceRunning("com.info.service.PowerCitizencopService");
                    if (myService == true) {
                        navItem.setOnOffSetting(true);
                    } else {
                        navItem.setOnOffSetting(false);
                    }
                    navItem.setVisibility(true);
                }
                if (i == 6) {
                    boolean myService = isMyServiceRunning("com.info.service.HandsetCopService");
                    if (myService == true) {
                        navItem.setOnOffSetting(true);
                    } else {
                        navItem.setOnOffSetting(false);
                    }
                    navItem.setVisibility(true);
                }
                if (i == 7) {
                    // Index 7 has no service; its state is the SOS_TIMER_PREF string in the
                    // preferences file opened here, on only for exactly "1" and off for the
                    // default "0" or any other value.
                    SharedPreferences sp = getActivity().getSharedPreferences("citizen_cop", Context.MODE_MULTI_PROCESS);
                    String SOS_TIMER = sp.getString(SharedPreference.SOS_TIMER_PREF, "0");
                    if (SOS_TIMER.equals("1")) {
                        navItem.setOnOffSetting(true);
                    } else {
                        navItem.setOnOffSetting(false);
                    }
                    navItem.setVisibility(true);
                }

            } else {
                // Rows outside 2 to 7 get visibility false, the same value every conditional row
                // appended later receives.
                navItem.setVisibility(false);
            }

            // Rows keep label order, so a row's position equals its label's index until
            // conditional rows are appended at the end.
            listyData.add(navItem);

        }
        return listyData;
    }

    // Override methods of Fragment class

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment lifecycle runs onCreate before onCreateView, so titles is set before
        // getData reads it; being static, it holds the labels of the most recently created
        // fragment.
        titles = getActivity().getResources().getStringArray(R.array.nav_drawer_labels);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View layout = inflater.inflate(R.layout.fragment_navigation_drawer, container, false);
        // Read before any drawer open can start a download, so SOAP requests started from the
        // drawer carry this value.
        IMEINo = Settings.Secure.getString(getActivity().getContentResolver(), Settings.Secure.ANDROID_ID);
        listydata = getData();
        recyclerView = (RecyclerView) layout.findViewById(R.id.drawerList);
        // The adapter and recycler view are created here, so setUp's open callback, which notifies
        // this adapter, depends on onCreateView having run first.
        adapter = new NavigationDrawerAdapter(getActivity(), listydata);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // One touch listener on the RecyclerView instead of per-row click listeners:
        // RecyclerTouchListener maps a tap or long press to the row under the finger.
        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(getActivity(), recyclerView, new ClickListener() {
            @Override
            public void onClick(View view, int position) {
                // Translates the tapped row's title into a string resource id, so the host can act
                // on the id regardless of row order, while the raw position is passed alongside.
                int string_postion = getSelectedItem(position);
                Log.e("string_postion ", "===string_postion===" + string_postion);
                drawerListener.onDrawerItemSelected(view, string_postion, position);
                // Toggle rows 2 to 7 leave the drawer open; any other row closes it, which needs
                // setUp to have set mDrawerLayout and containerView beforehand.
                if (position != 2 && position != 3 && position != 4
                        && position != 5 && position != 6 && position != 7) {
                    mDrawerLayout.closeDrawer(containerView);
                }
            }

            @Override
            public void onLongClick(View view, int position) {
                int string_postion = getSelectedItem(position);
                // The long press sends the same two values in the same order as the tap: resource
                // id first, then row position.
                drawerListener.onDrawerItemSelectedLong(view, string_postion, position);
            }
        }));

        // Called here so the state-based URL setup runs before setUp's drawer callback can start
        // any download.
        SettingAppEnvornment();

        return layout;
    }

    /**
     * Compares the row's title with each known label in turn and returns the string resource id it
     * matches, or -1 when the title matches none. The comparison is exact and case sensitive,
     * unlike the add and remove methods, which ignore case. Example: a row whose title equals the
     * current text of R.string.traffic_iq yields R.string.traffic_iq.
     */
    private int getSelectedItem(int position) {

        int string_selected = -1;

        // Each check reads the row again and looks the label up through getResources, so the
        // fragment must be attached when a tap arrives.
        if (listydata.get(position).getTitle().equals(getResources().getString(R.string.change_language))) {
            string_selected = R.string.change_language;
            return string_selected;
        }
        if (listydata.get(position).getTitle().equals(getResources().getString(R.string.change_city))) {
            string_selected = R.string.change_city;

            return string_selected;
        }
        if (listydata.get(position).getTitle().equals(getResources().getString(R.string.shake_to_send))) {
            string_selected = R.string.shake_to_send;
            return string_selected;
        }
        if (listydata.get(position).getTitle().equals(getResources().getString(R.string.proxitmity_sensor))) {
            string_selected = R.string.proxitmity_sensor;

            return string_selected;
        }
        if (listydata.get(position).getTitle().equals(getResources().getString(R.string.e_laxman_rekha))) {
            string_selected = R.string.e_laxman_rekha;
            return string_selected;
        }
        if (listydata.get(position).getTitle().equals(getResources().getString(R.string.power_on_off))) {
            string_selected = R.string.power_on_off;
            return string_selected;
        }
        if (listydata.get(position).getTitle().equals(getResources().getString(R.string.handset_on_off))) {
            string_selected = R.string.handset_on_off;
        }
        if (listydata.get(position).getTitle().equals(getResources().getString(R.string.sos_timer_on_off))) {
            string_selected = R.string.sos_timer_on_off;
            return string_selected;
        }
        if (listydata.get(position).getTitle().equals(getResources().getString(R.string.over_speed_alert))) {
            string_selected = R.string.over_speed_alert;
            return string_selected;
        }
        if (listydata.get(position).getTitle().equals(getResources().getString(R.string.help_me_timer))) {
            string_selected = R.string.help_me_timer;
            return string_selected;
        }
        if (listydata.get(position).getTitle().equals(getResources().getString(R.string.search_criminal))) {
            string_selected = R.string.search_criminal;
            return string_selected;
        }
        if (listydata.get(position).getTitle().equals(getResources().getString(R.string.youtube_video))) {
            string_selected = R.string.youtube_video;
            return string_selected;
        }
        if (listydata.get(position).getTitle().equals(getResources().getString(R.string.share_app))) {
            string_selected = R.string.share_app;
        }
        if (listydata.get(position).getTitle().equals(getResources().getString(R.string.about_citizen_cop_menu))) {
            string_selected = R.string.about_citizen_cop_menu;
            return string_selected;
        }
        if (listydata.get(position).getTitle().equals(getResources().getString(R.string.developer_menu))) {
            string_selected = R.string.developer_menu;
            return string_selected;
        }
        if (listydata.get(position).getTitle().equals(getResources().getString(R.string.diclaimer_menu))) {
            string_selected = R.string.diclaimer_menu;
            return string_selected;
        }
        if (listydata.get(position).getTitle().equals(getResources().getString(R.string.usage_tips))) {
            string_selected = R.string.usage_tips;
            return string_selected;
        }
        // The rows from here on are the conditional ones appended when the drawer opens, so taps
        // on them also resolve to ids.
        if (listydata.get(position).getTitle().equals(getResources().getString(R.string.my_profile))) {
            string_selected = R.string.my_profile;
            return string_selected;
        }
        if (listydata.get(position).getTitle().equals(getResources().getString(R.string.officer_login))) {
            string_selected = R.string.officer_login;
            return string_selected;
        }

        if (listydata.get(position).getTitle().equals(getResources().getString(R.string.add_guest_details))) {
            string_selected = R.string.add_guest_details;
            return string_selected;
        }
        if (listydata.get(position).getTitle().equals(getResources().getString(R.string.show_guest_details))) {
            string_selected = R.string.show_guest_details;
            return string_selected;
        }
        if (listydata.get(position).getTitle().equals(getResources().getString(R.string.traffic_iq))) {
            string_selected = R.string.traffic_iq;
            return string_selected;
        }
        if (listydata.get(position).getTitle().equals(getResources().getString(R.string.Thana_Login))) {
            string_selected = R.string.Thana_Login;
            return string_selected;
        }

        return string_selected;
    }

    /**
     * Must be called by the hosting activity after the fragment's view exists, because the open
     * callback edits listydata and the adapter built in onCreateView. It stores the container and
     * layout used by the click handler and creates a toggle tied to the toolbar with open and
     * close descriptions.
     */
    public void setUp(int fragmentId, DrawerLayout drawerlayout, Toolbar toolbar) {
        // fragmentId is looked up in the activity's view tree, so it must name a view already
        // inflated there.
        containerView = getActivity().findViewById(fragmentId);
        mDrawerLayout = drawerlayout;
        mDrawerToggle = new ActionBarDrawerToggle(getActivity(), drawerlayout, toolbar, R.string.drawer_open, R.string.drawer_close) {
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                Log.e("drawer open", "drawer open");
                // Asks the activity to rebuild its options menu; the close callback does the same,
                // so the menu is refreshed on both transitions.
                getActivity().supportInvalidateOptionsMenu();
                // Once the stored flag is "true", later opens add the profile row without a
                // network call; until then each open with a connection starts a fresh card-status
                // request.
                String isMyProfile = SharedPreference.getSharedPrefer(getActivity(), SharedPreference.isMyProfile);
                Log.e("isMyProfile", "isMyProfile " + isMyProfile);
                if (isMyProfile.equals("true")) {
                    addMyProfile();
                } else {
                    // With no connection nothing is fetched and the profile row stays absent until
                    // an open with a connection.
                    if (haveInternet(getActivity())) {
                        DownloadCardStatus dc = new DownloadCardStatus();
                        dc.execute("");
                    }
                }

                // Same caching pattern for the officer row: a stored "true" adds it directly,
                // otherwise a SOAP check runs when online.
                String IsIMEINumberExist = SharedPreference.getSharedPrefer(getActivity(), SharedPreference.IsIMEINumberExist);
                Log.e("IsIMEINumberExist", "IsIMEINumberExist " + isMyProfile);
                if (IsIMEINumberExist.equals("true")) {
                    addImeiStatus();
                } else {
                    if (haveInternet(getActivity())) {
                        DownloadIMEIStatus dc = new DownloadIMEIStatus();
                        dc.execute("");
                    }
                }
                // The guest rows depend only on stored flags here; this callback starts no request
                // for them.
                String IsAddHotelGuest = SharedPreference.getSharedPrefer(getActivity(), SharedPreference.IsAddHotelGuest);
                Log.e("IsAddHotelGuest", "IsAddHotelGuest " + IsAddHotelGuest);
                if (IsAddHotelGuest.equals("true")) {
                    addHotelGuest();
                }

                // The traffic flag is compared ignoring case, while the guest flags must be
                // exactly "true" and the Thana flag exactly "True".
                String IsShowTrafficIQ = SharedPreference.getSharedPrefer(getActivity(), SharedPreference.IsShowTrafficIQ);
                if (IsShowTrafficIQ.equalsIgnoreCase("True")) {
                    addTrafficIQ();
                }

                String IsShowGuestList = SharedPreference.getSharedPrefer(getActivity(), SharedPreference.IsShowGuestList);
                Log.e("IsShowGuestList", "IsShowGuestList " + IsShowGuestList);
                if (IsShowGuestList.equals("true")) {
                    showGuestList();
                }

                String IsShowThana_Login = SharedPreference.getSharedPrefer(getActivity(), SharedPreference.IsShowThana_Login);

                if (IsShowThana_Login.equals("True")) {
                    addThanaLogin();
                }
                // the criminal search row of the labels, again after updateDrawerList removed it
                addCrimeDossierLogin();
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                getActivity().supportInvalidateOptionsMenu();
            }

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                super.onDrawerSlide(drawerView, slideOffset);
            }
        };
        Log.e("drawer setup", "drawer setup");
        // Registers the toggle as the drawer listener so the open and close callbacks above run.
        mDrawerLayout.setDrawerListener(mDrawerToggle);
        // syncState is posted to run after the current layout pass, so the toggle icon matches the
        // drawer's restored open or closed state.
        mDrawerLayout.post(new Runnable() {
            @Override
            public void run() {
                mDrawerToggle.syncState();
            }
        });
    }

    /**
     * Appends a My Profile row at the end unless a row with that title, compared ignoring case, is
     * already present, so repeated drawer opens and repeated successful downloads add it only
     * once.
     */
    private void addMyProfile() {
        NavDrawerItem navItem = new NavDrawerItem();
        navItem.setVisibility(false);
        navItem.setIconId(R.drawable.my_profile);
        navItem.setTitle(getResources().getString(R.string.my_profile));
        boolean isContain = false;
        // A linear scan over the whole list; it stops at the first title match.
        for (int i = 0; i < listydata.size(); i++) {
            Log.e("------>", "list size " + listydata.get(i).getTitle());
            if (listydata.get(i).getTitle().equalsIgnoreCase(getResources().getString(R.string.my_profile))) {
                isContain = true;
                break;
            }
        }

        Log.e("isMyProfile", "isContain " + isContain);
        if (!isContain) {
            listydata.add(navItem);
            // The adapter is notified only when a row was actually added, so a duplicate call
            // causes no rebind.
            adapter.notifyDataSetChanged();
            Log.e("isMyProfile", "list size " + listydata.size());
        }

    }

    /**
     * Scans the running services reported by ActivityManager and compares each fully qualified
     * class name exactly; the Integer.MAX_VALUE limit asks for all of them. On recent Android
     * versions getRunningServices reports only the caller's own services.
     */
    private boolean isMyServiceRunning(String serviceClassName) {

        ActivityManager manager = (ActivityManager) getActivity().getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClassName.equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Host callbacks for taps and long presses; both receive the view, then the resource id from
     * getSelectedItem, then the row position as passed by the click handler.
     */
    public interface FragmentDrawerListener {
        void onDrawerItemSelected(View view, int setFragment, int position);

        void onDrawerItemSelectedLong(View view, int position, int setFragment);
    }

    /**
     * Turns raw touches into tap and long-press callbacks for whichever row is under the finger.
     */
    static class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {

        private GestureDetector gestureDetector;
        private ClickListener clickListener;

        public RecyclerTouchListener(Context context, final RecyclerView recyclerView, final ClickListener clickListener) {
            this.clickListener = clickListener;
            gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                    if (child != null && clickListener != null) {
                        clickListener.onLongClick(child, recyclerView.getChildPosition(child));
                    }
                }
            });
        }

        /**
         * Feeds events to the detector but always returns false, so the RecyclerView still handles
         * scrolling and this listener's onTouchEvent is not called for the gesture.
         */
        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {

            View child = rv.findChildViewUnder(e.getX(), e.getY());
            // The detector is fed only while a row is under the event, because the null and
            // listener checks short-circuit before onTouchEvent.
            if (child != null && clickListener != null && gestureDetector.onTouchEvent(e)) {
                clickListener.onClick(child, rv.getChildPosition(child));
            }
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {

        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

        }
    }

    public interface ClickListener {
        public void onClick(View view, int position);

        public void onLongClick(View view, int position);
    }

    /**
     * Scratch state for downloadCardStatus, written from the AsyncTask's background thread.
     */
    NodeList nodes;
    TelephonyManager tMgr;
    Document doc;

    /**
     * Posts key CardStatus with the current city id and IndoreTPNActivity.IMEINo to
     * DEFAULT_All_URL, parses the XML reply and returns the IsActive value of the last Table1
     * element, because each loop pass overwrites status. Any exception, a reply without Table1 or
     * a null value yields an empty string. It runs on the AsyncTask's worker thread.
     */
    private String downloadCardStatus() {
        String str = "";
        String status = "";

        // A new list for each call so parameters from an earlier request are not sent again.
        CommonUtilities.postParameters = new ArrayList<>();
        CommonUtilities.postParameters.add(new BasicNameValuePair("key", "CardStatus"));
        CommonUtilities.postParameters.add(new BasicNameValuePair("city_id", CommonUtilities.CITY_ID));
        CommonUtilities.postParameters.add(new BasicNameValuePair("imeiNo", IndoreTPNActivity.IMEINo));

        try {
            str = CustomHttpClient.executeHttpPost(CommonUtilities.DEFAULT_All_URL, CommonUtilities.postParameters);
            Log.e("Add Xml", "add xml response....." + str);
            doc = XMLfunctions.XMLfromString(str);
            nodes = doc.getElementsByTagName("Table1");
            Log.e("Hello NODE LIST HERE  ", CommonUtilities.CITY_ID + " NULL");

            // without any Table1 node an empty status is returned
            for (int i = 0; i < nodes.getLength(); i++) {
                // Example: a reply with two Table1 elements whose IsActive values are False and
                // True returns True.
                Element e = (Element) nodes.item(i);
                status = XMLfunctions.getValue(e, "IsActive");
            }
        } catch (Exception e) {
            e.printStackTrace();
            status = "";
        }

        return status == null ? "" : status;

    }

    /**
     * Runs the card-status download off the main thread and, on a true reply, caches the flag and
     * adds the profile row.
     */
    class DownloadCardStatus extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... params) {
            String str = downloadCardStatus();
            return str;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected void onPostExecute(String result) {
            Log.e("on post od card status", "card status");
            // The reply is lowercased here and trimmed below, so "True" or " TRUE " also count;
            // any other text, including the empty failure result, leaves the drawer unchanged.
            String temp = result.toLowerCase();
            // Skips preference and list work when the fragment was detached while the request ran,
            // since getActivity would then return null.
            if (!isAdded()) {
                return;
            }

            if (temp.trim().equals("true")) {
                // Caching the flag lets the next drawer open call addMyProfile directly instead of
                // repeating this request.
                SharedPreference.setSharedPrefer(getActivity(), SharedPreference.isMyProfile, "true");
                addMyProfile();
            }

            super.onPostExecute(result);
        }
    }

    /**
     * True only when there is an active network and it reports connected; with no active network
     * getActiveNetworkInfo returns null and this returns false.
     */
    public static boolean haveInternet(Context ctx) {
        NetworkInfo info = (NetworkInfo) ((ConnectivityManager) ctx
                .getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();

        return (info != null && info.isConnected());
    }

    /**
     * Removes each conditional row (profile, officer login, both guest rows, traffic, Thana login,
     * criminal search) by case-insensitive title match, leaving the getData rows. After a removal
     * the index steps back one, so the loop's increment lands on the row that shifted into the
     * removed slot. Example: for [A, Profile, Officer], removing Profile at 1 sets i to 0, the
     * increment gives 1, and Officer, now at 1, is checked and removed.
     */
    public void updateDrawerList() {
        for (int i = 0; i < listydata.size(); i++) {
            if (listydata.get(i).getTitle().equalsIgnoreCase(getResources().getString(R.string.my_profile))) {
                listydata.remove(i);
                adapter.notifyDataSetChanged();
                if (i == 0)
                    i = 0;
                else
                    i = i - 1;
            } else if (listydata.get(i).getTitle().equalsIgnoreCase(getResources().getString(R.string.officer_login))) {
                listydata.remove(i);
                adapter.notifyDataSetChanged();
                if (i == 0)
                    i = 0;
                else
                    i = i - 1;
            } else if (listydata.get(i).getTitle().equalsIgnoreCase(getResources().getString(R.string.add_guest_details))) {
                listydata.remove(i);
                adapter.notifyDataSetChanged();
                if (i == 0)
                    i = 0;
                else
                    i = i - 1;
            } else if (listydata.get(i).getTitle().equalsIgnoreCase(getResources().getString(R.string.show_guest_details))) {
                listydata.remove(i);
                adapter.notifyDataSetChanged();
                if (i == 0)
                    i = 0;
                else
                    i = i - 1;
            } else if (listydata.get(i).getTitle().equalsIgnoreCase(getResources().getString(R.string.traffic_iq))) {
                listydata.remove(i);
                adapter.notifyDataSetChanged();
                if (i == 0)
                    i = 0;
                else
                    i = i - 1;
            } else if (listydata.get(i).getTitle().equalsIgnoreCase(getResources().getString(R.string.Thana_Login))) {
                listydata.remove(i);
                adapter.notifyDataSetChanged();
                if (i == 0)
                    i = 0;
                else
                    i = i - 1;
            } else if (listydata.get(i).getTitle().equalsIgnoreCase(getResources().getString(R.string.search_criminal))) {
                listydata.remove(i);
                adapter.notifyDataSetChanged();
                if (i == 0)
                    i = 0;
                else
                    i = i - 1;
            }
        }
    }


    /**
     * Calls the CheckEmailImeiNoExists SOAP operation with ImeiNo and cityId. The result starts as
     * "[]" and keeps it when the call throws IOException or XmlPullParserException, any other
     * exception yields an empty string, and otherwise parseResponse decides. Inside the same-named
     * AsyncTask below, the call DownloadIMEIStatus() resolves to this method because Java keeps
     * method and class names apart.
     */
    private String DownloadIMEIStatus() {
        String criminalEndPoint = "[]";
        try {
            final SoapObject request = new SoapObject(CommonUtilities.NAME_SPACE_URL, METHOD_NAME);
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            // Switches ksoap2 to its .NET-compatible encoding for the SOAP 1.1 envelope.
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);
            // The endpoint is read when the transport is built, so it reflects whatever
            // All_SOAP_URL holds at this moment.
            HttpTransportSE aht = new HttpTransportSE(CommonUtilities.All_SOAP_URL);
            PropertyInfo imeiNo = new PropertyInfo();
            imeiNo.setName(ParameterUtil.ImeiNo);
            imeiNo.setValue(IMEINo);
            request.addProperty(imeiNo);

            PropertyInfo cityId = new PropertyInfo();
            cityId.setName(ParameterUtil.cityId);
            cityId.setValue(CommonUtilities.CITY_ID);
            request.addProperty(cityId);
            try {
                // The SOAPAction header is the action base URL followed directly by the operation
                // name.
                aht.call(CommonUtilities.SOAP_ACTION_URL + METHOD_NAME, envelope);
                Log.e("Response CheckEmailImeiNoExists--------jordan here", "IN TRY");
                criminalEndPoint = parseResponse(envelope, "country response : ");
            } catch (IOException e) {
                Log.e("IOException", e.toString());
            } catch (XmlPullParserException e) {
                Log.e("Exception", e.toString());
            }
        } catch (Exception e) {
            criminalEndPoint = "";
        }
        return criminalEndPoint;
    }

    /**
     * Turns the envelope's response into a string: a primitive reply gives its text, a SoapObject
     * reply gives "[]", and a SOAP fault gives an empty string. temp only labels the log line. Any
     * other response type throws ClassCastException, which reaches the caller's outer catch and
     * yields an empty string there.
     */
    public String parseResponse(SoapSerializationEnvelope envelope, String temp) {
        String SoapResponse = "";
        try {

            if (envelope.getResponse() instanceof SoapPrimitive) {
                SoapPrimitive sobj = (SoapPrimitive) envelope.getResponse();
                SoapResponse = sobj.toString();
                Log.e(temp, " Local " + SoapResponse);
            } else {
                SoapObject Soapobj = (SoapObject) envelope.getResponse();
                SoapResponse = "[]";
                Log.e(temp, Soapobj + " Server ");
            }
        } catch (SoapFault e) {

            Log.e("Eroor in Parsing", e.toString());
        }
        return SoapResponse;

    }

    /**
     * Runs the officer check in the background; a reply containing true in any case caches
     * IsIMEINumberExist and adds the officer row.
     */
    class DownloadIMEIStatus extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... params) {
            String str = DownloadIMEIStatus();
            return str;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected void onPostExecute(String result) {
            Log.e("on post od card status", "card status");
            String temp = result.toLowerCase();
            if (!isAdded()) {
                return;
            }

            // contains rather than equals, so any reply whose text includes true counts; the "[]"
            // and empty failure results never do.
            if (temp.contains("true")) {
                SharedPreference.setSharedPrefer(getActivity(), SharedPreference.IsIMEINumberExist, "true");
                addImeiStatus();
            }

            super.onPostExecute(result);
        }
    }

    /**
     * Appends the Officer Login row once, using the same case-insensitive title check as
     * addMyProfile.
     */
    private void addImeiStatus() {
        NavDrawerItem navItem = new NavDrawerItem();
        navItem.setVisibility(false);
        navItem.setIconId(R.drawable.officer_login);
        navItem.setTitle(getResources().getString(R.string.officer_login));
        boolean isContain = false;
        for (int i = 0; i < listydata.size(); i++) {
            Log.e("------>", "list size " + listydata.get(i).getTitle());
            if (listydata.get(i).getTitle().equalsIgnoreCase(getResources().getString(R.string.officer_login))) {
                isContain = true;
                break;
            }
        }

        Log.e("isMyProfile", "isContain " + isContain);
        if (!isContain) {
            listydata.add(navItem);
            adapter.notifyDataSetChanged();
            Log.e("isMyProfile", "list size " + listydata.size());
        }

    }

    /**
     * Appends the add-guest row once; called from the drawer-open flag check and from the hotel
     * visitor reply.
     */
    private void addHotelGuest() {
        NavDrawerItem navItem = new NavDrawerItem();
        navItem.setVisibility(false);
        navItem.setIconId(R.drawable.atithi_icon);
        navItem.setTitle(getResources().getString(R.string.add_guest_details));
        boolean isContain = false;
        for (int i = 0; i < listydata.size(); i++) {
            Log.e("------>", "list size " + listydata.get(i).getTitle());
            if (listydata.get(i).getTitle().equalsIgnoreCase(getResources().getString(R.string.add_guest_details))) {
                isContain = true;
                break;
            }
        }

        Log.e("isMyProfile", "isContain " + isContain);
        if (!isContain) {
            listydata.add(navItem);
            adapter.notifyDataSetChanged();
            Log.e("isMyProfile", "list size " + listydata.size());
        }

    }


    /**
     * Appends the traffic row once, with the same duplicate check as the other add methods.
     */
    private void addTrafficIQ() {
        NavDrawerItem navItem = new NavDrawerItem();
        navItem.setVisibility(false);
        navItem.setIconId(R.drawable.traffic_iq);
        navItem.setTitle(getResources().getString(R.string.traffic_iq));
        boolean isContain = false;
        for (int i = 0; i < listydata.size(); i++) {
            Log.e("------>", "list size " + listydata.get(i).getTitle());
            if (listydata.get(i).getTitle().equalsIgnoreCase(getResources().getString(R.string.traffic_iq))) {
                isContain = true;
                break;
            }
        }

        Log.e("isMyProfile", "isContain " + isContain);
        if (!isContain) {
            listydata.add(navItem);
            adapter.notifyDataSetChanged();
            Log.e("isMyProfile", "list size " + listydata.size());
        }

    }

    /**
     * Appends the Thana login row once, with the same duplicate check.
     */
    private void addThanaLogin() {
        NavDrawerItem navItem = new NavDrawerItem();
        navItem.setVisibility(false);
        navItem.setIconId(R.drawable.nav_login_officer);
        navItem.setTitle(getResources().getString(R.string.Thana_Login));
        boolean isContain = false;
        for (int i = 0; i < listydata.size(); i++) {
            Log.e("------>", "list size " + listydata.get(i).getTitle());
            if (listydata.get(i).getTitle().equalsIgnoreCase(getResources().getString(R.string.Thana_Login))) {
                isContain = true;
                break;
            }
        }

        Log.e("isMyProfile", "isContain " + isContain);
        if (!isContain) {
            listydata.add(navItem);
            adapter.notifyDataSetChanged();
            Log.e("Thana_Login", "list size " + listydata.size());
        }

    }

    /**
     * Appends the criminal search row once, reusing the my_profile icon; the drawer-open callback
     * calls it without any flag check.
     */
    private void addCrimeDossierLogin() {
        NavDrawerItem navItem = new NavDrawerItem();
        navItem.setVisibility(false);
        navItem.setIconId(R.drawable.my_profile);
        navItem.setTitle(getResources().getString(R.string.search_criminal));
        boolean isContain = false;
        for (int i = 0; i < listydata.size(); i++) {
            Log.e("------>", "list size " + listydata.get(i).getTitle());
            if (listydata.get(i).getTitle().equalsIgnoreCase(getResources().getString(R.string.search_criminal))) {
                isContain = true;
                break;
            }
        }

        Log.e("search_criminal", "search_criminal " + isContain);
        if (!isContain) {
            listydata.add(navItem);
            adapter.notifyDataSetChanged();
        }

    }

    /**
     * Appends the show-guest row once; called from the drawer-open flag check and from the hotel
     * visitor reply.
     */
    private void showGuestList() {
        NavDrawerItem navItem = new NavDrawerItem();
        navItem.setVisibility(false);
        navItem.setIconId(R.drawable.show_hotel_guest_details);
        navItem.setTitle(getResources().getString(R.string.show_guest_details));
        boolean isContain = false;
        for (int i = 0; i < listydata.size(); i++) {
            Log.e("------>", "list size " + listydata.get(i).getTitle());
            if (listydata.get(i).getTitle().equalsIgnoreCase(getResources().getString(R.string.show_guest_details))) {
                isContain = true;
                break;
            }
        }

        Log.e("isMyProfile", "isContain " + isContain);
        if (!isContain) {
            listydata.add(navItem);
            adapter.notifyDataSetChanged();
            Log.e("isMyProfile", "list size " + listydata.size());
        }

    }

    /**
     * Logs All_SOAP_URL before and after CommanFunction.setUrlByStateId is called with the current
     * STATE_ID, so any change that call makes shows up in the log.
     */
    public void SettingAppEnvornment() {
        Log.e("Active URL..Before Set", CommonUtilities.All_SOAP_URL);

        CommanFunction.setUrlByStateId(getActivity(), CommonUtilities.STATE_ID);

        Log.e("Active URL..After Set", CommonUtilities.All_SOAP_URL);
    }

    /**
     * Handles the CheckHotelImeiNo reply as JSON: when Result is true, it reads IsAddVisitor and
     * IsShowVisitor from the first HotelDetail entry, adds the matching guest rows and stores the
     * whole reply under IsHotelDetailResponse.
     */
    class DownloadHotelVisitorIMEIStatus extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... params) {
            String str = DownloadHotelVisitorIMEIStatus();
            return str;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(String result) {
            Log.e("on post  hotel visitor status", "hotel visitor status" + result);

            // An empty result comes from a failed call and is skipped; malformed JSON or a missing
            // key throws JSONException, which is logged, and nothing is stored.
            if (!result.equalsIgnoreCase("")) {
                try {

                    JSONObject jsonObject2 = new JSONObject(result);
                    String resultjson = jsonObject2.getString("Result");
                    if (resultjson.toString().equalsIgnoreCase("true")) {
                        JSONArray hoteljsonArray = jsonObject2.getJSONArray("HotelDetail");
                        // Rows are added only when HotelDetail has an entry, but the reply is
                        // cached whenever Result is true, even with an empty array.
                        if (hoteljsonArray.length() > 0) {
                            // Only the first HotelDetail entry is read; example: IsAddVisitor
                            // "True" and IsShowVisitor "false" adds the add-guest row alone.
                            String IsAddVisitor = hoteljsonArray.getJSONObject(0).getString("IsAddVisitor");
                            String IsShowVisitor = hoteljsonArray.getJSONObject(0).getString("IsShowVisitor");
                            if (IsAddVisitor.equalsIgnoreCase("true")) {
                                addHotelGuest();
                            }

                            if (IsShowVisitor.equalsIgnoreCase("true")) {
                                showGuestList();
                            }

                        }
                        SharedPreference.setSharedPrefer(getActivity(), SharedPreference.IsHotelDetailResponse, result);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            super.onPostExecute(result);
        }
    }

    /**
     * Same SOAP pattern as DownloadIMEIStatus with the CheckHotelImeiNo operation, except that
     * every failure yields an empty string, which onPostExecute treats as no reply.
     */
    private String DownloadHotelVisitorIMEIStatus() {
        String criminalEndPoint = "";
        try {
            final SoapObject request = new SoapObject(CommonUtilities.NAME_SPACE_URL, METHOD_NAME_HOTEL_VISITOR);
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);
            HttpTransportSE aht = new HttpTransportSE(CommonUtilities.All_SOAP_URL);
            PropertyInfo imeiNo = new PropertyInfo();
            imeiNo.setName(ParameterUtil.ImeiNo);
            imeiNo.setValue(IMEINo);
            request.addProperty(imeiNo);

            PropertyInfo cityId = new PropertyInfo();
            cityId.setName(ParameterUtil.cityId);
            cityId.setValue(CommonUtilities.CITY_ID);
            request.addProperty(cityId);
            try {
                aht.call(CommonUtilities.SOAP_ACTION_URL + METHOD_NAME_HOTEL_VISITOR, envelope);
                Log.e("Response Hotel Visitor ", "IN TRY");
                criminalEndPoint = parseResponse(envelope, "hotel visitor response : ");
            } catch (IOException e) {
                Log.e("IOException", e.toString());
            } catch (XmlPullParserException e) {
                Log.e("Exception", e.toString());
            }
        } catch (Exception e) {
        }
        return criminalEndPoint;
    }
}
