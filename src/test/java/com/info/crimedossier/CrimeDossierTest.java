package com.info.crimedossier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.info.AppTest;
import com.info.CitizenEye.SharedPreferencesUtil;
import com.info.CrimeDossier.CrimeDossier_ShowDetailActivity;
import com.info.CrimeDossier.CrimeDossier_ShowFingerPrintActivity;
import com.info.CrimeDossier.LoginActivity;
import com.info.CrimeDossier.MFS100CodeHubs;
import com.info.traffic.R;

import java.util.Base64;

import mfs100.FingerprintReader;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Officer login, fingerprint match against the dossiers the server holds, results and detail. */
public class CrimeDossierTest extends AppTest {

    /** Dossier 1 (city 1) and dossier 3 (city 2) of seed/crimedossier.json. */
    private static final String FINGER_1 = "elXfIiFCYkLfzoeCP3YEhG153Kzop6OlvJDED7HC4CI=";
    private static final String FINGER_3 = "UYBAWA8duJYuN+IQoc7GL6KaIkupjFJzPzUjVMlR/zE=";

    @After
    public void liftFinger() {
        FingerprintReader.liftFinger();
    }

    @Test
    public void loginThenFingerprintListsTheMatchingDossierAndOpensItsDetail() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edt_unique_code)).setText("officer1");
        ((EditText) login.findViewById(R.id.edt_pass)).setText("dossier@123");
        login.findViewById(R.id.Login_btn).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog ok = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Login Successful!", ((TextView) ok.findViewById(android.R.id.message)).getText().toString());
        assertEquals("501", SharedPreferencesUtil.getSharedPrefer(app, SharedPreferencesUtil.LoginId));
        ok.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent toReader = shadowOf(login).getNextStartedActivity();
        assertEquals(MFS100CodeHubs.class.getName(), toReader.getComponent().getClassName());

        MFS100CodeHubs reader = Robolectric.buildActivity(MFS100CodeHubs.class, toReader).setup().get();
        byte[] finger = Base64.getDecoder().decode(FINGER_1);
        finger[0] ^= 0x01; // a second capture of the same finger is never bit-for-bit the same
        FingerprintReader.placeFinger(finger);
        reader.findViewById(R.id.btn_capture).performClick();
        reader.findViewById(R.id.btn_search).performClick();
        waitFor(() -> shadowOf(reader).peekNextStartedActivity() != null);
        Intent toList = shadowOf(reader).getNextStartedActivity();
        assertEquals(CrimeDossier_ShowFingerPrintActivity.class.getName(), toList.getComponent().getClassName());
        assertEquals(1, MFS100CodeHubs.criminalList.size());

        CrimeDossier_ShowFingerPrintActivity list = Robolectric.buildActivity(CrimeDossier_ShowFingerPrintActivity.class, toList).setup().get();
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 800);
        assertEquals("Ramesh Kumar", ((TextView) rows.getChildAt(0).findViewById(R.id.CriminalName)).getText().toString());
        assertEquals("12 Station Road, Palasia", ((TextView) rows.getChildAt(0).findViewById(R.id.CurrentAddress)).getText().toString());
        rows.getChildAt(0).findViewById(R.id.parent_layouts).performClick();
        Intent toDetail = shadowOf(list).getNextStartedActivity();
        assertEquals(CrimeDossier_ShowDetailActivity.class.getName(), toDetail.getComponent().getClassName());

        Activity detail = Robolectric.buildActivity(CrimeDossier_ShowDetailActivity.class, toDetail).setup().get();
        assertEquals("9000000001", text(detail, R.id.CriminalMobileNo));
        assertEquals("9000000002", text(detail, R.id.CriminalFatherMobileNo));
        assertEquals("House breaking", text(detail, R.id.CrimeTechnique));
        assertEquals("111122223333", text(detail, R.id.AadharCard));
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndStays() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edt_unique_code)).setText("officer1");
        ((EditText) login.findViewById(R.id.edt_pass)).setText("wrong");
        login.findViewById(R.id.Login_btn).performClick();
        waitFor(() -> "Invalid User Name or Password.".equals(
                String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void noFingerOrAFingerOfAnotherCityFindsNothing() throws Exception {
        SharedPreferencesUtil.setSharedPrefer(app, SharedPreferencesUtil.CityId, "1");
        MFS100CodeHubs reader = Robolectric.buildActivity(MFS100CodeHubs.class).setup().get();
        reader.findViewById(R.id.btn_capture).performClick();
        assertEquals(app.getString(R.string.no_finger_on_reader), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertFalse(reader.findViewById(R.id.btn_search).isEnabled());

        FingerprintReader.placeFinger(Base64.getDecoder().decode(FINGER_3));
        reader.findViewById(R.id.btn_capture).performClick();
        assertTrue(reader.findViewById(R.id.btn_search).isEnabled());
        reader.findViewById(R.id.btn_search).performClick();
        waitFor(() -> app.getString(R.string.no_criminal_found).equals(
                String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        assertNull(shadowOf(reader).getNextStartedActivity());
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
