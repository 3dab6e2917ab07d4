package com.info.info;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.info.AppTest;
import com.info.comman.SharedPreference;
import com.info.dto.SubmitInfoAddHotelDTO;
import com.info.traffic.AddHotelVisitorActivity;
import com.info.traffic.CommanFunction;
import com.info.traffic.DharaActivity;
import com.info.traffic.DharaDetailActivity;
import com.info.traffic.DharaTypeActivity;
import com.info.traffic.EventActivity;
import com.info.traffic.HotelDetailsActivity;
import com.info.traffic.Passport_Activity;
import com.info.traffic.NewsActivity;
import com.info.traffic.NotificationActivity;
import com.info.traffic.R;
import com.info.traffic.SearchEmployeeActivity;
import com.info.traffic.ShowEmpListActivity;
import com.info.traffic.ShowEmployeeDetail;
import com.info.traffic.ShowVisitorDetailsActivity;
import com.info.traffic.TabViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.FileOutputStream;
import java.util.Map;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Information screens: news, police contacts, search officials, legal sections, hotel guests. */
public class InformationTest extends AppTest {

    @Before
    public void city() {
        saveCity("1", "1");
    }

    @Test
    public void newsOfTheCityAreListedNewestFirst() throws Exception {
        NewsActivity a = Robolectric.buildActivity(NewsActivity.class).setup().get();
        ListView list = a.findViewById(R.id.listViewNews);
        waitFor(() -> list.getAdapter().getCount() == 2);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Road closed for repairs", ((TextView) row.findViewById(R.id.txtTitle)).getText().toString());
        assertTrue(((TextView) row.findViewById(R.id.txtMsg)).getText().toString().startsWith("MG Road stays closed"));
    }

