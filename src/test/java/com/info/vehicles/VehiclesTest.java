package com.info.vehicles;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.info.AppTest;
import com.info.comman.SharedPreference;
import com.info.dto.VehicleDetailDto;
import com.info.traffic.ChallanInfoRecyclerViewActivity;
import com.info.traffic.Challan_get_by_Time;
import com.info.traffic.FareCalculationActicity;
import com.info.traffic.GetChallanActivity;
import com.info.traffic.Pathik_QR_Code_Scanner_Activity;
import com.info.traffic.PaymentDashboard_new;
import com.info.traffic.Payment_webview;
import com.info.traffic.R;
import com.info.traffic.SafeConveyanceActivity;
import com.info.traffic.SetLocationDialog;
import com.info.traffic.ShowVehicalSearch;
import com.info.traffic.ShowWhiteListDetail;
import com.info.traffic.VehicalSearch;
import com.info.traffic.VehicleSearchData;
import com.info.traffic.VehicleSearchShowData;
import com.info.traffic.WhiteListActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Towed vehicles, vehicle details, e-challans, fares and the white list, against the stand-in. */
@ConscryptMode(ConscryptMode.Mode.OFF)
public class VehiclesTest extends AppTest {

    @Before
    public void city() {
        saveCity("1", "1");
    }

    private static String alertMessage() {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        return d == null ? "" : String.valueOf(shadowOf(d).getMessage());
    }

    private static Intent waitForStart(android.app.Activity a, Class<?> next) throws Exception {
        waitFor(() -> {
            Intent i = shadowOf(a).peekNextStartedActivity();
            return i != null && next.getName().equals(i.getComponent().getClassName());
        });
        return shadowOf(a).getNextStartedActivity();
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void towedVehicleIsFoundByNumber() throws Exception {
        VehicalSearch search = Robolectric.buildActivity(VehicalSearch.class).setup().get();
        ((EditText) search.findViewById(R.id.statename)).setText("mp09 ab1234");
        search.findViewById(R.id.btnsearch).performClick();
        Intent shown = waitForStart(search, ShowVehicalSearch.class);
        ShowVehicalSearch detail = Robolectric.buildActivity(ShowVehicalSearch.class, shown).setup().get();
        assertEquals("MP09AB1234", text(detail, R.id.txtvehicalno));
        assertEquals("Parked on the footpath near the bus stand", text(detail, R.id.txtdescription));
    }

    @Test
    public void towedVehicleSearchNeedsAKnownNumber() throws Exception {
        VehicalSearch search = Robolectric.buildActivity(VehicalSearch.class).setup().get();
        search.findViewById(R.id.btnsearch).performClick();
        assertEquals("Vehicle Number is empty!", ShadowToast.getTextOfLatestToast());
        ((EditText) search.findViewById(R.id.statename)).setText("MP09ZZ0000");
        search.findViewById(R.id.btnsearch).performClick();
        waitFor(() -> "No Record Found".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void vehicleDetailsShowTheftStatusAndChallans() throws Exception {
        SharedPreference.setSharedPrefer(app, SharedPreference.IsVehicleChallanInfo, "true");
        VehicleSearchData search = Robolectric.buildActivity(VehicleSearchData.class).setup().get();
        search.findViewById(R.id.btnsearch).performClick();
        assertEquals("Please select State", alertMessage());

        waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            if (d != null && d.isShowing() && d.findViewById(R.id.spinneritemlist) != null) return true;
            search.findViewById(R.id.stateSelectorBtn).performClick();
            return false;
        });
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.spinneritemlist)).performItemClick(null, 0, 0);
        ((EditText) search.findViewById(R.id.statename)).setText("MP");
        ((EditText) search.findViewById(R.id.distcode)).setText("09");
        ((EditText) search.findViewById(R.id.vehicalcode)).setText("CD");
        ((EditText) search.findViewById(R.id.number)).setText("5678");
        search.findViewById(R.id.btnsearch).performClick();
        Intent shown = waitForStart(search, VehicleSearchShowData.class);

