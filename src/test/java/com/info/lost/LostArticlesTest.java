package com.info.lost;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.info.AppTest;
import com.info.CitizenEye.SharedPreferencesUtil;
import com.info.comman.SharedPreference;
import com.info.traffic.LostMobileSearchActivity;
import com.info.traffic.MobileComplainActivity;
import com.info.traffic.MobileComplain_OTP_Activity;
import com.info.traffic.R;
import com.info.traffic.ShowArticleDetailActivity;
import com.info.traffic.ShowComplaintNumber;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Lost articles: register one, then search, cancel and add an e-mail, against the stand-in. */
public class LostArticlesTest extends AppTest {

    @Before
    public void city() {
        saveCity("1", "1");
        app.getSharedPreferences("savecity", Context.MODE_PRIVATE).edit()
                .putString("stateName", "Madhya Pradesh").putString("cityName", "Indore").commit();
    }

    private static String alertMessage() {
        return String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    private static void set(android.app.Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** The form after Agree, with the "Mobile Phone" type picked from the server's list. */
    private MobileComplainActivity formWithMobileType() throws Exception {
        MobileComplainActivity form = Robolectric.buildActivity(MobileComplainActivity.class).setup().get();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        form.findViewById(R.id.btnarticletype).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.spinneritemlist) != null
                && ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.spinneritemlist)).getCount() > 0);
        ListView types = ShadowDialog.getLatestDialog().findViewById(R.id.spinneritemlist);
        types.performItemClick(null, 0, 0);
        return form;
    }

    private void fill(MobileComplainActivity form, String imei, String email, String reEmail) {
        set(form, R.id.edtIMEINo, imei);
        set(form, R.id.edtSimNo, "5550100444");
        set(form, R.id.edtName, "Asha Verma");
        set(form, R.id.edtFatherName, "Ramesh Verma");
        set(form, R.id.edtAddress, "12 MG Road");
        set(form, R.id.edtContact, "5550100444");
        set(form, R.id.edtEmailID, email);
        set(form, R.id.edtReEnterEmailID, reEmail);
        set(form, R.id.edtLocation, "Rajwada market");
    }

    /** Police station from GetRAIPoliceStation for the saved city: the first one. */
    private void pickPoliceStation(MobileComplainActivity form) throws Exception {
        form.findViewById(R.id.btnArea).performClick();
        waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.findViewById(R.id.ll_cancel) != null;
        });
        ListView stations = ShadowDialog.getLatestDialog().findViewById(R.id.spinneritemlist);
        stations.performItemClick(null, 0, 0);
    }

    /** Submit, then Yes on the city confirmation: the review screen with what the form sent. */
    private ShowArticleDetailActivity submitAndConfirm(MobileComplainActivity form) {
        Intent next = submitIntent(form);
        assertEquals(ShowArticleDetailActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(ShowArticleDetailActivity.class, next).setup().get();
    }

    private String complaintNumberShown(ShowArticleDetailActivity review) throws Exception {
        waitFor(() -> {
            Intent i = shadowOf(review).peekNextStartedActivity();
            return i != null && ShowComplaintNumber.class.getName().equals(i.getComponent().getClassName());
        });
        Intent shown = shadowOf(review).getNextStartedActivity();
        ShowComplaintNumber screen = Robolectric.buildActivity(ShowComplaintNumber.class, shown).setup().get();
        return ((TextView) screen.findViewById(R.id.txtComplaintNumber)).getText().toString();
    }

    private LostMobileSearchActivity searchByComplaint(String number) throws Exception {
        LostMobileSearchActivity search = Robolectric.buildActivity(LostMobileSearchActivity.class).setup().get();
        search.findViewById(R.id.radComplaint).performClick();
        set(search, R.id.edtComplaintNumber, number);
        search.findViewById(R.id.btnSearchComplaint).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.btnCancelReport) != null);
        return search;
    }

    private static String dialogText(int id) {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
    }

    @Test
    public void registeredArticleIsFoundByItsComplaintNumberAndCanBeCancelled() throws Exception {
        MobileComplainActivity form = formWithMobileType();
        fill(form, "351234567890123", "asha@example.com", "asha@example.com");
        pickPoliceStation(form);
        ShowArticleDetailActivity review = submitAndConfirm(form);
        review.findViewById(R.id.btnEditGeneralDetail).performClick();
        Dialog edit = ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.edtName)).setText(" ");
        edit.findViewById(R.id.btnSubmit).performClick();
        assertEquals("Please Enter Name", alertMessage());
        ((EditText) edit.findViewById(R.id.edtName)).setText("Asha R. Verma");
        edit.findViewById(R.id.btnSubmit).performClick();
        String number = complaintNumberShown(clickConfirm(review));
        assertTrue(number, number.length() > 0);

        searchByComplaint(number);
        assertEquals("Asha R. Verma", dialogText(R.id.txtOwnerName));
        assertEquals("Registered", dialogText(R.id.txtStatus));

        ShadowDialog.getLatestDialog().findViewById(R.id.btnCancelReport).performClick();
        Dialog cancel = ShadowDialog.getLatestDialog();
        ((EditText) cancel.findViewById(R.id.edt_description)).setText("Found it at home");
        cancel.findViewById(R.id.btnOk).performClick();
        waitFor(() -> alertMessage().contains("cancelled"));

        searchByComplaint(number);
        assertEquals("Cancelled", dialogText(R.id.txtStatus));
        ShadowDialog.getLatestDialog().findViewById(R.id.btnCancelReport).performClick();
        assertEquals("Report already cancelled.", alertMessage());
    }

    private ShowArticleDetailActivity clickConfirm(ShowArticleDetailActivity review) {
        review.findViewById(R.id.btnConfurm).performClick();
        return review;
    }

    @Test
    public void articleNumberSearchFindsTheReportAndTakesAnEmail() throws Exception {
        MobileComplainActivity form = formWithMobileType();
        fill(form, "359999000011112", "asha@example.com", "asha@example.com");
        pickPoliceStation(form);
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        form.findViewById(R.id.btnUploadImage).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnGallery).performClick();
        java.io.File bill = new java.io.File(app.getCacheDir(), "bill.png");
        android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888)
                .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, new java.io.FileOutputStream(bill));
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivity(), android.app.Activity.RESULT_OK,
                new Intent().setData(android.net.Uri.fromFile(bill)));
        complaintNumberShown(clickConfirm(submitAndConfirm(form)));
        String billName = String.valueOf(Store.first("lost_articles", "ArticleNo", "359999000011112").get("ImageName"));
        assertTrue(billName, billName.endsWith(".jpg"));

        LostMobileSearchActivity search = Robolectric.buildActivity(LostMobileSearchActivity.class).setup().get();
        search.findViewById(R.id.btnarticletype).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.spinneritemlist) != null
                && ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.spinneritemlist)).getCount() > 0);
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.spinneritemlist)).performItemClick(null, 0, 0);
        assertEquals("Mobile Phone", ((Button) search.findViewById(R.id.btnarticletype)).getText().toString());
        assertEquals(View.VISIBLE, search.findViewById(R.id.layoutSIMCard).getVisibility());
        set(search, R.id.edtImeiNumber, "359999000011112");
        search.findViewById(R.id.btnSearchIMEI).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.btnResendMail) != null);
        assertEquals("Rajwada market", dialogText(R.id.txtLostLocation));

        ShadowDialog.getLatestDialog().findViewById(R.id.btnResendMail).performClick();
        Dialog mail = ShadowDialog.getLatestDialog();
        ((EditText) mail.findViewById(R.id.edtEmail)).setText("asha.new@example.com");
        mail.findViewById(R.id.btnSend).performClick();
        waitFor(() -> !mail.isShowing());
        assertNotNull(Store.first("lost_reports", "emailId", "asha.new@example.com"));
    }

    @Test
    public void unknownNumberFindsNothing() throws Exception {
        LostMobileSearchActivity search = Robolectric.buildActivity(LostMobileSearchActivity.class).setup().get();
        search.findViewById(R.id.radComplaint).performClick();
        set(search, R.id.edtComplaintNumber, "LT1/999");
        search.findViewById(R.id.btnSearchComplaint).performClick();
        String noRecord = search.getString(R.string.no_record_present_in_city_msg);
        waitFor(() -> noRecord.equals(String.valueOf(org.robolectric.shadows.ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void formChecksRequiredFieldsAndEmails() throws Exception {
        MobileComplainActivity form = Robolectric.buildActivity(MobileComplainActivity.class).setup().get();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        form.findViewById(R.id.btnSubmit).performClick();
        assertEquals("Please Select Article/Document Type", alertMessage());

        form = formWithMobileType();
        fill(form, "351234567890123", "asha@example.com", "asha@example.com");
        form.findViewById(R.id.btnSubmit).performClick();
        assertEquals("Please Select Police Station!", alertMessage());

        pickPoliceStation(form);
        set(form, R.id.edtIMEINo, "");
        form.findViewById(R.id.btnSubmit).performClick();
        assertEquals("Please Enter Your IMEI / ESN No.", alertMessage());

        fill(form, "351234567890123", "asha-at-example", "asha-at-example");
        form.findViewById(R.id.btnSubmit).performClick();
        assertEquals("Invalid Email ID", alertMessage());

        fill(form, "351234567890123", "asha@example.com", "asha@example.org");
        form.findViewById(R.id.btnSubmit).performClick();
        assertEquals("Entered email ids do not match. Please check and enter again.", alertMessage());
    }

    @Test
    public void emailOtpMustMatchBeforeTheReportIsSent() throws Exception {
        SharedPreference.setSharedPrefer(app, SharedPreference.IsMobileLostTheftEmailOTP, "true");
        MobileComplainActivity form = formWithMobileType();
        fill(form, "351111222233334", "otp@example.com", "otp@example.com");
        pickPoliceStation(form);
        org.robolectric.android.controller.ActivityController<ShowArticleDetailActivity> review =
                Robolectric.buildActivity(ShowArticleDetailActivity.class,
                        submitIntent(form)).setup();
        review.get().findViewById(R.id.btnConfurm).performClick();
        Intent otpIntent = shadowOf(review.get()).getNextStartedActivity();
        assertEquals(MobileComplain_OTP_Activity.class.getName(), otpIntent.getComponent().getClassName());
        assertEquals("otp@example.com", otpIntent.getStringExtra("email_address"));

        MobileComplain_OTP_Activity otpScreen = Robolectric.buildActivity(MobileComplain_OTP_Activity.class, otpIntent).setup().get();
        waitFor(() -> Store.first("lost_email_otps", "EmailId", "otp@example.com") != null);
        String otp = String.valueOf(Store.first("lost_email_otps", "EmailId", "otp@example.com").get("OTP"));

        set(otpScreen, R.id.edt_otp_number, otp.equals("000000") ? "111111" : "000000");
        otpScreen.findViewById(R.id.btn_next).performClick();
        waitFor(() -> "Please check OTP".equals(alertMessage()));
        assertTrue(Store.find("lost_reports").isEmpty());

        set(otpScreen, R.id.edt_otp_number, otp);
        otpScreen.findViewById(R.id.btn_next).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog);
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("1", SharedPreferencesUtil.getSharedPrefer(app, SharedPreferencesUtil.OTP_ScreenValue));

        review.pause().resume();
        String number = complaintNumberShown(review.get());
        assertEquals("otp@example.com", Store.first("lost_reports", "complaintno", number).get("emailId"));
    }

    private Intent submitIntent(MobileComplainActivity form) {
        form.findViewById(R.id.btnSubmit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_cnfrm_donate_dialog).performClick();
        return shadowOf(form).getNextStartedActivity();
    }
}
