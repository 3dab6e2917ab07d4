package com.info.officers;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.info.AppTest;
import com.info.CitizenEye.SharedPreferencesUtil;
import com.info.duty.MapStandIn;
import com.info.dto.ComplaintDetailDTO;
import com.info.traffic.CompaintListActivity;
import com.info.traffic.ForwardComplaintActivity;
import com.info.traffic.MaalKhana_GetListActivity;
import com.info.traffic.MaalKhana_ScaneerActivity;
import com.info.traffic.MaalKhana_ScannerDetailActivity;
import com.info.traffic.MalKhana_AddItemActivity;
import com.info.traffic.MalKhana_DashboadActivity;
import com.info.traffic.MalKhana_Patrolling_DashboadActivity;
import com.info.traffic.MalKhana_Patrolling_LoginActivity;
import com.info.traffic.Patrolling_Add_CommentActivity;
import com.info.traffic.Patrolling_Attandance;
import com.info.traffic.Patrolling_RouteActivity;
import com.info.traffic.Patrolling_ViewCommentActivity;
import com.info.traffic.R;
import com.info.traffic.MarkAttandance.DayDetailsActivity;
import com.info.traffic.MarkAttandance.PunchInOutActivity;
import com.info.traffic.MarkAttandance.QRCodeScaneer1Activity;
import com.info.traffic.MarkAttandance.ThankYouActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.annotation.Config;

import java.util.Map;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

public class OfficersTest extends AppTest {

    /** Logs in on the officer login screen; returns the screen started next (null if none). */
    private Intent login(String user, String password) throws Exception {
        MalKhana_Patrolling_LoginActivity a = Robolectric.setupActivity(MalKhana_Patrolling_LoginActivity.class);
        ((EditText) a.findViewById(R.id.edt_username)).setText(user);
        ((EditText) a.findViewById(R.id.edt_password)).setText(password);
        a.findViewById(R.id.Login_btn).performClick();
        waitFor(() -> a.isFinishing() || latestDialogMessage() != null);
        return shadowOf(a).getNextStartedActivity();
    }

    /** The message of the latest dialog shown, unless it is a progress dialog. */
    static String latestDialogMessage() {
        Dialog d = ShadowDialog.getLatestDialog();
        if (d == null || d instanceof ProgressDialog) return null;
        TextView message = d.findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }

    /** Runs background work until no progress dialog is showing. */
    static void settle() throws Exception {
        waitFor(() -> !(ShadowDialog.getLatestDialog() instanceof ProgressDialog) || !ShadowDialog.getLatestDialog().isShowing());
    }

    /** The device is at the place (GPS fix). */
    private void at(double lat, double lng) {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        l.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(l);
    }

    static <T extends Activity & OnMapReadyCallback> ActivityController<T> withMap(ActivityController<T> screen) {
        MapStandIn.ready(screen.get());
        return screen;
    }

    private static Result scan(String text) {
        return new Result(text, null, null, BarcodeFormat.QR_CODE);
    }