    @Test
    public void policeContactsAreStoredForTheCityAndSearched() throws Exception {
        TabViewActivity a = Robolectric.buildActivity(TabViewActivity.class).setup().get();
        waitFor(() -> {
            ListView l = a.findViewById(R.id.listViewNews);
            return l != null && l.getAdapter() != null && l.getAdapter().getCount() == 4;
        });
        ListView list = a.findViewById(R.id.listViewNews);
        assertEquals(2, app.getSharedPreferences("ContactFile", Context.MODE_PRIVATE).getInt("lastCount1", 0));
        ((EditText) a.findViewById(R.id.edtsearchcontact)).setText("kotwali");
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Kotwali Police Station", ((TextView) row.findViewById(R.id.txtThanaName)).getText().toString());
        shadowOf(list).performItemClick(0);
        assertEquals("Call/Message", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txtdialogtitle)).getText().toString());
    }

    private SearchEmployeeActivity officialsWithCategory() throws Exception {
        SearchEmployeeActivity a = Robolectric.buildActivity(SearchEmployeeActivity.class).setup().get();
        a.findViewById(R.id.btnCategory).performClick();
        waitFor(() -> {
            ListView l = ShadowDialog.getLatestDialog() == null ? null : ShadowDialog.getLatestDialog().findViewById(R.id.spinneritemlist);
            return l != null && l.getAdapter() != null;
        });
        shadowOf((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.spinneritemlist)).performItemClick(0);
        return a;
    }

    @Test
    public void officialsFoundByNameOpenTheListAndByCodeTheProfile() throws Exception {
        SearchEmployeeActivity a = officialsWithCategory();
        assertEquals("Police Officers", ((TextView) a.findViewById(R.id.btnCategory)).getText().toString());
        ((EditText) a.findViewById(R.id.edtName)).setText("sharma");
        a.findViewById(R.id.btnsearch).performClick();
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent list = shadowOf(a).getNextStartedActivity();
        assertEquals(ShowEmpListActivity.class.getName(), list.getComponent().getClassName());
        ShowEmpListActivity l = Robolectric.buildActivity(ShowEmpListActivity.class, list).setup().get();
        ListView rows = l.findViewById(R.id.listEmp);
        assertEquals(2, rows.getAdapter().getCount());
        shadowOf(rows).performItemClick(1);
        assertEquals("Rekha", shadowOf(l).getNextStartedActivity().getStringExtra("firstName"));

        SearchEmployeeActivity b = officialsWithCategory();
        ((EditText) b.findViewById(R.id.edtNumber)).setText("EMP101");
        b.findViewById(R.id.btnsearch).performClick();
        waitFor(() -> shadowOf(b).peekNextStartedActivity() != null);
        Intent detail = shadowOf(b).getNextStartedActivity();
        ShowEmployeeDetail d = Robolectric.buildActivity(ShowEmployeeDetail.class, detail).setup().get();
        assertEquals("Ramesh Sharma", ((TextView) d.findViewById(R.id.txtEmpName)).getText().toString());
        assertEquals("Inspector", ((TextView) d.findViewById(R.id.txtEmpDesignation)).getText().toString());
    }

    @Test
    public void unknownOfficialNameIsReported() throws Exception {
        SearchEmployeeActivity a = officialsWithCategory();
        ((EditText) a.findViewById(R.id.edtName)).setText("nobody");
        a.findViewById(R.id.btnsearch).performClick();
        waitFor(() -> "Invalid Employee Name !".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void searchWithoutCategoryAsksForOne() throws Exception {
        SearchEmployeeActivity a = Robolectric.buildActivity(SearchEmployeeActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.edtName)).setText("sharma");
        a.findViewById(R.id.btnsearch).performClick();
        assertEquals("Please Select any Category !", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void sectionSearchedByTextShowsItsNewSection() throws Exception {
        DharaTypeActivity t = Robolectric.buildActivity(DharaTypeActivity.class).setup().get();
        t.findViewById(R.id.ll_ipc).performClick();
        Intent ipc = shadowOf(t).getNextStartedActivity();
        DharaActivity a = Robolectric.buildActivity(DharaActivity.class, ipc).setup().get();
        ((EditText) a.findViewById(R.id.edt_search)).setText("theft");
        a.findViewById(R.id.btnsubmit).performClick();
        Intent detail = shadowOf(a).getNextStartedActivity();
        DharaDetailActivity d = Robolectric.buildActivity(DharaDetailActivity.class, detail).setup().get();
        RecyclerView rv = d.findViewById(R.id.recycler_view);
        waitFor(() -> rv.getAdapter() != null);
        assertEquals(1, rv.getAdapter().getItemCount());
        RecyclerView.ViewHolder h = rv.getAdapter().createViewHolder(rv, 0);
        rv.getAdapter().bindViewHolder(h, 0);
        assertTrue(((TextView) h.itemView.findViewById(R.id.section_after)).getText().toString().contains("303(2)"));

        shadowOf(d).clickMenuItem(R.id.item1);
        RecyclerView.ViewHolder hi = rv.getAdapter().createViewHolder(rv, 0);
        rv.getAdapter().bindViewHolder(hi, 0);
        assertTrue(((TextView) hi.itemView.findViewById(R.id.section_des_after)).getText().toString().startsWith("जो कोई चोरी"));
    }

    @Test
    public void sectionTextMatchingNothingShowsTheNoDataPanel() throws Exception {
        Intent in = new Intent(app, DharaDetailActivity.class)
                .putExtra("jsonObject", "{\"SectionType\":\"CRPC\",\"OldSection\":\"\"}").putExtra("data", "murder");
        DharaDetailActivity d = Robolectric.buildActivity(DharaDetailActivity.class, in).setup().get();
        waitFor(() -> d.findViewById(R.id.ll_no_data).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, d.findViewById(R.id.recycler_view).getVisibility());
    }

    @Test
    public void hotelGuestIsConfirmedAndStored() throws Exception {
        SharedPreference.setSharedPrefer(app, SharedPreference.IsHotelDetailResponse,
                "{\"Result\":\"True\",\"HotelDetail\":[{\"HotelId\":\"7\",\"HotelName\":\"Hotel Sunrise\",\"HotelAddress\":\"AB Road\","
                        + "\"HotelEmailId\":\"desk@sunrise.example\",\"HotelContactNo\":\"07312500000\",\"HotelOperatorName\":\"Mohan\",\"HotelOperatorContactNo\":\"9479100000\"}]}");
        HotelDetailsActivity h = Robolectric.buildActivity(HotelDetailsActivity.class).setup().get();
        assertEquals("Hotel Sunrise", ((TextView) h.findViewById(R.id.txtownername)).getText().toString());
        h.findViewById(R.id.btnAddVisitorDetail).performClick();
        AddHotelVisitorActivity a = Robolectric.buildActivity(AddHotelVisitorActivity.class, shadowOf(h).getNextStartedActivity()).setup().get();
        ((EditText) a.findViewById(R.id.edtVisitorName)).setText("John Smith");
        ((EditText) a.findViewById(R.id.edtPassportNo)).setText("Z1234567");
        ((EditText) a.findViewById(R.id.edtNationality)).setText("British");
        a.findViewById(R.id.btnNext).performClick();
        Intent confirm = shadowOf(a).getNextStartedActivity();
        assertEquals("7", ((SubmitInfoAddHotelDTO) confirm.getSerializableExtra("SubmitInfoAddHotelDTO")).getHotelId());

        ShowVisitorDetailsActivity v = Robolectric.buildActivity(ShowVisitorDetailsActivity.class, confirm).setup().get();
        assertEquals("John Smith", ((TextView) v.findViewById(R.id.txtSenderName)).getText().toString());
        v.findViewById(R.id.btnConfirm).performClick();
        waitFor(v::isFinishing);
        assertEquals("Your feedback received successfully!", ShadowToast.getTextOfLatestToast());
        Map<String, Object> guest = Store.first("hotel_visitors", "PassportNo", "Z1234567");
        assertEquals("John Smith", guest.get("VisitorName"));
        assertEquals("7", guest.get("HotelId"));
    }

    @Test
    public void guestSignatureIsUploadedAlsoWithoutPhotos() throws Exception {
        SharedPreference.setSharedPrefer(app, SharedPreference.IsHotelDetailResponse, "{\"Result\":\"True\",\"HotelDetail\":[{\"HotelId\":\"7\"}]}");
        AddHotelVisitorActivity a = Robolectric.buildActivity(AddHotelVisitorActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.edtVisitorName)).setText("Anna Berg");
        ((EditText) a.findViewById(R.id.edtPassportNo)).setText("Y7654321");
        a.findViewById(R.id.btnCaptureSignature).performClick();
        Intent camera = shadowOf(a).getNextStartedActivityForResult().intent;
        String signature = ReflectionHelpers.getField(a, "pendingImage");
        try (FileOutputStream out = new FileOutputStream(CommanFunction.getFileLocation(a, signature))) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(a).receiveResult(camera, Activity.RESULT_OK, null);
        a.findViewById(R.id.btnNext).performClick();

        ShowVisitorDetailsActivity v = Robolectric.buildActivity(ShowVisitorDetailsActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        v.findViewById(R.id.btnConfirm).performClick();
        waitFor(v::isFinishing);
        assertEquals(signature, Store.first("hotel_visitors", "PassportNo", "Y7654321").get("SignatureImage"));
        assertTrue(Store.first("received_files", "Name", signature) != null);
    }

    @Test
    public void guestWithoutPassportIsRefused() throws Exception {
        AddHotelVisitorActivity a = Robolectric.buildActivity(AddHotelVisitorActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.edtVisitorName)).setText("John Smith");
        a.findViewById(R.id.btnNext).performClick();
        assertEquals("Please enter the guest's name and passport number!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void pushNoticeWithoutImageShowsItsText() {
        Intent in = new Intent(app, NotificationActivity.class).putExtra("revertMsg", "Road closed");
        NotificationActivity a = Robolectric.buildActivity(NotificationActivity.class, in).setup().get();
        assertEquals(View.GONE, a.findViewById(R.id.imgNotice).getVisibility());
    }

    @Test
    public void locationTabNamesTheStationAndBeatIAmIn() throws Exception {
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(22.715);
        here.setLongitude(75.850);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        TabViewActivity a = Robolectric.buildActivity(TabViewActivity.class).setup().get();
        waitFor(() -> {
            TextView t = a.findViewById(R.id.txtstationame);
            return t != null && "Kotwali Police Station".equals(t.getText().toString());
        });
        assertTrue(((TextView) a.findViewById(R.id.txtbeetno)).getText().toString().contains("Beet Number 1"));
        assertEquals("H. Singh", ((TextView) a.findViewById(R.id.txtbeetincharge)).getText().toString());
        assertEquals(3, app.getSharedPreferences("ContactFile", Context.MODE_PRIVATE).getInt("fencingCount1", 0));
    }

    @Test
    public void eventPageShowsItsNameAndLoadsItsLink() {
        Intent in = new Intent(app, EventActivity.class).putExtra("EventName", "Road Safety Week")
                .putExtra("Eventlink", "http://portal.example/event");
        EventActivity a = Robolectric.buildActivity(EventActivity.class, in).setup().get();
        assertEquals("Road Safety Week", ((TextView) a.findViewById(R.id.toolbar_title)).getText().toString());
        assertEquals("http://portal.example/event", shadowOf((android.webkit.WebView) a.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void passportStatusShowsTheReportSteps() {
        Passport_Activity a = Robolectric.buildActivity(Passport_Activity.class).setup().get();
        a.findViewById(R.id.btn_submit).performClick();
        Intent detail = shadowOf(a).getNextStartedActivity();
        android.app.Activity d = Robolectric.buildActivity(com.info.traffic.Passport_DetailActivity.class, detail).setup().get();
        assertEquals("SAMPLE APPLICANT", ((TextView) d.findViewById(R.id.textView_applicantname)).getText().toString().trim());
    }

    @Test
    public void helpSlidesShowEveryPage() {
        com.info.traffic.Help_Slides_Activity a = Robolectric.buildActivity(com.info.traffic.Help_Slides_Activity.class).setup().get();
        assertEquals(23, ((android.widget.ViewFlipper) a.findViewById(R.id.flipper)).getChildCount());
        assertEquals("1/23", ((TextView) a.findViewById(R.id.txtPageNo)).getText().toString());
    }
}