        VehicleSearchShowData detail = Robolectric.buildActivity(VehicleSearchShowData.class, shown).setup().get();
        assertEquals("ANITA SHARMA", text(detail, R.id.txtownername));
        assertEquals("2026-07-31", text(detail, R.id.txtInsuredtill));
        VehicleDetailDto plainDates = (VehicleDetailDto) shown.getSerializableExtra("dto");
        plainDates.setINS_VALID_TO("31/07/2026");
        VehicleSearchShowData plain = Robolectric.buildActivity(VehicleSearchShowData.class, new Intent(shown).putExtra("dto", plainDates)).setup().get();
        assertEquals("31/07/2026", text(plain, R.id.txtInsuredtill));
        detail.findViewById(R.id.btnCheckStatus).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.txtComplainNumber) != null);
        assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txtComplainNumber)).getText().toString().contains("112/2026"));

        detail.findViewById(R.id.btnChallanInfo).performClick();
        Intent challans = shadowOf(detail).getNextStartedActivity();
        assertEquals("MP09CD5678", challans.getStringExtra("regNo"));
        ChallanInfoRecyclerViewActivity list = Robolectric.buildActivity(ChallanInfoRecyclerViewActivity.class, challans).setup().get();
        waitFor(() -> "No Challan Found".equals(alertMessage()));
    }

    @Test
    public void challansOfAVehicleAreListed() throws Exception {
        Intent i = new Intent(app, ChallanInfoRecyclerViewActivity.class).putExtra("regNo", "MP09AB1234");
        ChallanInfoRecyclerViewActivity list = Robolectric.buildActivity(ChallanInfoRecyclerViewActivity.class, i).setup().get();
        RecyclerView rows = list.findViewById(R.id.recycler_challan_info);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);
    }

    @Test
    public void eChallanIsFoundAndOpensPayment() throws Exception {
        Challan_get_by_Time search = Robolectric.buildActivity(Challan_get_by_Time.class).setup().get();
        search.findViewById(R.id.btn_search).performClick();
        assertEquals("Please Enter Vehicle Number or Challan No", alertMessage());

        ((EditText) search.findViewById(R.id.edt_challanno)).setText("CH2026000245");
        search.findViewById(R.id.btn_search).performClick();
        Intent list = waitForStart(search, GetChallanActivity.class);
        GetChallanActivity challans = Robolectric.buildActivity(GetChallanActivity.class, list).setup().get();
        RecyclerView rows = challans.findViewById(R.id.recycler_notification);
        assertEquals(1, rows.getAdapter().getItemCount());

        java.util.List<?> found = (java.util.List<?>) list.getBundleExtra("BUNDLE").getSerializable("ARRAYLIST");
        Intent pay = new Intent(app, PaymentDashboard_new.class).putExtra("result", (java.io.Serializable) found.get(0));
        PaymentDashboard_new dashboard = Robolectric.buildActivity(PaymentDashboard_new.class, pay).setup().get();
        assertEquals("CH2026000245", text(dashboard, R.id.offender_challan_number));
        assertEquals("1000\u20B9", text(dashboard, R.id.offender_amount));
        dashboard.findViewById(R.id.paynow_btn).performClick();
        assertEquals(Payment_webview.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void eChallanOutsideTheDatesIsNotFound() throws Exception {
        Challan_get_by_Time search = Robolectric.buildActivity(Challan_get_by_Time.class).setup().get();
        ((EditText) search.findViewById(R.id.edt_vehicle_no)).setText("MP09AB1234");
        ((EditText) search.findViewById(R.id.startdate)).setText("07/01/2026");
        ((EditText) search.findViewById(R.id.enddate)).setText("07/31/2026");
        search.findViewById(R.id.btn_search).performClick();
        waitFor(() -> "Data Not Found".equals(alertMessage()));
    }

    private FareCalculationActicity fareScreenWithTable() throws Exception {
        FareCalculationActicity fare = Robolectric.buildActivity(FareCalculationActicity.class).setup().get();
        Spinner types = fare.findViewById(R.id.spinner1);
        waitFor(() -> types.getAdapter() != null && types.getAdapter().getCount() == 2);
        assertEquals("3", SharedPreference.getSharedPrefer(app, "FARE_CALCULATION"));
        return fare;
    }

    private static void enterDistance(String km) {
        AlertDialog popup = ShadowAlertDialog.getLatestAlertDialog();
        EditText input = (EditText) ((LinearLayout) shadowOf(popup).getView()).getChildAt(0);
        input.setText(km);
        popup.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void fareForAKnownDistanceFollowsTheRuleDayAndNight() throws Exception {
        FareCalculationActicity fare = fareScreenWithTable();
        ((Spinner) fare.findViewById(R.id.spinner1)).setSelection(0);
        fare.findViewById(R.id.btnmanualcalculate).performClick();
        enterDistance("3.5");
        assertEquals("3.5 KM", text(fare, R.id.txttraveldistance));
        String day = text(fare, R.id.txtamount);
        assertTrue(day, day.contains("45"));

        fare.findViewById(R.id.radionight).performClick();
        idle();
        String night = text(fare, R.id.txtamount);
        assertTrue(night, night.contains("56.25"));

        fare.findViewById(R.id.radioday).performClick();
        fare.findViewById(R.id.btnmanualcalculate).performClick();
        enterDistance("1");
        assertTrue(text(fare, R.id.txtamount).contains("25"));
    }

    private static Intent place(String address, String lat, String lng) {
        return new Intent().putExtra("address", address).putExtra("lat", lat).putExtra("lng", lng);
    }

    @Test
    public void fareBetweenPickedPlacesUsesTheirDistance() throws Exception {
        FareCalculationActicity fare = fareScreenWithTable();
        fare.findViewById(R.id.btnsetorigin).performClick();
        Intent pickOrigin = shadowOf(fare).getNextStartedActivity();
        assertEquals(SetLocationDialog.class.getName(), pickOrigin.getComponent().getClassName());
        shadowOf(fare).receiveResult(pickOrigin, android.app.Activity.RESULT_OK, place("Rajwada", "22.7196", "75.8577"));
        fare.findViewById(R.id.btnsetdestination).performClick();
        shadowOf(fare).receiveResult(shadowOf(fare).getNextStartedActivity(), android.app.Activity.RESULT_OK, place("Vijay Nagar", "22.7196", "75.8867"));
        assertEquals("Vijay Nagar", text(fare, R.id.edtdestination));

        fare.findViewById(R.id.btncalculate).performClick();
        idle();
        assertEquals("3.0 KM", text(fare, R.id.txttraveldistance));
        assertTrue(text(fare, R.id.txtamount), text(fare, R.id.txtamount).contains("40.00"));
    }

    @Test
    public void placePickerAddressSearchNeedsAnAddress() throws Exception {
        SetLocationDialog picker = Robolectric.buildActivity(SetLocationDialog.class).setup().get();
        ((EditText) picker.findViewById(R.id.btncurrentlocation)).setText("");
        picker.findViewById(R.id.imgsearch).performClick();
        assertEquals("Address/Destination name is Required", alertMessage());
        ((EditText) picker.findViewById(R.id.btncurrentlocation)).setText("Nowhere Street 999");
        picker.findViewById(R.id.imgsearch).performClick();
        assertEquals("Invalid Address/Destination Name", alertMessage());
    }

    @Test
    public void fareNeedsADistance() throws Exception {
        FareCalculationActicity fare = fareScreenWithTable();
        fare.findViewById(R.id.btnmanualcalculate).performClick();
        enterDistance("0");
        assertEquals("Travel Distance is Required", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(fare, R.id.txtamount));
        fare.findViewById(R.id.btncalculate).performClick();
        assertTrue(alertMessage(), alertMessage().length() > 0);
    }

    @Test
    public void whiteListedVehicleIsShownAndAnUnknownOneIsReported() throws Exception {
        SharedPreference.setSharedPrefer(app, "IsWhiteList", "true");
        WhiteListActivity check = Robolectric.buildActivity(WhiteListActivity.class).setup().get();
        waitFor(() -> text(check, R.id.txtCategories).equals("Auto Rickshaw, Taxi"));
        ((EditText) check.findViewById(R.id.edtSearch)).setText("MP09 R4321");
        check.findViewById(R.id.btnSearch).performClick();
        Intent shown = waitForStart(check, ShowWhiteListDetail.class);
        ShowWhiteListDetail detail = Robolectric.buildActivity(ShowWhiteListDetail.class, shown).setup().get();
        assertEquals("Mohan Lal", text(detail, R.id.txtName));
        assertTrue(text(detail, R.id.txtDetail).contains("BADGE1001"));

        Intent i = new Intent(app, SafeConveyanceActivity.class).putExtra("VehicleNumber", "MP09XX9999").putExtra("Message", "");
        SafeConveyanceActivity safe = Robolectric.buildActivity(SafeConveyanceActivity.class, i).setup().get();
        safe.findViewById(R.id.btnSearch).performClick();
        waitFor(() -> "Invalid Vehicle Number !".equals(alertMessage()));
    }

    @Test
    public void scannedVehicleNumberOpensItsWhiteListRecord() throws Exception {
        Pathik_QR_Code_Scanner_Activity scanner = Robolectric.buildActivity(Pathik_QR_Code_Scanner_Activity.class).setup().get();
        scanner.handleResult(new com.google.zxing.Result("MP09XX9999", null, null, com.google.zxing.BarcodeFormat.QR_CODE));
        waitFor(() -> "Invalid Vehicle Number !".equals(alertMessage()));
        scanner.handleResult(new com.google.zxing.Result("MP09R4321", null, null, com.google.zxing.BarcodeFormat.QR_CODE));
        Intent shown = waitForStart(scanner, ShowWhiteListDetail.class);
        assertEquals("BADGE1001", ((com.info.dto.WhiteListInformationDto) shown.getSerializableExtra("WhiteListInformationDto")).getWLUniqueId());
    }
}
