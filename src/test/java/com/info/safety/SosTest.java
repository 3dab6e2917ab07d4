package com.info.safety;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.telephony.SmsManager;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RemoteViews;
import android.widget.TextView;
import android.widget.TimePicker;

import com.info.service.HandsetCopService;
import com.info.service.PowerCitizencopService;
import com.info.service.SosService;
import com.info.service.SosTimerService;
import com.info.service.TimerService;
import com.info.traffic.HelpMeTimerActivity;
import com.info.traffic.HelpWidgetActivity;
import com.info.traffic.PoliceListActivity;
import com.info.traffic.PuseDialogeActivity;
import com.info.traffic.R;
import com.info.traffic.SOSActivity;
import com.info.traffic.SendSms;
import com.info.traffic.SosTimerActivity;
import com.info.traffic.ZoomImage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Help message, timers, widget, headset/power triggers and the notice image. */
public class SosTest extends SafetyTestBase {

    @Test
    public void helpMeSavesContactsTextsTheCurrentLocationAndListsNearestPolice() throws Exception {
        saveCity("1", "1");
        deviceAt(22.7200, 75.8580);
        SOSActivity sos = Robolectric.buildActivity(SOSActivity.class).setup().get();
        ((EditText) sos.findViewById(R.id.edtContact1)).setText("9876543210");
        ((EditText) sos.findViewById(R.id.edtContact2)).setText("9123456780");
        ((EditText) sos.findViewById(R.id.edtcustommsg)).setText("Need help");
        sos.findViewById(R.id.btnSave).performClick();

        Intent next = shadowOf(sos).getNextStartedActivity();
        assertEquals(SendSms.class.getName(), next.getComponent().getClassName());
        assertEquals(4, new SosService(app).getList().size());

        smsService();
        final SendSms send = Robolectric.buildActivity(SendSms.class, next).setup().get();
        send.findViewById(R.id.btnSend).performClick();
        waitFor(() -> shadowOf(send).peekNextStartedActivity() != null);

        ShadowSmsManager.TextMultipartParams sms = shadowOf(SmsManager.getDefault()).getLastSentMultipartTextMessageParams();
        assertEquals("9123456780", sms.getDestinationAddress());
        assertEquals("Need help :- https://maps.google.com/maps?f=q&t=m&q=22.72,75.858", String.join("", sms.getParts()));
        Intent police = shadowOf(send).getNextStartedActivity();
        assertEquals(PoliceListActivity.class.getName(), police.getComponent().getClassName());
        assertEquals("22.72", police.getStringExtra("lat"));
        assertEquals(3, SendSms.placelist_final.size());
        assertEquals("Central Police Station", SendSms.placelist_final.get(0).getTitle());
        for (int i = 0; i < 3; i++) {
            assertFalse(SendSms.placelist_final.get(i).getTitle().startsWith("Highway"));
        }
        Robolectric.buildActivity(PoliceListActivity.class, police).setup();
        ListView stations = ShadowDialog.getLatestDialog().findViewById(R.id.spinneritemlist);
        assertEquals(3, stations.getAdapter().getCount());
    }

    @Test
    public void contactsSavedFromTheHelpMeTimerReplaceTheStoredOnes() {
        sosContacts("9000000001", "9000000002");
        Intent fromTimer = new Intent(app, SOSActivity.class).putExtra("from", "helpme");
        SOSActivity sos = Robolectric.buildActivity(SOSActivity.class, fromTimer).setup().get();
        ((EditText) sos.findViewById(R.id.edtContact1)).setText("9876543210");
        sos.findViewById(R.id.btnSave).performClick();

        assertEquals(HelpMeTimerActivity.class.getName(), shadowOf(sos).getNextStartedActivity().getComponent().getClassName());
        assertEquals(4, new SosService(app).getList().size());
        assertEquals("9876543210", new SosService(app).getList().get(0).getContactNo());
    }

    @Test
    public void sosFormNeedsAFirstContactOfTenCharacters() {
        SOSActivity sos = Robolectric.buildActivity(SOSActivity.class).setup().get();
        sos.findViewById(R.id.btnSave).performClick();
        AlertDialog box = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("First Contact is Mandatory ", shadowOf(box).getMessage().toString());

        ((EditText) sos.findViewById(R.id.edtContact1)).setText("98765");
        sos.findViewById(R.id.btnSave).performClick();
        assertEquals("Contact should be of 10 digit", ShadowToast.getTextOfLatestToast());
        assertEquals(0, new SosService(app).getList().size());
        assertNull(shadowOf(sos).getNextStartedActivity());
    }

