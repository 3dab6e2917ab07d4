package com.info.reports;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.RecyclerView;

import com.info.AppTest;
import com.info.dto.ImageDto;
import com.info.service.TrafficService;
import com.info.traffic.BeginSurveyActivity;
import com.info.traffic.ComplaintDetail;
import com.info.traffic.ComplaintLookup;
import com.info.traffic.FeedbackDescriptionActivity;
import com.info.traffic.I_Need_Help_Support_Activity;
import com.info.traffic.PledgeFunctions;
import com.info.traffic.IWitnessActivity;
import com.info.traffic.QuestionActivity;
import com.info.traffic.PoliceListActivity;
import com.info.traffic.R;
import com.info.traffic.Report_Traffic_Jam_Activity;
import com.info.traffic.SaveSurveyDialog;
import com.info.traffic.SendSms;
import com.info.traffic.SendComplaintFeedbackActivity;
import com.info.traffic.ShowAllComplaint;
import com.info.traffic.ShowFeedbackActivity;
import com.info.traffic.SubmitInformationActivity;
import com.info.traffic.TrafficIQDashBoard;
import com.info.traffic.Yatayat_Prabhandhan_Mitra_Activity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ReportsTest extends AppTest {

    /** The device's id, which the calls send as its IMEI number. */
    @org.junit.Before
    public void deviceId() {
        android.provider.Settings.Secure.putString(app.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60789");
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static String latestMessage() {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        return d == null ? "" : String.valueOf(shadowOf(d).getMessage());
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Picks a gallery picture for the request the screen has just started. */
    void pickPicture(Activity a) throws Exception {
        File f = new File(app.getFilesDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent request = shadowOf(a).getNextStartedActivityForResult().intent;
        shadowOf(a).receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
    }

    /** A report with a photo reaches the server, gets a number and is kept for "My complaints". */
    @Test
    public void incidentReportIsSentWithPhoto() throws Exception {
        saveCity("1", "1");
        IWitnessActivity a = open(IWitnessActivity.class, new Intent(app, IWitnessActivity.class));
        Spinner category = a.findViewById(R.id.spinnerCategory);
        waitFor(() -> category.getCount() == 3);
        category.setSelection(1);
        idle();
        Spinner sub = a.findViewById(R.id.spinnerSubCategory);
        assertEquals(3, sub.getCount());
        sub.setSelection(2);
        type(a, R.id.edtDescription, "Truck blocking the flyover");
        a.findViewById(R.id.btnPhoto).performClick();
        Dialog chooser = ShadowDialog.getLatestDialog();
        chooser.findViewById(R.id.btnGallery).performClick();
        pickPicture(a);
        a.findViewById(R.id.btnSubmit).performClick();
        waitFor(() -> latestMessage().contains("Complaint No: 1002"));

        Map<String, Object> row = Store.first("complaints", "ComplaintNo", "1002");
        assertEquals("Truck blocking the flyover", row.get("Description"));
        assertEquals("Signal Jumping", row.get("SubCategoryName"));
        assertTrue(Store.first("received_files", "Name", row.get("CitizenCopImage")) != null);
    }

    /** All the text a view tree shows, for checks on screens built in code. */
    static String texts(View v) {
        StringBuilder b = new StringBuilder();
        if (v instanceof TextView) b.append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return b.toString();
    }

    /** The seeded server complaint 1001 (row 1), kept on the device as a sent report is. */
    void keepSeededComplaint() {
        ImageDto dto = new ImageDto();
        dto.setDescription("Buses parked across the market road every evening");
        dto.setCorpDate("01/10/2026");
        dto.setCorpTime("06:30 PM");
        dto.setLat("22.7196");
        dto.setLongi("75.8577");
        dto.setCityID("1");
        dto.setComplaintid("1001");
        dto.setRowId(1);
        new TrafficService(app).AddSendedComplaint(dto);
    }

    /** Offline: the stored categories still show, but nothing is sent without a connection. */
    @Test
    public void incidentReportNeedsAConnection() throws Exception {
        saveCity("1", "1");
        Spinner first = open(IWitnessActivity.class, new Intent(app, IWitnessActivity.class)).findViewById(R.id.spinnerCategory);
        waitFor(() -> first.getCount() == 3);
        shadowOf((android.net.ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        IWitnessActivity a = open(IWitnessActivity.class, new Intent(app, IWitnessActivity.class));
        Spinner category = a.findViewById(R.id.spinnerCategory);
        assertEquals(3, category.getCount());
        category.setSelection(2);
        idle();
        ((Spinner) a.findViewById(R.id.spinnerSubCategory)).setSelection(1);
        type(a, R.id.edtDescription, "Deep pothole at the bus stop");
        a.findViewById(R.id.btnSubmit).performClick();
        assertEquals(app.getString(R.string.no_internet_connection), latestMessage());
        assertEquals(1, Store.find("complaints").size());
    }

    /** My complaints lists the city's sent reports and opens one in ComplaintDetail. */
    ComplaintDetail openFromMyComplaints() {
        saveCity("1", "1");
        keepSeededComplaint();
        ShowAllComplaint list = open(ShowAllComplaint.class, new Intent(app, ShowAllComplaint.class));
        ListView lv = list.findViewById(R.id.lstComplaint);
        assertEquals(1, lv.getAdapter().getCount());
        shadowOf(lv).performItemClick(0);
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(ComplaintDetail.class.getName(), next.getComponent().getClassName());
        return open(ComplaintDetail.class, next);
    }

    @Test
    public void complaintStatusShowsOfficerMessages() throws Exception {
        ComplaintDetail detail = openFromMyComplaints();
        assertEquals("1001", ((TextView) detail.findViewById(R.id.txtcomplaintnumber)).getText().toString());
        detail.findViewById(R.id.btnstatus).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.txtStatus) != null
                && ShadowDialog.getLatestDialog().isShowing());
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("In Progress", ((TextView) d.findViewById(R.id.txtStatus)).getText().toString());
        assertEquals("Team Sent", ((TextView) d.findViewById(R.id.txtSubStatus)).getText().toString());
        assertTrue(texts(d.findViewById(R.id.dialogLayout)).contains("A traffic team has been sent to the market road."));
    }

    @Test
    public void ratingIsStoredOnServerAndDevice() throws Exception {
        ComplaintDetail detail = openFromMyComplaints();
        detail.findViewById(R.id.btnRateUS).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        ((RatingBar) d.findViewById(R.id.ratingBar)).setRating(4);
        d.findViewById(R.id.btnSubmit_ratting).performClick();
        waitFor(detail::isFinishing);
        assertEquals("Your feedback received successfully!", ShadowToast.getTextOfLatestToast());
        assertEquals("4", Store.first("complaints", "Id", 1).get("UserRating"));
        assertEquals(4, new TrafficService(app).ListSendedComplaint("1").get(0).getUserRating());
    }

    @Test
    public void refusedRatingIsTold() throws Exception {
        ComplaintDetail detail = openFromMyComplaints();
        detail.findViewById(R.id.btnRateUS).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnSubmit_ratting).performClick();
        waitFor(detail::isFinishing);
        assertEquals("Please try again later!", ShadowToast.getTextOfLatestToast());
        assertEquals("0", Store.first("complaints", "Id", 1).get("UserRating"));
    }

    @Test
    public void feedbackIsSentAndListed() throws Exception {
        ComplaintDetail detail = openFromMyComplaints();
        detail.findViewById(R.id.btnSendFeedback).performClick();
        Intent send = shadowOf(detail).getNextStartedActivity();
        assertEquals("1001", send.getStringExtra("ComplaintId"));
        SendComplaintFeedbackActivity feedback = open(SendComplaintFeedbackActivity.class, send);
        feedback.findViewById(R.id.btnSubmit).performClick();
        assertEquals("Description Required!", ShadowToast.getTextOfLatestToast());
        type(feedback, R.id.edtDescription, "The buses are gone now, thanks");
        feedback.findViewById(R.id.btnSubmit).performClick();
        waitFor(feedback::isFinishing);
        assertEquals("Your Feedback send Successfully!", ShadowToast.getTextOfLatestToast());
        assertNotNull(Store.first("complaint_feedback", "ComplaintNo", "1001"));

        detail.findViewById(R.id.btnYourFeedback).performClick();
        FeedbackDescriptionActivity mine = open(FeedbackDescriptionActivity.class, shadowOf(detail).getNextStartedActivity());
        ListView lv = mine.findViewById(R.id.listViewNews);
        assertEquals(1, lv.getAdapter().getCount());
        shadowOf(lv).performItemClick(0);
        Intent show = shadowOf(mine).getNextStartedActivity();
        assertEquals(ShowFeedbackActivity.class.getName(), show.getComponent().getClassName());
        assertEquals("The buses are gone now, thanks", show.getStringExtra("msg"));
    }

    @Test
    public void deletedComplaintLeavesTheList() throws Exception {
        ComplaintDetail detail = openFromMyComplaints();
        detail.findViewById(R.id.btndelete).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(detail.isFinishing());
        assertTrue(new TrafficService(app).ListSendedComplaint("1").isEmpty());
    }

    /** A number's status and messages; a later unknown number shows none of them. */
    @Test
    public void lookupShowsStatusAndForgetsIt() throws Exception {
        ComplaintLookup a = open(ComplaintLookup.class, new Intent(app, ComplaintLookup.class));
        a.findViewById(R.id.btnsearch).performClick();
        assertEquals(app.getString(R.string.enter_complaint_number), latestMessage());
        LinearLayout result = a.findViewById(R.id.dialogLayout);
        type(a, R.id.edtsearch, "1001");
        a.findViewById(R.id.btnsearch).performClick();
        waitFor(() -> texts(result).contains("In Progress"));
        assertTrue(texts(result).contains("A traffic team has been sent to the market road."));
        type(a, R.id.edtsearch, "9999");
        a.findViewById(R.id.btnsearch).performClick();
        waitFor(() -> !texts(result).contains("A traffic team"));
        assertFalse(texts(result).contains("In Progress"));
    }

    /** Information with a category reaches the server; a missing description is refused first. */
    @Test
    public void informationIsSubmitted() throws Exception {
        saveCity("1", "1");
        SubmitInformationActivity a = open(SubmitInformationActivity.class, new Intent(app, SubmitInformationActivity.class));
        Spinner category = a.findViewById(R.id.spinnerCategory);
        waitFor(() -> category.getCount() == 3);
        category.setSelection(1);
        type(a, R.id.edtSenderName, "Ravi");
        type(a, R.id.edtSenderContactNo, "9876543210");
        a.findViewById(R.id.btnSubmit).performClick();
        assertEquals("Description required", latestMessage());
        type(a, R.id.edtDescription, "A car without plates parks at the school gate");
        a.findViewById(R.id.btnSubmit).performClick();
        waitFor(() -> latestMessage().contains("submitted successfully"));
        Map<String, Object> row = Store.first("submitted_information", "SenderName", "Ravi");
        assertEquals("A car without plates parks at the school gate", row.get("Description"));
    }

    /** The jam report goes by SMS to the control room and to AddSOSTrafficJam. */
    @Test
    public void trafficJamIsReported() throws Exception {
        saveCity("1", "1");
        SendSms.placelist_final.clear(); // the list another test's SOS left
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(22.72);
        here.setLongitude(75.86);
        here.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        smsService();
        Report_Traffic_Jam_Activity a = open(Report_Traffic_Jam_Activity.class, new Intent(app, Report_Traffic_Jam_Activity.class));
        type(a, R.id.edt_comment, "Jam near the railway bridge");
        a.findViewById(R.id.btnSend).performClick();
        ShadowSmsManager.TextMultipartParams sms = shadowOf(android.telephony.SmsManager.getDefault()).getLastSentMultipartTextMessageParams();
        assertEquals("5550100001", sms.getDestinationAddress());
        waitFor(a::isFinishing);
        Intent police = shadowOf(a).getNextStartedActivity();
        assertEquals(PoliceListActivity.class.getName(), police.getComponent().getClassName());
        Robolectric.buildActivity(PoliceListActivity.class, police).setup();
        ListView stations = ShadowDialog.getLatestDialog().findViewById(R.id.spinneritemlist);
        assertEquals(3, stations.getAdapter().getCount());
        Map<String, Object> row = Store.first("traffic_jam_reports", "Comment", "Jam near the railway bridge");
        assertEquals("22.72", row.get("Latitude"));
        assertEquals("1", row.get("City_Id"));
        assertTrue((String) row.get("MsgTime"), ((String) row.get("MsgTime")).matches("\\d\\d:\\d\\d [AP]M"));
    }

    /** A help request with the server's category and sub-category; a short mobile number is refused. */
    @Test
    public void helpRequestIsSent() throws Exception {
        saveCity("1", "1");
        I_Need_Help_Support_Activity a = open(I_Need_Help_Support_Activity.class, new Intent(app, I_Need_Help_Support_Activity.class));
        Spinner category = a.findViewById(R.id.spinnerCategory), sub = a.findViewById(R.id.spinnerSubCategory);
        waitFor(() -> category.getCount() == 3);
        category.setSelection(1);
        waitFor(() -> sub.getCount() == 3);
        sub.setSelection(2);
        type(a, R.id.edtName, "Meera");
        type(a, R.id.edtMobile, "987654321");
        type(a, R.id.edtAddress, "MG Road");
        a.findViewById(R.id.btnSubmit).performClick();
        assertEquals("Enter valid Mobile Number!", latestMessage());
        type(a, R.id.edtMobile, "9876543210");
        a.findViewById(R.id.btnSubmit).performClick();
        waitFor(() -> latestMessage().contains("request has been sent"));
        Map<String, Object> row = Store.first("help_support_requests", "MobileNo", "9876543210");
        assertEquals("Vehicle Breakdown", row.get("Category"));
        assertEquals("Two Wheeler", row.get("SubCategory"));
    }

    Yatayat_Prabhandhan_Mitra_Activity registerVolunteer(String mobile) throws Exception {
        Yatayat_Prabhandhan_Mitra_Activity a = open(Yatayat_Prabhandhan_Mitra_Activity.class,
                new Intent(app, Yatayat_Prabhandhan_Mitra_Activity.class));
        a.findViewById(R.id.imgProfile).performClick();
        pickPicture(a);
        type(a, R.id.edtName, "Arjun");
        type(a, R.id.edtMobile, mobile);
        type(a, R.id.edtAadhar, "123412341234");
        type(a, R.id.edtAddress, "Vijay Nagar");
        a.findViewById(R.id.btnSubmit).performClick();
        return a;
    }

    /** A volunteer registers with a photo; the same mobile number again is refused by the server. */
    @Test
    public void volunteerRegistersOnce() throws Exception {
        saveCity("1", "1");
        registerVolunteer("9123456780");
        waitFor(() -> latestMessage().contains("registered as a traffic volunteer"));
        assertEquals("Arjun", Store.first("yatayat_mitra", "MobileNo", "9123456780").get("Name"));
        registerVolunteer("9123456780");
        waitFor(() -> latestMessage().equals("This mobile number is already registered."));
        assertEquals(1, Store.find("yatayat_mitra").size());
    }

    /** An assigned survey is answered and saved; an untouched rating is refused first. */
    @Test
    public void surveyIsAnsweredAndSaved() throws Exception {
        app.getSharedPreferences("citizen_cop", Context.MODE_PRIVATE).edit().putString("assign_survey_audit_id", "7").commit();
        BeginSurveyActivity a = open(BeginSurveyActivity.class, new Intent(app, BeginSurveyActivity.class));
        ViewFlipper flipper = a.findViewById(R.id.flipper);
        waitFor(() -> flipper.getChildCount() == 3);
        a.findViewById(R.id.btnsave).performClick();
        assertEquals("Rating is Zero in question number 3", latestMessage());
        ((SeekBar) find(flipper.getChildAt(2), SeekBar.class)).setProgress(8);
        RadioGroup radios = (RadioGroup) find(flipper.getChildAt(1), RadioGroup.class);
        ((RadioButton) radios.getChildAt(1)).setChecked(true);
        a.findViewById(R.id.btnsave).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof SaveSurveyDialog);
        assertEquals("Completed", Store.first("survey_audits", "AuditId", "7").get("status"));
        assertEquals("8", Store.first("survey_answers", "AuditId", "7", "id", "3").get("r"));
        assertEquals("Weekly", Store.first("survey_answers", "AuditId", "7", "id", "2").get("value"));
        assertEquals("0", app.getSharedPreferences("citizen_cop", Context.MODE_PRIVATE).getString("assign_survey_audit_id", ""));
    }

    static View find(View v, Class<?> type) {
        if (type.isInstance(v)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), type);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** A test is taken from the Traffic IQ list; once passed the list shows it valid. */
    @Test
    public void trafficIqTestIsPassed() throws Exception {
        saveCity("1", "1");
        TrafficIQDashBoard board = open(TrafficIQDashBoard.class, new Intent(app, TrafficIQDashBoard.class));
        RecyclerView rv = board.findViewById(R.id.recycler_view);
        waitFor(() -> rv.getAdapter() != null && rv.getChildCount() == 1);
        assertTrue(texts(rv).contains("Due"));
        View row = rv.getChildAt(0);
        long t = SystemClock.uptimeMillis();
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, row.getX() + 5, row.getY() + 5, 0));
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, row.getX() + 5, row.getY() + 5, 0));
        Intent take = shadowOf(board).getNextStartedActivity();
        QuestionActivity quiz = open(QuestionActivity.class, take);
        RadioGroup options = quiz.findViewById(R.id.radiogroup);
        ((RadioButton) options.getChildAt(1)).setChecked(true);
        assertEquals("!! Incorrect Answer !! ", ((TextView) quiz.findViewById(R.id.answerstatus)).getText().toString());
        ((RadioButton) options.getChildAt(0)).setChecked(true);
        ((RadioButton) options.getChildAt(1)).setChecked(true);
        assertEquals(View.VISIBLE, quiz.findViewById(R.id.submit_btn).getVisibility());
        quiz.findViewById(R.id.submit_btn).performClick();
        waitFor(quiz::isFinishing);
        assertNotNull(Store.first("traffic_test_results", "TestId", "1"));

        Robolectric.buildActivity(TrafficIQDashBoard.class, new Intent(app, TrafficIQDashBoard.class)).setup();
        TrafficIQDashBoard again = open(TrafficIQDashBoard.class, new Intent(app, TrafficIQDashBoard.class));
        RecyclerView rv2 = again.findViewById(R.id.recycler_view);
        waitFor(() -> rv2.getChildCount() == 1 && texts(rv2).contains("Valid"));
    }

    /** The city's pledges are kept through PledgeFunctions; a later refresh keeps the read status. */
    @Test
    public void cityPledgesKeepTheirReadStatus() throws Exception {
        saveCity("1", "1");
        ShowAllComplaint screen = open(ShowAllComplaint.class, new Intent(app, ShowAllComplaint.class));
        screen.GetCityFeaturesStatus();
        PledgeFunctions pledges = new PledgeFunctions(app);
        assertEquals(app.getString(R.string.pledge_status_remind_later), pledges.getPledgeReadStatus("1"));
        pledges.updatePledgeReadStatus("1", "Taken");
        screen.GetCityFeaturesStatus();
        assertEquals("Taken", pledges.getPledgeReadStatus("1"));
        assertEquals("Road Safety Pledge", pledges.getPledgeDetailByPledgeId(1).get(0).getPledgeTitle());
    }
}
