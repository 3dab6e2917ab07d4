package com.info.home;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.google.gson.Gson;
import com.info.AppTest;
import com.info.comman.SharedPreference;
import com.info.traffic.AboutCitizenCOPActivity;
import com.info.traffic.ChangeCityActivity;
import com.info.traffic.DashBoard;
import com.info.traffic.FragmentDrawer;
import com.info.traffic.GridFragment;
import com.info.traffic.IndoreTPNActivity;
import com.info.traffic.PledgeFunctions;
import com.info.traffic.R;
import com.info.traffic.SendGpsDataService;
import com.info.traffic.SplashScreenHome;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home screen: every tile and drawer row opens its job; Track My Location. */
public class HomeTest extends AppTest {
    static final String DEVICE = "9774d56d682e549c";

    IndoreTPNActivity home;
    ActivityController<IndoreTPNActivity> controller;

    @Before
    public void thisDevice() {
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, DEVICE);
    }

    /** The user picks the city on the city screen and saves it; the app loads its tiles and flags from the server. */
    private void chooseCity(String state, String city) throws Exception {
        chooseCity(new Intent(app, ChangeCityActivity.class).putExtra("first", "first"), state, city);
    }

    private void chooseCity(Intent intent, String state, String city) throws Exception {
        ChangeCityActivity a = Robolectric.buildActivity(ChangeCityActivity.class, intent).setup().get();
        pick(a, R.id.countrySelectorBtn, "India");
        pick(a, R.id.stateSelectorBtn, state);
        pick(a, R.id.citySelectorBtn, city);
        boolean[] refreshed = {false};
        BroadcastReceiver dashBoard = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent event) {
                refreshed[0] |= event.hasExtra("IsCraneStatus"); // DashBoard's, at the end of the chain
            }
        };
        app.registerReceiver(dashBoard, new IntentFilter(DashBoard.BROADCAST_ACTION));
        a.findViewById(R.id.btnsavecity).performClick();
        // saved, and the refresh chain it starts has stored the city's flags and sent its city-status broadcast
        waitFor(() -> a.isFinishing() && refreshed[0]);
        app.unregisterReceiver(dashBoard);
        while (shadowOf(app).getNextStartedActivity() != null) ; // the home it opens is started by the test
    }

    /** Picks the name in the selector's list, once the screen has loaded it. */
    private static void pick(ChangeCityActivity a, int selector, String name) throws Exception {
        waitFor(() -> {
            a.findViewById(selector).performClick();
            Dialog d = ShadowDialog.getLatestDialog();
            ListView list = d.findViewById(R.id.spinneritemlist);
            for (int i = 0; list != null && i < list.getAdapter().getCount(); i++) {
                if (list.getAdapter().getItem(i).toString().equals(name)) {
                    shadowOf(list).performItemClick(i);
                    return true;
                }
            }
            d.dismiss();
            return false;
        });
    }

    private void pref(String name, String value) {
        SharedPreference.setSharedPrefer(app, name, value);
    }

    private IndoreTPNActivity startHome() {
        controller = Robolectric.buildActivity(IndoreTPNActivity.class).setup();
        home = controller.get();
        idle();
        return home;
    }

    /** Taps the tile with this IconMasterId on its page, as the grid's item click does. */
    private void tapTile(int iconMasterId) {
        List<?> tiles = new Gson().fromJson(SharedPreference.getSharedPrefer(app, SharedPreference.CityFeatureListResponse), List.class);
        int index = 0;
        while (((Number) ((Map<?, ?>) tiles.get(index)).get("IconMasterId")).intValue() != iconMasterId) index++;
        IndoreTPNActivity.mPager.setCurrentItem(index / 12, false);
        idle();
        PagerAdapter pages = IndoreTPNActivity.mPager.getAdapter();
        pages.startUpdate(IndoreTPNActivity.mPager);
        Fragment page = (Fragment) pages.instantiateItem(IndoreTPNActivity.mPager, index / 12);
        pages.finishUpdate(IndoreTPNActivity.mPager);
        GridView grid = page.getView().findViewById(R.id.grid_view);
        int position = index % 12;
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
        idle();
    }

    private Intent next() {
        return shadowOf(home).getNextStartedActivity();
    }

    private void assertOpens(String className) {
        Intent intent = next();
        assertNotNull("nothing started, expected " + className, intent);
        assertEquals(className, intent.getComponent().getClassName());
    }

    private void clickInDialog(int buttonId) {
        ShadowDialog.getLatestDialog().findViewById(buttonId).performClick();
        idle();
    }

    private String alertMessage() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @Test
    public void everyTileAndDrawerRowOpensItsScreen() throws Exception {
        chooseCity("Madhya Pradesh", "Indore");
        startHome();
        assertEquals(4, IndoreTPNActivity.mPager.getAdapter().getCount());
        String t = "com.info.traffic.";
        Object[][] screens = {{1, t + "IWitnessActivity"}, {2, t + "TabViewActivity"},
                {3, t + "AdministrativeContactActivity"}, {4, t + "DrawGeoFencing"}, {5, t + "SOSActivity"},
                {6, t + "VehicalSearch"}, {7, t + "VehicleSearchData"}, {8, t + "MobileComplainActivity"},
                {9, t + "WhiteListActivity"}, {10, t + "NewsActivity"}, {11, t + "FareCalculationActicity"},
                {12, t + "CreateGroup_Multiple_Activity"}, {13, t + "NearByPlaceItem"},
                {14, t + "SubmitInformationActivity"}, {15, t + "EmergencyContactActivity"},
                {17, t + "ShowAllComplaint"}, {18, t + "ComplaintLookup"}, {19, t + "SearchEmployeeActivity"},
                {20, t + "BeginSurveyActivity"}, {23, t + "AddHotelVisitorActivity"}, {25, t + "TrafficIQDashBoard"},
                {26, t + "Challan_get_by_Time"}, {28, "com.info.CitizenEye.LoginActivity"},
                {32, "com.info.Corona_e_card.Activity_Corona_Alert.Corona_TrackerActivity"}, {34, t + "Passport_Activity"},
                {1034, t + "I_Need_Help_Support_Activity"}, {2034, t + "Report_Traffic_Jam_Activity"},
                {2035, t + "Yatayat_Prabhandhan_Mitra_Activity"}, {3035, "com.info.TrafficeDutyChart.ThanaDutyChartActivity"},
                {3036, t + "DharaTypeActivity"}, {3037, t + "NightPatrollingCop.NightPatrollingActivity"}};
        for (Object[] s : screens) {
            tapTile((Integer) s[0]);
            assertOpens((String) s[1]);
        }
        tapTile(21);
        Intent event = next();
        assertEquals(t + "EventActivity", event.getComponent().getClassName());
        assertEquals("Traffic Week", event.getStringExtra("EventName"));
        assertEquals("http://www.trafficinfo.example/event", event.getStringExtra("Eventlink"));
        tapTile(24); // no SOS contact saved yet: the contacts screen first
        Intent sos = next();
        assertEquals(t + "SOSActivity", sos.getComponent().getClassName());
        assertEquals("rekha", sos.getStringExtra("from"));
        tapTile(30);
        assertNull(next());

        String duty = "com.info.TrafficeDutyChart.";
        int[] copButtons = {R.id.btn_scan_qr_code, R.id.btn_nearby_officer, R.id.btn_search_traffic};
        String[] copScreens = {duty + "TrafficDutyChartActivity", t + "NearByOfficerFindTrafficCOP.NearByOfficerFindTrafficCOPActivity",
                duty + "SearchTrafficDutyDetailActivity"};
        for (int i = 0; i < copButtons.length; i++) {
            tapTile(29);
            clickInDialog(copButtons[i]);
            assertOpens(copScreens[i]);
        }
        String epass = "com.info.Corona_e_card.Activity_e_pass.";
        tapTile(31);
        clickInDialog(R.id.btn_apply_e_card);
        assertOpens(epass + "Request_e_cardActivity");
        tapTile(31);
        clickInDialog(R.id.btn_view_e_card);
        Dialog search = ShadowDialog.getLatestDialog();
        ((EditText) search.findViewById(R.id.edt_mobile_no_dialog)).setText("98765");
        clickInDialog(R.id.btn_search_epass);
        assertEquals("Enter valid Mobile Number!", alertMessage());
        ((EditText) search.findViewById(R.id.edt_mobile_no_dialog)).setText("9876543210");
        search.findViewById(R.id.btn_search_epass).performClick();
        Intent pass = next();
        assertEquals(epass + "EPassActivity", pass.getComponent().getClassName());
        assertEquals("9876543210", pass.getStringExtra("mobileno"));
        String order = "com.info.Corona_e_card.Activity_Online_Order.";
        int[] orderButtons = {R.id.btn_order, R.id.btn_View_order};
        String[] orderScreens = {order + "OnlineRashanOrderActivity", order + "RashanOrderListActivity"};
        for (int i = 0; i < orderButtons.length; i++) {
            tapTile(33);
            ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            idle();
            clickInDialog(orderButtons[i]);
            assertOpens(orderScreens[i]);
        }

        // the drawer's rows, tapped on the list as a finger does
        Map<Integer, String> rows = new LinkedHashMap<>();
        rows.put(R.string.change_city, t + "ChangeCityActivity");
        rows.put(R.string.sos_timer_on_off, t + "SosTimerActivity");
        rows.put(R.string.search_criminal, "com.info.CrimeDossier.LoginActivity");
        rows.put(R.string.over_speed_alert, t + "OverSpeedAlertActivity");
        rows.put(R.string.help_me_timer, t + "SOSActivity");
        rows.put(R.string.about_citizen_cop_menu, t + "AboutCitizenCOPActivity");
        rows.put(R.string.developer_menu, t + "AboutCitizenCOPActivity");
        rows.put(R.string.diclaimer_menu, t + "AboutCitizenCOPActivity");
        rows.put(R.string.usage_tips, t + "Help_Slides_Activity");
        rows.put(R.string.officer_login, t + "CompaintListActivity");
        rows.put(R.string.add_guest_details, t + "AddHotelVisitorActivity");
        rows.put(R.string.show_guest_details, t + "HotelDetailsActivity");
        rows.put(R.string.traffic_iq, t + "TrafficIQDashBoard");
        rows.put(R.string.Thana_Login, t + "MalKhana_Patrolling_LoginActivity");
        pref(SharedPreference.IsAddHotelGuest, "true");
        pref(SharedPreference.IsShowGuestList, "true");
        openDrawer();
        Intent about = null;
        for (Map.Entry<Integer, String> row : rows.entrySet()) {
            tapRow(row.getKey());
            Intent intent = next();
            assertNotNull(home.getString(row.getKey()), intent);
            assertEquals(row.getValue(), intent.getComponent().getClassName());
            if (row.getKey() == R.string.change_city) assertEquals("change", intent.getStringExtra("first"));
            if (row.getValue().endsWith("AboutCitizenCOPActivity")) {
                assertEquals(home.getString(row.getKey()), intent.getStringExtra("Title"));
                assertTrue(intent.getStringExtra("Link").contains("?page_id="));
                about = intent;
            }
        }
        AboutCitizenCOPActivity page = Robolectric.buildActivity(AboutCitizenCOPActivity.class, about).setup().get();
        assertEquals(home.getString(R.string.diclaimer_menu), ((TextView) page.findViewById(R.id.toolbar_title)).getText().toString());
        assertEquals(about.getStringExtra("Link"), shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
        assertEquals("1", app.getSharedPreferences("citizen_cop", Context.MODE_PRIVATE).getString("sos_timer_pref", ""));

        tapRow(R.string.change_language);
        assertEquals(Settings.ACTION_LOCALE_SETTINGS, next().getAction());
        tapRow(R.string.share_app);
        Intent share = next();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertEquals(Intent.ACTION_SEND, ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        tapRow(R.string.youtube_video); // the city has no video
        assertEquals(home.getString(R.string.feature_not_available), alertMessage());
        pref(SharedPreference.IsYoutubeUrl, "https://www.youtube.com/watch?v=abc123");
        tapRow(R.string.youtube_video);
        Intent video = next();
        assertEquals(t + "VideoActivity", video.getComponent().getClassName());
        assertEquals("https://www.youtube.com/watch?v=abc123", video.getStringExtra("URL"));

        // the on/off rows start and stop their services
        String[][] toggles = {{"e_laxman_rekha", t + "LakshmanRekhaService"}, {"power_on_off", "com.info.service.PowerCitizencopService"},
                {"handset_on_off", "com.info.service.HandsetCopService"}};
        for (String[] toggle : toggles) {
            int title = home.getResources().getIdentifier(toggle[0], "string", home.getPackageName());
            tapRow(title);
            assertEquals(toggle[1], shadowOf(app).getNextStartedService().getComponent().getClassName());
            tapRow(title);
            assertEquals(toggle[1], shadowOf(app).getNextStoppedService().getComponent().getClassName());
        }

        // my profile: the card of this device, from the server
        tapRow(R.string.my_profile);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.txtname) != null);
        assertEquals("Asha Verma", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txtname)).getText().toString());

        // home left at once after opening the drawer: the lookups' answers come after the drawer is gone
        ShadowDialog.getLatestDialog().dismiss();
        ((androidx.drawerlayout.widget.DrawerLayout) home.findViewById(R.id.drawer_layout)).closeDrawer(
                home.findViewById(R.id.fragment_navigation_drawer), false);
        idle();
        pref(SharedPreference.isMyProfile, "");
        pref(SharedPreference.IsIMEINumberExist, "");
        showDrawer();
        controller.pause().stop().destroy();
        long answered = System.currentTimeMillis() + 2000;
        waitFor(() -> System.currentTimeMillis() > answered);
    }

    private void openDrawer() throws Exception {
        showDrawer();
        // the profile and officer rows come from the server's answers for this device
        waitFor(() -> row(R.string.my_profile) >= 0 && row(R.string.officer_login) >= 0);
    }

    private void showDrawer() {
        ((androidx.drawerlayout.widget.DrawerLayout) home.findViewById(R.id.drawer_layout)).openDrawer(
                home.findViewById(R.id.fragment_navigation_drawer), false);
        idle();
    }

    private int row(int title) {
        for (int i = 0; i < FragmentDrawer.listydata.size(); i++) {
            if (FragmentDrawer.listydata.get(i).getTitle().equals(home.getString(title))) return i;
        }
        return -1;
    }

    /** A tap on the drawer row with this title: down and up on the row, which FragmentDrawer's touch listener reads. */
    private void tapRow(int title) {
        int position = row(title);
        assertTrue(home.getString(title), position >= 0);
        RecyclerView list = home.findViewById(R.id.drawerList);
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 600, 1200);
        View child = list.getLayoutManager().findViewByPosition(position);
        float x = child.getLeft() + child.getWidth() / 2f, y = child.getTop() + child.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    @Test
    public void aTileTheCityHasNotEnabledShowsNotAvailable() throws Exception {
        Store.update("city_status", Map.of("IsCrainTowingVehicle", "false"), "CityId", 1);
        chooseCity("Madhya Pradesh", "Indore");
        startHome();
        tapTile(6);
        assertNull(next());
        assertEquals(home.getString(R.string.feature_not_available), alertMessage());
    }

    @Test
    public void newCityFeaturesOrANewCityRebuildTheTiles() throws Exception {
        chooseCity("Madhya Pradesh", "Indore");
        startHome();
        String news = "[{\"IconMasterId\":10,\"IconTitle\":\"News\",\"Title\":\"News\",\"IconLogo\":\"n.png\",\"SeqId\":1}]";
        pref(SharedPreference.CityFeatureListResponse, news);
        app.sendBroadcast(new Intent(DashBoard.BROADCAST_ACTION));
        idle();
        assertEquals(1, IndoreTPNActivity.mPager.getAdapter().getCount());

        // the drawer's change city: another city saved, then back home
        openDrawer();
        tapRow(R.string.change_city);
        chooseCity(next(), "Madhya Pradesh", "Bhopal");
        controller.pause().resume();
        idle();
        assertEquals("Bhopal", ((TextView) home.findViewById(R.id.toolbar_title)).getText().toString());
        showDrawer(); // Bhopal's status shows neither Traffic IQ nor Thana Login
        assertEquals(-1, row(R.string.traffic_iq));
        assertEquals(-1, row(R.string.Thana_Login));
        assertEquals(1, IndoreTPNActivity.mPager.getAdapter().getCount());
        tapTile(18);
        assertOpens("com.info.traffic.ComplaintLookup");
        assertEquals("2", com.info.traffic.CommonUtilities.CITY_ID);
    }

    /** The pledge form on screen, if any. */
    private static Dialog pledgeForm() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.txtPledgeTitle) != null) return d;
        }
        return null;
    }

    /** The city's refresh asks on the home for its pledge until the user takes it. */
    @Test
    public void theHomeShowsThePledgeUntilItIsTaken() throws Exception {
        chooseCity("Madhya Pradesh", "Indore");
        startHome();
        openDrawer();
        tapRow(R.string.change_city);
        chooseCity(next(), "Madhya Pradesh", "Indore");
        waitFor(() -> pledgeForm() != null);
        Dialog pledge = pledgeForm();
        assertEquals("Road Safety Pledge", ((TextView) pledge.findViewById(R.id.txtPledgeTitle)).getText().toString());
        assertEquals("I will wear a helmet and follow the traffic rules.",
                ((TextView) pledge.findViewById(R.id.txtPledgeDiscription)).getText().toString());
        pledge.findViewById(R.id.btnClose).performClick();
        PledgeFunctions pledges = new PledgeFunctions(app);
        assertEquals(home.getString(R.string.pledge_status_remind_later), pledges.getPledgeReadStatus("1"));

        Intent refresh = new Intent(DashBoard.BROADCAST_ACTION).putExtra("IsPledge", "true");
        app.sendBroadcast(refresh);
        idle();
        Dialog again = pledgeForm();
        assertTrue(again != pledge && again != null);
        again.findViewById(R.id.btnOk).performClick();
        assertEquals(home.getString(R.string.pledge_status_taken), pledges.getPledgeReadStatus("1"));
        app.sendBroadcast(refresh);
        idle();
        assertNull(pledgeForm());
    }

    @Test
    public void trackMyLocationRegistersTheDeviceKeyAndUploadsFixes() throws Exception {
        chooseCity("Madhya Pradesh", "Indore");
        startHome();
        tapTile(16);
        Dialog keyPage = ShadowDialog.getLatestDialog();
        keyPage.findViewById(R.id.btnSubmit).performClick();
        assertEquals("Please Enter Device Key!", ShadowToast.getTextOfLatestToast());
        ((EditText) keyPage.findViewById(R.id.edtDeviceKey)).setText("GPS-9999");
        keyPage.findViewById(R.id.btnSubmit).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        assertEquals("Invalid Device Key", alertMessage());

        tapTile(16);
        keyPage = ShadowDialog.getLatestDialog();
        ((EditText) keyPage.findViewById(R.id.edtDeviceKey)).setText("GPS-1001");
        keyPage.findViewById(R.id.btnSubmit).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.radioGGpsYesNo) != null);
        assertEquals("asha", app.getSharedPreferences("GpsNowKey", Context.MODE_PRIVATE).getString("username", ""));
        ((RadioGroup) ShadowDialog.getLatestDialog().findViewById(R.id.radioGGpsYesNo)).check(R.id.radio0);
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(SendGpsDataService.class.getName(), service.getComponent().getClassName());

        // the service as the system starts it: each new fix goes to the tracking server under the key
        Robolectric.buildService(SendGpsDataService.class, service).create();
        waitFor(() -> Store.find("gps_fix", "dky", "GPS-1001").size() == 1); // its first send, before any fix
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(22.7196);
        fix.setLongitude(75.8577);
        fix.setAccuracy(5);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        waitFor(() -> Store.find("gps_fix", "dky", "GPS-1001", "lat", "22.7196").size() == 1);
        assertEquals("75.8577", Store.find("gps_fix", "dky", "GPS-1001", "lat", "22.7196").get(0).get("lon"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20)); // the service asks for a fix every 20 s
        fix.setLatitude(-33.8688); // a fix south of the equator is sent as it is
        fix.setLongitude(151.2093);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        waitFor(() -> Store.find("gps_fix", "dky", "GPS-1001", "lat", "-33.8688").size() == 1);
        assertFalse(Store.find("gps_device", "dkey", "GPS-1001", "imei", DEVICE).isEmpty());
    }

    @Test
    public void maskSplashScreenOpensHomeAfterItsTime() {
        pref(SharedPreference.IsMaskSplashScreenTiming, "2");
        ActivityController<SplashScreenHome> splash = Robolectric.buildActivity(SplashScreenHome.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(IndoreTPNActivity.class.getName(), shadowOf(splash.get()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.get().isFinishing());
    }
}
