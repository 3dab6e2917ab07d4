package com.info.duty;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.info.AppTest;
import com.info.TrafficeDutyChart.DutyChartActivity;
import com.info.TrafficeDutyChart.SearchTrafficDutyDetailActivity;
import com.info.TrafficeDutyChart.ThanaDutyChartActivity;
import com.info.TrafficeDutyChart.ThanaDutyChartDetailActivity;
import com.info.TrafficeDutyChart.ThanaDutyOfficerDetailActivity;
import com.info.TrafficeDutyChart.TrafficDutyChartActivity;
import com.info.officers.GeocoderStandIn;
import com.info.traffic.NearByOfficerFindTrafficCOP.NearByOfficerFindTrafficCOPActivity;
import com.info.traffic.NightPatrollingCop.NightPatrollingActivity;
import com.info.traffic.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DutyChartTest extends AppTest {

    static String latestDialogMessage() {
        Dialog d = ShadowDialog.getLatestDialog();
        if (d == null || d instanceof ProgressDialog) return null;
        TextView message = d.findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }

    /** The device is at the place (GPS fix). */
    private void at(double lat, double lng) {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        l.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(l);
    }

    static <T extends android.app.Activity & OnMapReadyCallback> ActivityController<T> withMap(ActivityController<T> screen) {
        MapStandIn.ready(screen.get());
        return screen;
    }

    private static Result scan(String text) {
        return new Result(text, null, null, BarcodeFormat.QR_CODE);
    }

    private static int rows(RecyclerView r) {
        return r.getAdapter() == null ? -1 : r.getAdapter().getItemCount();
    }

    @Test
    @Config(shadows = GeocoderStandIn.class)
    public void scannedDutyPointShowsItsOfficers() throws Exception {
        TrafficDutyChartActivity scanner = Robolectric.setupActivity(TrafficDutyChartActivity.class);
        scanner.handleResult(scan("http://duty.example/point?code=DP301RAJ"));
        Intent chart = shadowOf(scanner).getNextStartedActivity();
        assertEquals("DP301RAJ", chart.getStringExtra("getBarCode"));

        DutyChartActivity duty = withMap(Robolectric.buildActivity(DutyChartActivity.class, chart)).setup().get();
        RecyclerView officers = duty.findViewById(R.id.recycler_view);
        waitFor(() -> rows(officers) == 2);
        assertEquals("Rajwada Square", ((TextView) duty.findViewById(R.id.scrolltext)).getText().toString());
        // panning the map looks the new centre up off the main thread, then shows it
        MapStandIn.panTo(22.7201, 75.8571);
        waitFor(() -> GeocoderStandIn.askedOn.containsKey(22.7201));
        assertNotSame(Looper.getMainLooper().getThread(), GeocoderStandIn.askedOn.get(22.7201));
        waitFor(() -> ((TextView) ReflectionHelpers.getField(duty, "tvDutyPoint")).getText().toString().startsWith(GeocoderStandIn.street));
    }

    @Test
    public void qrThatIsNoDutyPointShowsNoData() throws Exception {
        TrafficDutyChartActivity scanner = Robolectric.setupActivity(TrafficDutyChartActivity.class);
        scanner.handleResult(scan("http://duty.example/point"));
        assertEquals("Invalid code", latestDialogMessage());

        Intent i = new Intent().putExtra("getBarCode", "HELLO");
        DutyChartActivity duty = withMap(Robolectric.buildActivity(DutyChartActivity.class, i)).setup().get();
        waitFor(() -> duty.findViewById(R.id.txt_no_data_found).getVisibility() == View.VISIBLE);
    }

    @Test
    public void nearbyOfficersAreTheDutyPointsAroundMe() throws Exception {
        at(22.7190, 75.8560);
        NearByOfficerFindTrafficCOPActivity near = Robolectric.setupActivity(NearByOfficerFindTrafficCOPActivity.class);
        RecyclerView officers = near.findViewById(R.id.recycler_view);
        waitFor(() -> rows(officers) == 2);
        ((EditText) near.findViewById(R.id.et_search)).setText("vikas");
        assertEquals(1, rows(officers));
    }

    @Test
    public void nearbyOfficersNeedALocation() {
        Robolectric.setupActivity(NearByOfficerFindTrafficCOPActivity.class);
        assertEquals("Not Getting Your Location", latestDialogMessage());
    }

    @Test
    public void searchOffersTheSavedCitysDutyPoints() throws Exception {
        saveCity("1", "1");
        SearchTrafficDutyDetailActivity search = withMap(Robolectric.buildActivity(SearchTrafficDutyDetailActivity.class)).setup().get();
        RecyclerView officers = search.findViewById(R.id.recycler_view);
        waitFor(() -> rows(officers) == 2);
        assertEquals("Rajwada Square", ((EditText) search.findViewById(R.id.edt_area)).getText().toString());

        search.findViewById(R.id.edt_area).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.spinneritemlist) != null);
        android.widget.ListView areas = ShadowDialog.getLatestDialog().findViewById(R.id.spinneritemlist);
        assertEquals(2, areas.getAdapter().getCount());

        officers.measure(0, 0);
        officers.layout(0, 0, 1000, 2000);
        assertTrue(officers.getChildCount() > 0);
        areas.performItemClick(null, 1, 1);
        waitFor(() -> "Data not available".equals(latestDialogMessage()));
        assertEquals("Palasia Square", ((EditText) search.findViewById(R.id.edt_area)).getText().toString());
        assertEquals(0, officers.getChildCount());
    }

    @Test
    @Config(shadows = GeocoderStandIn.class)
    public void knowYourCopShowsThePointsChainAndItsOfficers() throws Exception {
        ThanaDutyChartActivity scanner = Robolectric.setupActivity(ThanaDutyChartActivity.class);
        scanner.handleResult(scan("DP302PAL"));
        Intent detail = shadowOf(scanner).getNextStartedActivity();
        ThanaDutyChartDetailActivity cop = withMap(Robolectric.buildActivity(ThanaDutyChartDetailActivity.class, detail)).setup().get();
        waitFor(() -> "Vikas Patel".contentEquals(((TextView) cop.findViewById(R.id.bit_incharge_name)).getText()));
        // the answer sets the map up again: only the new location helper is left listening
        assertEquals(1, shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).getLocationUpdateListeners().size());
        assertEquals("1073", ((TextView) cop.findViewById(R.id.txt_trafic_helpline1)).getText().toString());
        MapStandIn.panTo(22.7202, 75.8572);
        waitFor(() -> GeocoderStandIn.askedOn.containsKey(22.7202));
        assertNotSame(Looper.getMainLooper().getThread(), GeocoderStandIn.askedOn.get(22.7202));
        waitFor(() -> GeocoderStandIn.street.contentEquals(((TextView) cop.findViewById(R.id.tvDutyPoint)).getText()));

        ThanaDutyChartDetailActivity rajwada = withMap(Robolectric.buildActivity(ThanaDutyChartDetailActivity.class,
                new Intent().putExtra("getBarCode", "DP301RAJ"))).setup().get();
        RecyclerView officers = rajwada.findViewById(R.id.recycler_view);
        waitFor(() -> rows(officers) == 2);
        officers.measure(0, 0);
        officers.layout(0, 0, 1000, 2000);
        officers.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_parent).performClick();
        Intent officer = shadowOf(rajwada).getNextStartedActivity();
        ThanaDutyOfficerDetailActivity one = Robolectric.buildActivity(ThanaDutyOfficerDetailActivity.class, officer).setup().get();
        assertEquals("Ramesh Verma", ((TextView) one.findViewById(R.id.office_name)).getText().toString());
        assertEquals("08:00 AM To 02:00 PM", ((TextView) one.findViewById(R.id.duty_time)).getText().toString());
    }

    @Test
    public void nightPatrollingListsTheRoutePointsWithinTheChosenRadius() throws Exception {
        at(22.7185, 75.8553); // Rajwada Square; Sarafa Bazaar is about 140 m away
        NightPatrollingActivity night = Robolectric.setupActivity(NightPatrollingActivity.class);
        MapStandIn.ready(night);
        idle();
        night.findViewById(R.id.et_search_radius).performClick();
        android.widget.ListView radii = ShadowDialog.getLatestDialog().findViewById(R.id.spinneritemlist);
        assertEquals("250", radii.getAdapter().getItem(0));
        radii.performItemClick(null, 0, 0);
        RecyclerView routes = night.findViewById(R.id.recycler_view);
        waitFor(() -> rows(routes) == 2);
    }
}
