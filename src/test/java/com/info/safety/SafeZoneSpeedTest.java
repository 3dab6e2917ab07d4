package com.info.safety;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.widget.CheckBox;
import android.widget.EditText;

import com.info.dto.LatLong;
import com.info.service.FencingFunction;
import com.info.service.SpeedLocationService;
import com.info.traffic.CheckGeoFencing;
import com.info.traffic.DrawGeoFencing;
import com.info.traffic.LakshmanRekhaService;
import com.info.traffic.LocationSpeedAlertService;
import com.info.traffic.OverSpeedAlertActivity;
import com.info.traffic.R;
import com.info.traffic.SOSActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Safe zone (draw, watch, alert once) and over-speed alert. */
@Config(shadows = PlayServicesOnDevice.class, instrumentedPackages = "com.google.android.gms.common")
public class SafeZoneSpeedTest extends SafetyTestBase {

    static final String SQUARE = "22.71,75.85:22.71,75.87:22.73,75.87:22.73,75.85";

    void storedZone(String latlong) {
        FencingFunction f = new FencingFunction(app);
        f.deletAll();
        LatLong zone = new LatLong();
        zone.setId(1);
        zone.setLatlong(latlong);
        f.addInfo(zone);
    }

    @Test
    public void savingTheZoneStoresTheClosedPolygonAndAsksForContacts() {
        storedZone(SQUARE);
        DrawGeoFencing draw = Robolectric.buildActivity(DrawGeoFencing.class).setup().get();
        draw.findViewById(R.id.btnsave).performClick();

        FencingFunction f = new FencingFunction(app);
        assertEquals(SQUARE + ":22.71,75.85", f.getFencingToDraw());
        assertEquals("false", f.getValue());
        Intent next = shadowOf(draw).getNextStartedActivity();
        assertEquals(SOSActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("rekha", next.getStringExtra("from"));
    }

    @Test
    public void aZoneNeedsThreePoints() {
        storedZone("22.71,75.85:22.71,75.87");
        DrawGeoFencing draw = Robolectric.buildActivity(DrawGeoFencing.class).setup().get();
        draw.findViewById(R.id.btnsave).performClick();
        AlertDialog box = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.my_safe_zone_message), shadowOf(box).getMessage().toString());
        assertEquals("22.71,75.85:22.71,75.87", new FencingFunction(app).getFencingToDraw());

        storedZone("");
        draw = Robolectric.buildActivity(DrawGeoFencing.class).setup().get();
        draw.findViewById(R.id.btnsave).performClick();
        assertEquals("Please Create Fencing First", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(draw).getNextStartedActivity());
    }

    @Test
    public void leavingTheZoneTextsTheContactsFromTheWatcher() throws Exception {
        storedZone(SQUARE + ":22.71,75.85");
        new FencingFunction(app).addSendMessage("false");
        sosContacts("9876543210");
        deviceAt(22.80, 75.90);
        ServiceController<LakshmanRekhaService> watcher = Robolectric.buildService(LakshmanRekhaService.class).create().startCommand(0, 1);
        try {
            waitFor(() -> lastSms() != null);
        } finally {
            watcher.destroy();
        }
        assertEquals("9876543210", lastSms().getDestinationAddress());
        assertEquals("Help me! My Location :- https://maps.google.com/maps?f=q&t=m&q=22.8,75.9", lastSms().getText());
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        waitFor(() -> shadowOf(nm).getAllNotifications().size() == 1);
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        assertTrue(n.extras.getString(Notification.EXTRA_TITLE).endsWith("My Safe Zone"));
    }

    @Test
    public void theExitAlertGoesOnceUntilTheZoneIsEnteredAgain() throws Exception {
        storedZone(SQUARE + ":22.71,75.85");
        sosContacts("9876543210");
        CheckGeoFencing check = new CheckGeoFencing(app);
        check.checkGeoFencing(22.80, 75.90);
        waitFor(() -> lastSms() != null);
        assertEquals("true", new FencingFunction(app).getValue());

        sms().clearLastSentTextMessageParams();
        check.checkGeoFencing(22.81, 75.91);
        idle();
        assertNull(lastSms());

        check.checkGeoFencing(22.72, 75.86);
        assertEquals("false", new FencingFunction(app).getValue());
    }

    @Test
    public void overSpeedAlertTextsTheCurrentPositionWithTheSavedMessage() {
        sosContacts("9876543210", "9123456780");
        deviceAt(22.60, 75.70);
        OverSpeedAlertActivity screen = Robolectric.buildActivity(OverSpeedAlertActivity.class).setup().get();
        assertEquals("9876543210", ((EditText) screen.findViewById(R.id.edtContact1)).getText().toString());
        ((CheckBox) screen.findViewById(R.id.keepme_checkbox)).setChecked(true);
        ((EditText) screen.findViewById(R.id.edit_speed)).setText("60");
        ((EditText) screen.findViewById(R.id.edtcustommsg)).setText("Driving too fast");
        screen.findViewById(R.id.btnSave).performClick();

        assertEquals("60", app.getSharedPreferences("citizen_cop", Context.MODE_PRIVATE).getString("Speed_value", ""));
        Intent poller = shadowOf(screen).getNextStartedService();
        assertEquals(SpeedLocationService.class.getName(), poller.getComponent().getClassName());
        assertTrue(screen.isFinishing());

        // SpeedLocationService starts the alert service; its fused-location fixes are handed on here
        LocationSpeedAlertService alert = Robolectric.buildService(LocationSpeedAlertService.class).create().get();
        Location slow = fix(LocationManager.GPS_PROVIDER, 22.7200, 75.8600);
        slow.setSpeed(10f);
        alert.onLocationChanged(slow);
        assertNull(lastSms());
        Location fast = fix(LocationManager.GPS_PROVIDER, 22.7250, 75.8650);
        fast.setSpeed(25f);
        alert.onLocationChanged(fast);
        assertEquals("9123456780", lastSms().getDestinationAddress());
        assertEquals("Driving too fast :- https://maps.google.com/maps?f=q&t=m&q=22.725,75.865", lastSms().getText());

        // still too fast on the next fix: the contacts are not texted again
        sms().clearLastSentTextMessageParams();
        Location faster = fix(LocationManager.GPS_PROVIDER, 22.7300, 75.8700);
        faster.setSpeed(26f);
        alert.onLocationChanged(faster);
        assertNull(lastSms());
    }

    @Test
    public void overSpeedAlertNeedsTheBoxTickedAndASpeed() {
        OverSpeedAlertActivity screen = Robolectric.buildActivity(OverSpeedAlertActivity.class).setup().get();
        screen.findViewById(R.id.btnSave).performClick();
        assertEquals("Please Set Over Speed First", ShadowToast.getTextOfLatestToast());
        ((CheckBox) screen.findViewById(R.id.keepme_checkbox)).setChecked(true);
        screen.findViewById(R.id.btnSave).performClick();
        assertEquals("Please Set Over Speed First", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedService());
    }
}
