package com.info.start;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.Button;
import android.widget.ListView;

import com.info.AppTest;
import com.info.comman.SharedPreference;
import com.info.traffic.ChangeCityActivity;
import com.info.traffic.CommonUtilities;
import com.info.traffic.R;
import com.info.traffic.Stratscreen;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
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

    @Test
    public void firstStartStoresStateUrlsAndOpensCityChoice() throws Exception {
        Stratscreen start = Robolectric.buildActivity(Stratscreen.class).setup().get();
        grantPrompt(start);
        waitFor(() -> shadowOf(start).peekNextStartedActivity() != null);
        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals(ChangeCityActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("first", next.getStringExtra("first"));
        assertEquals("yes", SharedPreference.getDatabaseSharedPrefer(app, "is_state_url_record_in_db"));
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

    @Test
    public void choosingACitySavesItAndLoadsItsTiles() throws Exception {
        ChangeCityActivity a = Robolectric.buildActivity(ChangeCityActivity.class,
                new Intent(app, ChangeCityActivity.class).putExtra("first", "first")).setup().get();
        waitFor(() -> ((Button) a.findViewById(R.id.countryBtn)) != null && new com.info.traffic.ChangeCityStateFunction(a).isRecordAvailable("CITY_TABLE_INFO"));
        pick(a, R.id.countrySelectorBtn, "India");
        pick(a, R.id.stateSelectorBtn, "Madhya Pradesh");
        pick(a, R.id.citySelectorBtn, "Indore");
        a.findViewById(R.id.btnsavecity).performClick();
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals("com.info.traffic.IndoreTPNActivity", shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertEquals("1", CommonUtilities.CITY_ID);
        assertEquals("1", app.getSharedPreferences("savecity", 0).getString("cityid", "0"));
        assertTrue(SharedPreference.getSharedPrefer(app, "CityFeatureListResponse").contains("\"IconMasterId\":2035"));
        assertNotNull(Store.first("device", "cityid", "1"));
    }
}