    @Test
    public void helpMeTimerTextsTheContactsWhenTheCountdownEnds() {
        sosContacts("9876543210");
        deviceAt(22.7300, 75.8700);
        Intent tile = new Intent(app, HelpMeTimerActivity.class).putExtra("revertMsg", "").putExtra("status", "");
        HelpMeTimerActivity timer = Robolectric.buildActivity(HelpMeTimerActivity.class, tile).setup().get();
        TimePicker picker = timer.findViewById(R.id.timePicker1);
        picker.setCurrentHour(0);
        picker.setCurrentMinute(1);
        timer.findViewById(R.id.btnStartTimer).performClick();

        SharedPreferences prefs = app.getSharedPreferences("citizen_cop", Context.MODE_PRIVATE);
        assertEquals(60000L, prefs.getLong("help_me_timer_value", 0));
        Intent service = shadowOf(timer).getNextStartedService();
        assertEquals(TimerService.class.getName(), service.getComponent().getClassName());

        Robolectric.buildService(TimerService.class, service).create();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));

        assertEquals("9876543210", lastSms().getDestinationAddress());
        assertEquals("Help me! My Location  :- https://maps.google.com/maps?f=q&t=m&q=22.73,75.87", lastSms().getText());
        assertEquals("0", prefs.getString("is_alarm_set", ""));
        assertEquals("00:00:00", ((TextView) timer.findViewById(R.id.txtTimeValue)).getText().toString());
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(nm).getAllNotifications().size());
    }

    @Test
    public void helpMeTimerTextsTheContactsWhenNoTickShowsTheLastSecond() {
        sosContacts("9876543210");
        deviceAt(22.7300, 75.8700);
        // restarted with under a second left, so no tick reads 00:00:01
        app.getSharedPreferences("citizen_cop", Context.MODE_PRIVATE).edit()
                .putLong("help_me_timer_value", 900).putString("is_alarm_set", "1").commit();
        Robolectric.buildService(TimerService.class).create();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("9876543210", lastSms().getDestinationAddress());
    }

    @Test
    public void sosSnoozeRepeatsTheHelpMessageEveryPeriod() {
        sosContacts("9876543210");
        deviceAt(22.7300, 75.8700);
        SosTimerActivity snooze = Robolectric.buildActivity(SosTimerActivity.class).setup().get();
        TimePicker picker = snooze.findViewById(R.id.timePicker1);
        picker.setCurrentHour(0);
        picker.setCurrentMinute(1);
        snooze.findViewById(R.id.btnStartTimer).performClick();
        assertEquals("Timer set Successfully!", ShadowToast.getTextOfLatestToast());

        ServiceController<SosTimerService> service = Robolectric.buildService(SosTimerService.class).create();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("Help me! My Location  :- https://maps.google.com/maps?f=q&t=m&q=22.73,75.87", lastSms().getText());
        sms().clearLastSentTextMessageParams();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("9876543210", lastSms().getDestinationAddress());
        service.destroy();
    }

    @Test
    public void homeScreenWidgetOpensTheSosScreen() throws Exception {
        int id = shadowOf(AppWidgetManager.getInstance(app)).createWidget(HelpWidgetActivity.class, R.layout.help_widget_icon_page);
        HelpWidgetActivity provider = (HelpWidgetActivity) shadowOf(AppWidgetManager.getInstance(app)).getAppWidgetProviderFor(id);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // what the launcher receives through updateAppWidget
        Field f = HelpWidgetActivity.class.getDeclaredField("views");
        f.setAccessible(true);
        View widget = ((RemoteViews) f.get(provider)).apply(app, new FrameLayout(app));
        widget.findViewById(R.id.btn_helpme_widget).performClick();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(SOSActivity.class.getName(), opened.getComponent().getClassName());
        provider.onDisabled(app);
    }

    @Test
    public void headsetPlugAndPowerDoublePressOpenTheSosScreen() {
        ServiceController<HandsetCopService> headset = Robolectric.buildService(HandsetCopService.class).create();
        app.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 1));
        idle();
        app.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 0));
        idle();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(SOSActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue((opened.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        headset.destroy();

        ServiceController<PowerCitizencopService> power = Robolectric.buildService(PowerCitizencopService.class).create();
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        idle();
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        opened = shadowOf(app).getNextStartedActivity();
        assertEquals(SOSActivity.class.getName(), opened.getComponent().getClassName());
        power.destroy();
    }

    @Test
    public void noticeImageOpensTheZoomViewer() {
        Intent news = new Intent(app, PuseDialogeActivity.class).putExtra("msg", "Road closed").putExtra("tit", "Notice")
                .putExtra("img", "notice1.png").putExtra("where", "News");
        PuseDialogeActivity notice = Robolectric.buildActivity(PuseDialogeActivity.class, news).setup().get();
        notice.findViewById(R.id.imgNotice).performClick();
        Intent zoom = shadowOf(notice).getNextStartedActivity();
        assertEquals(ZoomImage.class.getName(), zoom.getComponent().getClassName());
        assertTrue(zoom.getStringExtra("img").endsWith("/notice1.png"));
        ZoomImage viewer = Robolectric.buildActivity(ZoomImage.class, zoom).setup().get();
        assertTrue(viewer.findViewById(R.id.imgZoom).isShown());
    }
}
