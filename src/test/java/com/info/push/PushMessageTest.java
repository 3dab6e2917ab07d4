package com.info.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;
import com.info.AppTest;
import com.info.FireBase.MyFirebaseMessagingService;
import com.info.comman.SharedPreference;
import com.info.dto.PledgePushDto;
import com.info.service.UploadAllDataServericeNew;
import com.info.traffic.Gcm_demo_clientActivity;
import com.info.traffic.IndoreTPNActivity;
import com.info.traffic.NotificationActivity;
import com.info.traffic.PledgeFunctions;
import com.info.traffic.R;
import com.info.traffic.Stratscreen;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowPendingIntent;

/** Each push type the messaging service handles, as the device hands it a message. */
public class PushMessageTest extends AppTest {

    private static final long DAY = 24L * 3600 * 1000;

    private void push(String type, String message, String jsonObject) {
        RemoteMessage.Builder m = new RemoteMessage.Builder("sender@fcm.googleapis.com").addData("PushType", type).addData("message", message);
        if (jsonObject != null) {
            m.addData("JsonObject", jsonObject);
        }
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(m.build());
    }

    private List<Notification> notifications() {
        return shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
    }

    /** The screen the notification opens, checked to be an activity that the tap starts. */
    private static Intent opens(Notification n) {
        ShadowPendingIntent tap = shadowOf(n.contentIntent);
        assertTrue(tap.isActivityIntent());
        return tap.getSavedIntent();
    }

    private static String day(long offset) {
        return new SimpleDateFormat("dd/MM/yyyy").format(new Date(System.currentTimeMillis() + offset));
    }

    @Test
    public void personalAlertOpensTheMessageScreenWithTheText() {
        push("PersonalAlert", "Your+complaint+is+closed", null);

        assertEquals(1, notifications().size());
        Intent tap = opens(notifications().get(0));
        assertEquals(Gcm_demo_clientActivity.class.getName(), tap.getComponent().getClassName());
        Gcm_demo_clientActivity screen = Robolectric.buildActivity(Gcm_demo_clientActivity.class, tap).setup().get();
        assertEquals("Your complaint is closed", ((TextView) screen.findViewById(R.id.txtRevertMsg)).getText().toString());
    }

    @Test
    public void complaintReplyPostsOneNotificationThatOpensHome() {
        push("AddComplaint", "Reply to your complaint", null);

        assertEquals(1, notifications().size());
        assertEquals(IndoreTPNActivity.class.getName(), opens(notifications().get(0)).getComponent().getClassName());
    }

    @Test
    public void authorityPushOpensTheNotificationScreenWithTheMessage() {
        push("AuthorityPush", "x", "[{\"message\":\"Road+closed+today\"}]");

        Intent tap = opens(notifications().get(0));
        assertEquals(NotificationActivity.class.getName(), tap.getComponent().getClassName());
        NotificationActivity screen = Robolectric.buildActivity(NotificationActivity.class, tap).setup().get();
        assertTrue(shadowOf((WebView) screen.findViewById(R.id.txtRevertMsg)).getLastLoadData().data.contains("Road closed today"));
    }

    @Test
    public void surveyPushStoresTheSurveyAndAlertsOnlyInItsCityAndDates() {
        saveCity("1", "1");
        push("ForSurveyinMain", "x", "[{\"message\":\"42\",\"FromDate\":\"" + day(-DAY) + "\",\"ToDate\":\"" + day(DAY) + "\",\"CityId\":\"1\"}]");

        assertEquals("true", SharedPreference.getSharedPrefer(app, SharedPreference.IS_SURVEY_ASSIGNED));
        assertEquals("42", SharedPreference.getSharedPrefer(app, SharedPreference.ASSIGNED_SURVEY_AUDIT_ID));
        assertEquals(1, notifications().size());
        assertEquals(Stratscreen.class.getName(), opens(notifications().get(0)).getComponent().getClassName());
        assertEquals("A new survey is open for your...", shadowOf(notifications().get(0)).getContentText().toString());

        push("ForSurveyinMain", "x", "[{\"message\":\"43\",\"FromDate\":\"" + day(-DAY) + "\",\"ToDate\":\"" + day(DAY) + "\",\"CityId\":\"2\"}]");
        push("ForSurveyinMain", "x", "[{\"message\":\"44\",\"FromDate\":\"" + day(2 * DAY) + "\",\"ToDate\":\"" + day(3 * DAY) + "\",\"CityId\":\"1\"}]");
        assertEquals("44", SharedPreference.getSharedPrefer(app, SharedPreference.ASSIGNED_SURVEY_AUDIT_ID));
        assertEquals(1, notifications().size());
    }

    @Test
    public void categoryPushesMarkTheirListsForDownloadAndNotify() {
        SharedPreference.setSharedPrefer(app, "ABC1", "1");
        SharedPreference.setSharedPrefer(app, "ABC07", "1");
        push("ForCrime", "Crime categories changed", null);
        push("ForSubCategoryUpdate", "x", "[{\"message\":\"Sub categories changed\",\"CategoryId\":\"7\"}]");

        assertEquals("0", SharedPreference.getSharedPrefer(app, "ABC1"));
        assertEquals("0", SharedPreference.getSharedPrefer(app, "ABC07"));
        assertEquals(2, notifications().size());
    }

    @Test
    public void memberLocationPushStartsTheUploadOnlyWhenSharingIsOn() {
        SharedPreference.setSharedPrefer(app, "access_close_group_location", "1");
        push("ForMemberLocationUpdate", "x", null);
        assertNull(shadowOf(app).getNextStartedService());

        SharedPreference.setSharedPrefer(app, "access_close_group_location", "0");
        push("ForMemberLocationUpdate", "x", null);
        assertEquals(UploadAllDataServericeNew.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void pledgePushStoresThePledgeToRemindLater() {
        push("forPledge", "x", "[{\"message\":\"Take the pledge\",\"PledgeContentId\":\"5\",\"FromDate\":\"" + day(-DAY)
                + "\",\"ToDate\":\"" + day(DAY) + "\",\"CityId\":\"1\"}]");

        List<PledgePushDto> stored = new PledgeFunctions(app).getAllPledgeDetail();
        assertEquals(1, stored.size());
        assertEquals(5, stored.get(0).getPledgeServerId());
        assertEquals(app.getString(R.string.pledge_status_remind_later), SharedPreference.getSharedPrefer(app, "swachhta_pledge_pref"));
        assertEquals(1, notifications().size());
    }
}
