package com.info.start;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.provider.Settings;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.info.AppTest;
import com.info.comman.SharedPreference;
import com.info.traffic.ChangeCityActivity;
import com.info.traffic.ChangeCityStateFunction;
import com.info.traffic.CheckingUpdateService;
import com.info.traffic.CommanFunction;
import com.info.traffic.CommonUtilities;
import com.info.traffic.R;
import com.info.traffic.Stratscreen;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends AppTest {

    /** The user's part at the permission prompt: every permission asked for is granted. */
    static void grantPrompt(Stratscreen a) {
        String[] asked = shadowOf(a).getLastRequestedPermission().requestedPermissions;
        int[] granted = new int[asked.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        a.onRequestPermissionsResult(shadowOf(a).getLastRequestedPermission().requestCode, asked, granted);
    }

    /** The next screen the activity opened, past the permission prompt. */
    static Intent nextScreen(Activity a) {
        Intent i;
        while ((i = shadowOf(a).getNextStartedActivity()) != null
                && "android.content.pm.action.REQUEST_PERMISSIONS".equals(i.getAction())) { }
        return i;
    }

    static Stratscreen launch(Intent intent) {
        Stratscreen start = Robolectric.buildActivity(Stratscreen.class, intent).setup().get();
        grantPrompt(start);
        return start;
    }

    /** Takes the device off the network; returns the network it had. */
    static NetworkInfo offline(Context c) {
        ConnectivityManager cm = (ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo was = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        return was;
    }

    @Test
    public void firstStartStoresStateUrlsAndOpensCityChoice() throws Exception {
        Stratscreen start = launch(new Intent());
        waitFor(start::isFinishing);
        Intent next = nextScreen(start);
        assertEquals(ChangeCityActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("first", next.getStringExtra("first"));
        assertEquals("yes", SharedPreference.getDatabaseSharedPrefer(app, "is_state_url_record_in_db"));
        assertNotNull(new ChangeCityStateFunction(app).getStateurl_By_Id(2));
    }

    @Test
    public void savedCityGoesHomeOrToTheMaskSplashAndStartsTheListCheck() throws Exception {
        saveCity("1", "1");
        SharedPreference.setDatabaseSharedPrefer(app, "is_state_url_record_in_db", "yes");
        SharedPreference.setDatabaseSharedPrefer(app, "is_dynamic_home_screen", "yes");
        Stratscreen start = launch(new Intent());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("com.info.traffic.IndoreTPNActivity", nextScreen(start).getComponent().getClassName());
        assertEquals(CheckingUpdateService.class.getName(), shadowOf(start).getNextStartedService().getComponent().getClassName());

        SharedPreference.setSharedPrefer(app, "IsMaskSplashScreen", "true");
        Stratscreen again = launch(new Intent());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("com.info.traffic.SplashScreenHome", nextScreen(again).getComponent().getClassName());

        // the user chose to pick the city again: city choice, not home
        SharedPreference.setDatabaseSharedPrefer(app, "is_dynamic_home_screen", "no");
        Stratscreen third = launch(new Intent());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(ChangeCityActivity.class.getName(), nextScreen(third).getComponent().getClassName());

        // the user leaves the splash before its delay: nothing opens after it
        ActivityController<Stratscreen> left = Robolectric.buildActivity(Stratscreen.class).setup();
        grantPrompt(left.get());
        left.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(nextScreen(left.get()));
    }

    @Test
    public void splashWithoutNetworkOrStateUrlsShowsAClosingDialog() throws Exception {
        NetworkInfo network = offline(app);
        Stratscreen start = launch(new Intent());
        assertEquals("No Internet Connection", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        ShadowAlertDialog.getLatestAlertDialog().getButton(Dialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(start.isFinishing());

        // online, but the server lists no state URLs
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(network);
        Store.delete("state_url");
        Stratscreen second = launch(new Intent());
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "Something went wrong!".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString()));
        assertNull(nextScreen(second));
    }

    @Test
    public void oneDeniedPermissionWipesTheAppAndGoesNowhere() throws Exception {
        Stratscreen start = Robolectric.buildActivity(Stratscreen.class).setup().get();
        String[] asked = shadowOf(start).getLastRequestedPermission().requestedPermissions;
        int[] answers = new int[asked.length];
        answers[Arrays.asList(asked).indexOf(android.Manifest.permission.SEND_SMS)] = PackageManager.PERMISSION_DENIED;
        start.onRequestPermissionsResult(shadowOf(start).getLastRequestedPermission().requestCode, asked, answers);
        idle();
        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        assertTrue(shadowOf(am).isApplicationUserDataCleared());
        assertNull(nextScreen(start));
        assertFalse(new ChangeCityStateFunction(app).isRecordAvailable("state_url"));
    }

    @Test
    public void personalAlertPushOpensTheMessageScreen() throws Exception {
        Stratscreen start = launch(new Intent().putExtra("PushType", "PersonalAlert").putExtra("message", "Road closed at Palasia"));
        Intent next = nextScreen(start);
        assertEquals("com.info.traffic.Gcm_demo_clientActivity", next.getComponent().getClassName());
        assertEquals("Road closed at Palasia", next.getStringExtra("revertMsg"));
    }

    static void pick(ChangeCityActivity a, int selector, String name) throws Exception {
        a.findViewById(selector).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        ListView list = d.findViewById(R.id.spinneritemlist);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i).toString().equals(name)) {
                shadowOf(list).performItemClick(i);
                return;
            }
        }
        throw new AssertionError(name + " not offered");
    }

    ChangeCityActivity openCityChoice(String first) throws Exception {
        ChangeCityActivity a = Robolectric.buildActivity(ChangeCityActivity.class,
                new Intent(app, ChangeCityActivity.class).putExtra("first", first)).setup().get();
        awaitCityLists(a);
        return a;
    }

    /** The city screen's lists are in once the loading dialog is gone. */
    static void awaitCityLists(ChangeCityActivity a) throws Exception {
        waitFor(() -> new ChangeCityStateFunction(a).isRecordAvailable("CITY_TABLE_INFO")
                && (ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing()));
    }

    @Test
    public void choosingACitySavesItAndLoadsItsTiles() throws Exception {
        ChangeCityActivity a = openCityChoice("first");
        pick(a, R.id.countrySelectorBtn, "India");
        pick(a, R.id.stateSelectorBtn, "Madhya Pradesh");
        pick(a, R.id.citySelectorBtn, "Indore");
        a.findViewById(R.id.btnsavecity).performClick();
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals("com.info.traffic.IndoreTPNActivity", nextScreen(a).getComponent().getClassName());
        assertEquals("1", CommonUtilities.CITY_ID);
        assertEquals("1", app.getSharedPreferences("savecity", 0).getString("cityid", "0"));
        assertTrue(SharedPreference.getSharedPrefer(app, "CityFeatureListResponse").contains("\"IconMasterId\":2035"));
        assertEquals("1090", app.getSharedPreferences("help", 0).getString("mobileno", ""));
        assertNotNull(Store.first("device", "cityid", "1"));
    }

    @Test
    public void cityChoiceChecksEachFieldAndTheServersAnswer() throws Exception {
        ChangeCityActivity a = openCityChoice("change");
        a.findViewById(R.id.stateSelectorBtn).performClick();
        assertEquals("Please Select Country First", ShadowToast.getTextOfLatestToast());
        a.findViewById(R.id.citySelectorBtn).performClick();
        assertEquals("Please Select State First", ShadowToast.getTextOfLatestToast());
        a.findViewById(R.id.btnsavecity).performClick();
        assertEquals("Please Select Country", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        pick(a, R.id.countrySelectorBtn, "India");
        a.findViewById(R.id.btnsavecity).performClick();
        assertEquals("Please Select State", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        // picking a state offers its first city; the server has no status for Bhopal any more
        Store.delete("city_status", "CityId", 2);
        Store.delete("mobile_icon", "CityId", 2);
        pick(a, R.id.stateSelectorBtn, "Madhya Pradesh");
        assertEquals("Indore", ((Button) a.findViewById(R.id.cityBtn)).getText().toString());
        pick(a, R.id.citySelectorBtn, "Bhopal");
        a.findViewById(R.id.btnsavecity).performClick();
        waitFor(() -> a.findViewById(R.id.btnsavecity).isEnabled());
        assertEquals("Sorry Something went wrong.\n Please try again", ShadowToast.getTextOfLatestToast());
        assertEquals("0", app.getSharedPreferences("savecity", 0).getString("cityid", "0"));

        // a city the server knows: the change is saved and the screen closes
        pick(a, R.id.citySelectorBtn, "Indore");
        a.findViewById(R.id.btnsavecity).performClick();
        waitFor(a::isFinishing);
        assertEquals("1", app.getSharedPreferences("savecity", 0).getString("cityid", "0"));
        assertNull(nextScreen(a));
    }

    @Test
    public void refreshFetchesNewCitiesAndTheDeviceIdIsCopied() throws Exception {
        ChangeCityActivity a = openCityChoice("first");
        Map<String, Object> city = new LinkedHashMap<>(Store.first("city", "city_id", 2));
        city.put("city_id", 4);
        city.put("city_name", "Ujjain");
        Store.insert("city", "city_id", city);
        a.findViewById(R.id.btnrefreshcity).performClick();
        waitFor(() -> "City list has been updated.".equals(ShadowToast.getTextOfLatestToast()));
        pick(a, R.id.countrySelectorBtn, "India");
        pick(a, R.id.stateSelectorBtn, "Madhya Pradesh");
        pick(a, R.id.citySelectorBtn, "Ujjain");

        a.findViewById(R.id.btngetdeviceid).performClick();
        assertEquals("Copied Device ID", ShadowToast.getTextOfLatestToast());
        ClipboardManager clip = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(((TextView) a.findViewById(R.id.text2)).getText().toString(),
                clip.getPrimaryClip().getItemAt(0).getText().toString());

        offline(app);
        shadowOf(a).clickMenuItem(R.id.action_refresh);
        assertEquals("No Internet Connection", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    @Test
    public void offlineCityChoiceStillOffersTheStoredCountries() throws Exception {
        openCityChoice("first").finish();
        offline(app);
        ChangeCityActivity a = Robolectric.buildActivity(ChangeCityActivity.class,
                new Intent(app, ChangeCityActivity.class).putExtra("first", "first")).setup().get();
        pick(a, R.id.countrySelectorBtn, "India");
        pick(a, R.id.stateSelectorBtn, "Madhya Pradesh");
        a.findViewById(R.id.btnsavecity).performClick();
        assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void liteVersionCityShowsItsMessageAgainFromTheMenu() throws Exception {
        SharedPreference.setSharedPrefer(app, "isliteversion", "true");
        SharedPreference.setSharedPrefer(app, SharedPreference.SplashVersionMsg, "<b>Lite</b> edition: fewer tiles");
        ChangeCityActivity a = openCityChoice("first");
        Dialog info = ShadowDialog.getShownDialogs().get(0);
        assertEquals("Lite edition: fewer tiles", ((TextView) info.findViewById(R.id.txtPledgeDiscription)).getText().toString());
        info.findViewById(R.id.btnOk).performClick();
        assertFalse(info.isShowing());
        shadowOf(a).clickMenuItem(R.id.action_info);
        assertEquals("Lite edition: fewer tiles", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txtPledgeDiscription)).getText().toString());
    }

    @Test
    public void refreshChainShowsTheCitysAdsAndStoresItsStatus() throws Exception {
        // a hotel's desk device (seeded for Indore) gets the guest rows
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "hotel-desk-device");
        ChangeCityActivity a = openCityChoice("change");
        pick(a, R.id.countrySelectorBtn, "India");
        pick(a, R.id.stateSelectorBtn, "Madhya Pradesh");
        a.findViewById(R.id.btnsavecity).performClick();
        waitFor(() -> Stratscreen.addList.size() == 2 && Stratscreen.addList.get(1).getBitmap() != null
                && "true".equals(SharedPreference.getSharedPrefer(app, "IsCraneStatus")));
        ImageView ad = a.findViewById(R.id.imgAdd);
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return ad.getDrawable() != null;
        });
        ad.performClick();
        assertTrue(nextScreen(a).getDataString().startsWith("http://www.trafficinfo.example/"));
        assertEquals("1073", SharedPreference.getSharedPrefer(app, "TrafficJamHelpNo"));
        assertEquals("1090", app.getSharedPreferences("help", 0).getString("mobileno", ""));
        assertEquals("true", SharedPreference.getSharedPrefer(app, SharedPreference.IsAddHotelGuest));
        assertTrue(SharedPreference.getSharedPrefer(app, SharedPreference.IsHotelDetailResponse).contains("Hotel Sunrise"));
    }

    @Test
    public void backgroundCheckDownloadsTheListsOnlyWhenTheServerHasMore() throws Exception {
        saveCity("1", "1");
        CommanFunction.setPreference(app, CommanFunction.CITY_LAST_COUNT, 3);
        ChangeCityStateFunction db = new ChangeCityStateFunction(app);
        // same count as the server, but nothing stored yet: the lists come down
        Robolectric.setupService(CheckingUpdateService.class).onStart(new Intent(), 1);
        waitFor(() -> db.isRecordAvailable("CITY_TABLE_INFO") && db.isRecordAvailable("COUNTRY_TABLE_INFO"));

        CheckingUpdateService again = Robolectric.setupService(CheckingUpdateService.class);
        again.onStart(new Intent(), 2);
        waitFor(() -> shadowOf(again).isStoppedBySelf());

        Map<String, Object> city = new LinkedHashMap<>(Store.first("city", "city_id", 2));
        city.put("city_id", 4);
        city.put("city_name", "Ujjain");
        Store.insert("city", "city_id", city);
        Robolectric.setupService(CheckingUpdateService.class).onStart(new Intent(), 3);
        waitFor(() -> CommanFunction.getPreference(app, CommanFunction.CITY_LAST_COUNT) == 4);
        assertEquals(4, db.getCityIdByCityName("Ujjain"));
        assertEquals("yes", SharedPreference.getDatabaseSharedPrefer(app, "is_state_url_record_in_db"));
    }
}