    @Test
    public void officerLogsInAndSeesOnlyHisModules() throws Exception {
        Intent next = login("traffic.constable", "duty@123");
        assertEquals(MalKhana_Patrolling_DashboadActivity.class.getName(), next.getComponent().getClassName());
        Activity dashboard = Robolectric.buildActivity(MalKhana_Patrolling_DashboadActivity.class, next).setup().get();
        assertEquals(View.VISIBLE, dashboard.findViewById(R.id.ll_dutycheckin).getVisibility());
        assertEquals(View.GONE, dashboard.findViewById(R.id.ll_patrolling).getVisibility());
        assertEquals(View.GONE, dashboard.findViewById(R.id.ll_malkhana).getVisibility());

        dashboard.findViewById(R.id.ll_dutycheckin).performClick();
        assertEquals(PunchInOutActivity.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void wrongPasswordIsRefused() throws Exception {
        assertEquals(null, login("thana.officer", "wrong"));
        assertEquals("Invaild Username and Password. ", latestDialogMessage());
    }

    @Test
    public void addedMaalkhanaItemIsListedAndFoundByItsCode() throws Exception {
        login("thana.officer", "beat@123");
        MalKhana_AddItemActivity add = Robolectric.setupActivity(MalKhana_AddItemActivity.class);
        ((EditText) add.findViewById(R.id.edt_name_mobile)).setText("Raju");
        ((EditText) add.findViewById(R.id.edt_item_name)).setText("Gold chain");
        ((EditText) add.findViewById(R.id.edt_information)).setText("Recovered at the bus stand");
        add.findViewById(R.id.btnSend).performClick();
        waitFor(() -> "Item Added Succesfully!".equals(latestDialogMessage()));
        Map<String, Object> stored = Store.first("maalkhana_items", "ItemName", "Gold chain");
        String code = stored.get("ItemNo").toString();

        MaalKhana_GetListActivity list = Robolectric.setupActivity(MaalKhana_GetListActivity.class);
        RecyclerView items = list.findViewById(R.id.recycler_view);
        waitFor(() -> items.getAdapter() != null && items.getAdapter().getItemCount() == 2);
        ((EditText) list.findViewById(R.id.edt_search)).setText("raju");
        assertEquals(1, ((RecyclerView) list.findViewById(R.id.recycler_view)).getAdapter().getItemCount());

        // the code scanned on the Malkhana dashboard opens the item
        MalKhana_DashboadActivity dashboard = Robolectric.setupActivity(MalKhana_DashboadActivity.class);
        dashboard.findViewById(R.id.ll_complaints).performClick();
        Intent scannerIntent = shadowOf(dashboard).getNextStartedActivityForResult().intent;
        MaalKhana_ScaneerActivity scanner = Robolectric.buildActivity(MaalKhana_ScaneerActivity.class, scannerIntent).setup().get();
        scanner.handleResult(scan(code));
        shadowOf(dashboard).receiveResult(scannerIntent, Activity.RESULT_OK, shadowOf(scanner).getResultIntent());
        Intent detail = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(code, detail.getStringExtra("codeNo"));
        MaalKhana_ScannerDetailActivity found = Robolectric.buildActivity(MaalKhana_ScannerDetailActivity.class, detail).setup().get();
        RecyclerView one = found.findViewById(R.id.recycler_view);
        waitFor(() -> one.getAdapter() != null);
        assertEquals(1, one.getAdapter().getItemCount());
    }

    @Test
    public void addItemNeedsTheCriminalName() throws Exception {
        login("thana.officer", "beat@123");
        MalKhana_AddItemActivity add = Robolectric.setupActivity(MalKhana_AddItemActivity.class);
        ((EditText) add.findViewById(R.id.edt_item_name)).setText("Gold chain");
        add.findViewById(R.id.btnSend).performClick();
        assertEquals("Criminal name required", latestDialogMessage());
    }

    @Test
    public void commentAddedOnARoutePointShowsOnTheRoute() throws Exception {
        login("thana.officer", "beat@123");
        Patrolling_RouteActivity route = Robolectric.setupActivity(Patrolling_RouteActivity.class);
        RecyclerView tasks = route.findViewById(R.id.mybeat_recycle);
        waitFor(() -> tasks.getAdapter() != null);
        assertEquals(1, tasks.getAdapter().getItemCount());

        tap(tasks, 0);
        Intent view = shadowOf(route).getNextStartedActivity();
        Patrolling_ViewCommentActivity comments = Robolectric.buildActivity(Patrolling_ViewCommentActivity.class, view).setup().get();
        comments.findViewById(R.id.btnSend).performClick();
        Intent addIntent = shadowOf(comments).getNextStartedActivity();
        assertEquals("7001", addIntent.getStringExtra("BitChartTaskPointId"));

        Patrolling_Add_CommentActivity add = Robolectric.buildActivity(Patrolling_Add_CommentActivity.class, addIntent).setup().get();
        ((EditText) add.findViewById(R.id.edt_comment)).setText("All shops closed, lane lit");
        add.findViewById(R.id.btnSend).performClick();
        waitFor(() -> "Comment Added Successfully!".equals(latestDialogMessage()));

        Patrolling_RouteActivity again = Robolectric.setupActivity(Patrolling_RouteActivity.class);
        RecyclerView reloaded = again.findViewById(R.id.mybeat_recycle);
        waitFor(() -> reloaded.getAdapter() != null);
        tap(reloaded, 0);
        Patrolling_ViewCommentActivity shown = Robolectric.buildActivity(Patrolling_ViewCommentActivity.class,
                shadowOf(again).getNextStartedActivity()).setup().get();
        assertEquals("All shops closed, lane lit", ((EditText) shown.findViewById(R.id.edt_bitcomment)).getText().toString());
    }

    /** A finger tap on the list's row. */
    static void tap(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View row = list.getLayoutManager().findViewByPosition(position);
        float x = row.getLeft() + 5, y = row.getTop() + 5;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    @Test
    @Config(shadows = GeocoderStandIn.class)
    public void spotAttendanceByTheRoutePointsQrIsStored() throws Exception {
        login("thana.officer", "beat@123");
        at(22.7185, 75.8553);
        Patrolling_Attandance spot = Robolectric.setupActivity(Patrolling_Attandance.class);
        spot.handleResult(scan("Rajwada Night Route|Rajwada Square|Rajwada|22.7185|75.8553"));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("Rajwada Square", ((TextView) confirm.findViewById(R.id.spotname)).getText().toString());
        confirm.findViewById(R.id.btndilogOk).performClick();
        waitFor(() -> "Attendance Submitted.".equals(latestDialogMessage()));
        Map<String, Object> stored = Store.first("spot_attendance", "LoginId", "11");
        assertEquals("Rajwada Square", stored.get("SpotName"));
        assertEquals("22.7185", stored.get("CurruntLat"));
    }

    @Test
    public void emptyCommentIsNotSent() {
        Intent i = new Intent().putExtra("BitChartTaskPointId", "7001");
        Patrolling_Add_CommentActivity add = Robolectric.buildActivity(Patrolling_Add_CommentActivity.class, i).setup().get();
        add.findViewById(R.id.btnSend).performClick();
        assertEquals("Please Write Comment.", latestDialogMessage());
    }

    @Test
    @Config(shadows = GeocoderStandIn.class)
    public void punchInAtTheDutyPointShowsInTheDayDetails() throws Exception {
        login("traffic.constable", "duty@123");
        at(22.7186, 75.8554);
        PunchInOutActivity punch = withMap(Robolectric.buildActivity(PunchInOutActivity.class)).setup().get();
        // panning the map looks the new centre up off the main thread, then shows it
        ((TextView) punch.findViewById(R.id.tvDutyPoint)).setText("");
        MapStandIn.panTo(22.7203, 75.8573);
        waitFor(() -> GeocoderStandIn.askedOn.containsKey(22.7203));
        assertNotSame(Looper.getMainLooper().getThread(), GeocoderStandIn.askedOn.get(22.7203));
        waitFor(() -> GeocoderStandIn.street.contentEquals(((TextView) punch.findViewById(R.id.tvDutyPoint)).getText()));
        punch.findViewById(R.id.btn_punch_in).performClick();
        Intent scanIntent = shadowOf(punch).getNextStartedActivityForResult().intent;
        assertEquals(QRCodeScaneer1Activity.class.getName(), scanIntent.getComponent().getClassName());
        QRCodeScaneer1Activity scanner = Robolectric.buildActivity(QRCodeScaneer1Activity.class, scanIntent).setup().get();
        scanner.handleResult(scan("DP301RAJ"));
        shadowOf(punch).receiveResult(scanIntent, Activity.RESULT_OK, shadowOf(scanner).getResultIntent());
        waitFor(() -> punch.isFinishing());
        assertEquals(ThankYouActivity.class.getName(), shadowOf(punch).getNextStartedActivity().getComponent().getClassName());
        // the thank-you screen flips the next punch to "leave" once, also when the screen turns
        Robolectric.buildActivity(ThankYouActivity.class).setup().recreate();
        assertEquals("leave", SharedPreferencesUtil.getSharedPrefer(app, SharedPreferencesUtil.AttendanceStatus));

        DayDetailsActivity day = withMap(Robolectric.buildActivity(DayDetailsActivity.class)).setup().get();
        RecyclerView rows = day.findViewById(R.id.recycler_view);
        waitFor(() -> rows.getAdapter() != null);
        assertEquals(1, rows.getAdapter().getItemCount());
    }

    @Test
    public void responderUpdatesAStatusAndTheComplaintMovesToCompleted() throws Exception {
        saveCity("1", "1");
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "responder-device-1");
        CompaintListActivity list = Robolectric.setupActivity(CompaintListActivity.class);
        ListView pending = list.findViewById(R.id.listViewNews);
        waitFor(() -> pending.getAdapter() != null);
        assertEquals(1, pending.getAdapter().getCount());

        pending.performItemClick(null, 0, 0);
        Intent open = shadowOf(list).getNextStartedActivityForResult().intent;
        ForwardComplaintActivity complaint = Robolectric.buildActivity(ForwardComplaintActivity.class, open).setup().get();
        chooseFromDialog(complaint.findViewById(R.id.btnStatus), "Closed");
        chooseFromDialog(complaint.findViewById(R.id.btnSubStatus), "Action Completed");
        complaint.findViewById(R.id.btnUpdate_status).performClick();
        waitFor(complaint::isFinishing);
        Intent back = shadowOf(complaint).getNextStartedActivity();
        assertEquals(CompaintListActivity.class.getName(), back.getComponent().getClassName());

        list.findViewById(R.id.btnCompleted).performClick();
        idle();
        ListView completed = list.findViewById(R.id.listViewNews);
        waitFor(() -> completed.getAdapter() != null && completed.getAdapter().getCount() == 1);
        ComplaintDetailDTO done = (ComplaintDetailDTO) completed.getAdapter().getItem(0);
        assertEquals("Action Completed", done.getSubstatus());
    }

    @Test
    public void statusUpdateNeedsASubStatus() throws Exception {
        saveCity("1", "1");
        Map<String, Object> c = Store.first("forwarded_complaints", "Id", "9001");
        ComplaintDetailDTO dto = new com.google.gson.Gson().fromJson(new com.google.gson.Gson().toJson(c), ComplaintDetailDTO.class);
        Intent i = new Intent().putExtra("ComplaintDto", dto).putExtra("flag", 0);
        ForwardComplaintActivity complaint = Robolectric.buildActivity(ForwardComplaintActivity.class, i).setup().get();
        settle();
        chooseFromDialog(complaint.findViewById(R.id.btnStatus), "Closed");
        complaint.findViewById(R.id.btnUpdate_status).performClick();
        assertEquals("Please Select SubStatus.", latestDialogMessage());
    }

    /** Taps the button, waits for its list dialog and picks the row with the text. */
    private void chooseFromDialog(View button, String text) throws Exception {
        settle();
        Dialog before = ShadowDialog.getLatestDialog();
        button.performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().findViewById(R.id.spinneritemlist) != null);
        ListView rows = ShadowDialog.getLatestDialog().findViewById(R.id.spinneritemlist);
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            if (text.equals(rows.getAdapter().getItem(i))) {
                rows.performItemClick(null, i, i);
                settle();
                assertEquals(text, ((Button) button).getText().toString());
                return;
            }
        }
        throw new AssertionError(text + " not offered");
    }
}
