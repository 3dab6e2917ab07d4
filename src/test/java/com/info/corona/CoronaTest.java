package com.info.corona;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.location.LocationManager;
import android.os.Environment;
import android.provider.Settings;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.info.AppTest;
import com.info.Corona_e_card.Activity_Corona_Alert.Corona_TrackerActivity;
import com.info.Corona_e_card.Activity_Corona_Alert.QuarntinePatientListActivity;
import com.info.Corona_e_card.Activity_Online_Order.Activity_KiranaVastu;
import com.info.Corona_e_card.Activity_Online_Order.DeliveryInformationActivity;
import com.info.Corona_e_card.Activity_Online_Order.OnlineRashanOrderActivity;
import com.info.Corona_e_card.Activity_Online_Order.OrderVegetableActivity;
import com.info.Corona_e_card.Activity_Online_Order.PayNowActivity;
import com.info.Corona_e_card.Activity_Online_Order.PaymentService;
import com.info.Corona_e_card.Activity_Online_Order.RashanOrderListActivity;
import com.info.Corona_e_card.Activity_e_pass.EPassActivity;
import com.info.Corona_e_card.CoronaDatabase.CoronaPaytmDatabase;
import com.info.Corona_e_card.DTO.PaymentUploadDto;
import com.info.Corona_e_card.Activity_e_pass.Request_e_cardActivity;
import com.info.citizeneye.Ui;
import com.info.traffic.CommanFunction;
import com.info.traffic.R;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.FileOutputStream;
import java.util.List;
import java.util.Map;

import backend.Store;

import static com.info.citizeneye.Ui.await;
import static com.info.citizeneye.Ui.click;
import static com.info.citizeneye.Ui.dialogMessage;
import static com.info.citizeneye.Ui.next;
import static com.info.citizeneye.Ui.pick;
import static com.info.citizeneye.Ui.text;
import static com.info.citizeneye.Ui.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CoronaTest extends AppTest {
    private static final String DEVICE = "a1b2c3d4e5f60718";

    @Before
    public void cityAndDevice() {
        saveCity("1", "1");
        Ui.freshFileProvider();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, DEVICE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getParentFile().toPath());
    }

    private static <T extends Activity> T start(Class<T> c, Intent i) {
        return Robolectric.buildActivity(c, i).setup().get();
    }

    private static void awaitDialog(String message) throws Exception {
        await(() -> message.equals(dialogMessage()));
    }

    private static int rows(Activity a) {
        RecyclerView rv = a.findViewById(R.id.recycler_view);
        return rv.getAdapter() == null ? -1 : rv.getAdapter().getItemCount();
    }

    private static View row(Activity a, int i) {
        RecyclerView rv = a.findViewById(R.id.recycler_view);
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 5000);
        return rv.getChildAt(i);
    }

    /** The cases within the chosen radius are fetched; a quarantine case lists its persons. */
    @Test
    public void coronaAlertFetchesCasesWithinTheRadius() throws Exception {
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(22.7196);
        here.setLongitude(75.8577);
        shadowOf(lm).simulateLocation(here);
        Corona_TrackerActivity map = Robolectric.setupActivity(Corona_TrackerActivity.class);
        await(() -> cases(map) == 2);
        click(map, R.id.edt_radius);
        pick("20000");
        await(() -> cases(map) == 3);

        QuarntinePatientListActivity q = start(QuarntinePatientListActivity.class,
                new Intent(app, QuarntinePatientListActivity.class).putExtra("position", "2"));
        await(() -> rows(q) == 2);
        assertEquals("Quarantined Person A", text(row(q, 0), R.id.txt_name));
        assertEquals("34-Male", text(row(q, 0), R.id.txtage));
    }

    private static int cases(Corona_TrackerActivity map) {
        List<?> list = ReflectionHelpers.getField(map, "plantDonationListBeans");
        return list == null ? -1 : list.size();
    }

    /** Takes a camera photo for the screen (the device's camera writes the file) and runs the crop step. */
    private void photo(Request_e_cardActivity r, String nameField) throws Exception {
        ShadowActivity s = shadowOf(r);
        Intent camera = s.getNextStartedActivityForResult().intent;
        String name = ReflectionHelpers.getField(r, nameField);
        try (FileOutputStream out = new FileOutputStream(CommanFunction.getFileLocation(r, name))) {
            Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        s.receiveResult(camera, Activity.RESULT_OK, null);
        ShadowActivity.IntentForResult crop = s.getNextStartedActivityForResult();
        assertEquals(UCropActivity.class.getName(), crop.intent.getComponent().getClassName());
        UCropActivity c = Robolectric.buildActivity(UCropActivity.class, crop.intent).create().get();
        s.receiveResult(crop.intent, shadowOf(c).getResultCode(), shadowOf(c).getResultIntent());
        Bitmap cropped = BitmapFactory.decodeFile(CommanFunction.getFileLocation(r, name).getAbsolutePath());
        assertEquals(cropped.getWidth(), cropped.getHeight());
    }

    /** An e-pass application with cropped photos is stored pending and shown by the mobile number. */
    @Test
    public void ePassIsAppliedForAndShownByMobileNumber() throws Exception {
        Request_e_cardActivity r = Robolectric.setupActivity(Request_e_cardActivity.class);
        await(() -> ((List<?>) ReflectionHelpers.getField(r, "AreaPoliceList")).size() == 3
                && ((List<?>) ReflectionHelpers.getField(r, "ecardCategoryList")).size() == 2);
        click(r, R.id.submit_btn);
        assertEquals("Applicant's photo is Required!", dialogMessage());

        click(r, R.id.ImageView_edit_profile);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnCamera).performClick();
        photo(r, "imageName_profile");
        click(r, R.id.img_adhar_card);
        photo(r, "imageName_adhar");
        type(r, R.id.edt_name, "Meena Joshi");
        type(r, R.id.edt_mobile, "9876500011");
        type(r, R.id.edt_address, "4 Station Road");
        type(r, R.id.edt_reason, "Milk delivery");
        click(r, R.id.btnCategory);
        pick("Essential Services");
        click(r, R.id.btnsubCategory);
        await(() -> Ui.listShows("Milk Supply"));
        pick("Milk Supply");
        click(r, R.id.btnArea);
        pick("Central Police Station");
        type(r, R.id.statename, "MP");
        type(r, R.id.distcode, "09");
        type(r, R.id.vehicalcode, "AB");
        type(r, R.id.number, "1234");
        type(r, R.id.edt_adhar_number, "123412341234");
        click(r, R.id.submit_btn);
        await(() -> String.valueOf(dialogMessage()).startsWith("Your e-Pass request no. 1"));
        Map<String, Object> pass = Store.first("corona_pass", "MobileNo", "9876500011");
        assertEquals("MP09AB1234", pass.get("VehicleNumber"));
        assertEquals("#2E7D32", pass.get("PassColor"));

        EPassActivity e = start(EPassActivity.class, new Intent(app, EPassActivity.class).putExtra("mobileno", "9876500011"));
        awaitDialog("e-Pass approval pending.");
        assertEquals("Meena Joshi", text(e.getWindow().getDecorView(), R.id.txt_name));
        assertEquals("Central Police Station", text(e.getWindow().getDecorView(), R.id.txt_area));
    }

    @Test
    public void unknownMobileNumberHasNoPass() throws Exception {
        start(EPassActivity.class, new Intent(app, EPassActivity.class).putExtra("mobileno", "9000000000"));
        awaitDialog("No Record Found.");
    }

    /** A basket is chosen, the delivery form goes to payment, a QR payment places the order; it is listed unpaid. */
    @Test
    public void basketOrderIsPlacedAndListedAsPending() throws Exception {
        OnlineRashanOrderActivity o = Robolectric.setupActivity(OnlineRashanOrderActivity.class);
        await(() -> ((List<?>) ReflectionHelpers.getField(o, "rashanCategoryList")).size() == 5);
        click(o, R.id.btnCategory);
        pick("Natural Veg Basket");
        LinearLayout baskets = o.findViewById(R.id.ll_parent_layout);
        await(() -> baskets.getChildCount() == 2);
        click(o, R.id.btn_order_now);
        assertEquals("Item selection is Required!", dialogMessage());
        baskets.getChildAt(1).findViewById(R.id.sr_no).performClick();
        click(o, R.id.btn_order_now);
        Intent delivery = next(o);
        assertEquals(DeliveryInformationActivity.class.getName(), delivery.getComponent().getClassName());
        assertEquals("480", delivery.getStringExtra("amount"));

        DeliveryInformationActivity d = start(DeliveryInformationActivity.class, delivery);
        type(d, R.id.edt_full_name, "Kiran Rao");
        type(d, R.id.edt_contact_no, "9876500022");
        type(d, R.id.edt_alternate_no, "987650002");
        type(d, R.id.edt_Society_Name, "Green Heights");
        type(d, R.id.edt_delivery_address, "Flat 7");
        type(d, R.id.edt_landmark, "Near the park");
        type(d, R.id.edt_muncipal_ward_no, "11");
        type(d, R.id.edt_zone_no, "1");
        click(d, R.id.btn_place_order);
        assertEquals("Enter valid Alternate Mobile Number!", dialogMessage());
        type(d, R.id.edt_alternate_no, "9876500023");
        click(d, R.id.btn_place_order);
        Intent pay = next(d);
        assertEquals(PayNowActivity.class.getName(), pay.getComponent().getClassName());

        PayNowActivity p = start(PayNowActivity.class, pay);
        click(p, R.id.rb_scan_qrCode);
        click(p, R.id.btn_pay_now);
        awaitDialog("Thank You! Your order has been placed successfully.");
        Map<String, Object> order = Store.first("corona_grocery_order", "MobileNo", "9876500022");
        assertEquals("480", order.get("TotalAmount"));
        assertEquals("PENDING", order.get("PaymentStatus"));

        assertEquals(1, rows(orderListLeavesItUnpaid("9876500022")));
    }

    /** Pay Now with Paytm sends the order PENDING once the checksum is back; the order list's gateway check leaves it unpaid. */
    @Test
    public void paytmOrderIsPlacedPendingAndStaysUnpaid() throws Exception {
        PayNowActivity p = start(PayNowActivity.class, new Intent(app, PayNowActivity.class).putExtra("Amount", "500")
                .putExtra("Quantity", "10").putExtra("category", "Standard Rashan Pack").putExtra("Name", "Asha").putExtra("MobileNo", "9876500066"));
        click(p, R.id.rb_paytm);
        click(p, R.id.btn_pay_now);
        awaitDialog("Thank You! Your order has been placed successfully.");
        Map<String, Object> order = Store.first("corona_grocery_order", "MobileNo", "9876500066");
        assertEquals("PENDING", order.get("PaymentStatus"));
        assertEquals("Paytm", order.get("PaymentMode"));

        orderListLeavesItUnpaid("9876500066");
    }

    /** The order list, shown with the order PENDING, asks the gateway (which answers unpaid) and leaves it PENDING. */
    private RashanOrderListActivity orderListLeavesItUnpaid(String mobileNo) throws Exception {
        RashanOrderListActivity list = Robolectric.setupActivity(RashanOrderListActivity.class);
        await(() -> rows(list) == 1);
        assertEquals("PENDING", text(row(list, 0), R.id.txt_status));
        for (int i = 0; i < 20; i++) {
            Ui.frame();
            Thread.sleep(50);
        }
        assertEquals("PENDING", Store.first("corona_grocery_order", "MobileNo", mobileNo).get("PaymentStatus"));
        assertEquals("PENDING", text(row(list, 0), R.id.txt_status));
        return list;
    }

    private static void zoneAndWard(Activity a) throws Exception {
        await(() -> ((List<?>) ReflectionHelpers.getField(a, "ZoneList")).size() == 2);
        click(a, R.id.edt_jhon_no);
        pick("Zone 1");
        await(() -> ((List<?>) ReflectionHelpers.getField(a, "WardList")).size() == 2);
        click(a, R.id.edt_vard_no);
        pick("Ward 11");
    }

    /** A grocery slip needs three items; sent, it shows in the order history. */
    @Test
    public void grocerySlipNeedsThreeItemsAndIsListed() throws Exception {
        Activity_KiranaVastu k = start(Activity_KiranaVastu.class,
                new Intent(app, Activity_KiranaVastu.class).putExtra("category", "Kirana Mang Parchi"));
        zoneAndWard(k);
        type(k, R.id.edt_username, "Sunil");
        type(k, R.id.edt_mobile_no, "9876500033");
        type(k, R.id.edt_pta, "9 Temple Street");
        click(k, R.id.checkbox_01);
        click(k, R.id.checkbox_06);
        click(k, R.id.btn_order_now);
        assertEquals("Minimum 3 items is required for order.", dialogMessage());
        click(k, R.id.checkbox_11);
        click(k, R.id.btn_order_now);
        await(() -> String.valueOf(dialogMessage()).startsWith("Your request slip no."));
        Map<String, Object> slip = Store.first("corona_grocery_order", "MobileNo", "9876500033");
        assertEquals("Ward 11", slip.get("WardNo"));
        assertEquals("3", slip.get("Quantity"));

        RashanOrderListActivity list = Robolectric.setupActivity(RashanOrderListActivity.class);
        await(() -> rows(list) == 1);
        assertEquals("Sunil", text(row(list, 0), R.id.txt_name));
    }

    /** The vegetable slip lists the city's items and sends the ticked ones with the colony of the ward. */
    @Test
    public void vegetableSlipIsSent() throws Exception {
        OrderVegetableActivity v = start(OrderVegetableActivity.class,
                new Intent(app, OrderVegetableActivity.class).putExtra("category", "Order Vegetable"));
        LinearLayout items = v.findViewById(R.id.ll_parent_layout);
        await(() -> items.getChildCount() == 3);
        zoneAndWard(v);
        await(() -> ((List<?>) ReflectionHelpers.getField(v, "ColonyList")).size() == 2);
        click(v, R.id.edt_area);
        pick("Shanti Nagar");
        type(v, R.id.edt_username, "Lata");
        type(v, R.id.edt_mobile_no, "9876500044");
        type(v, R.id.edt_pta, "3 Hill Road");
        click(v, R.id.btn_order_now);
        assertEquals("Item selection is Required!", dialogMessage());
        items.getChildAt(1).findViewById(R.id.sr_no).performClick();
        click(v, R.id.btn_order_now);
        await(() -> String.valueOf(dialogMessage()).startsWith("Your request slip no."));
        Map<String, Object> slip = Store.first("corona_grocery_order", "MobileNo", "9876500044");
        assertEquals("Order Vegetable", slip.get("Category"));
        assertEquals("1", slip.get("Quantity"));
        assertTrue(String.valueOf(Store.first("corona_grocery_order", "MobileNo", "9876500044").get("Items")).contains("Onion"));
    }

    /** Payment rows kept on the device are uploaded by PaymentService, started from the sync menu. */
    @Test
    public void storedPaymentsAreSyncedByThePaymentService() throws Exception {
        Intent delivery = new Intent(app, DeliveryInformationActivity.class).putExtra("amount", "500").putExtra("quantity", "10")
                .putExtra("category", "Standard Rashan Pack").putExtra("url", "http://images.example/rashan/standard_pack.jpg");
        DeliveryInformationActivity empty = start(DeliveryInformationActivity.class, delivery);
        shadowOf(empty).clickMenuItem(R.id.synch);
        assertEquals("No record found for sync.", dialogMessage());

        PaymentUploadDto row = new PaymentUploadDto();
        row.setJsonPayment("{\"Category\":\"Standard Rashan Pack\",\"Name\":\"Gita\",\"MobileNo\":\"9876500055\",\"TotalAmount\":\"5000\","
                + "\"Quantity\":10,\"PaymentStatus\":\"TXN_SUCCESS\",\"OrderId\":\"Order_Android_" + DEVICE + "_20200417_110926\",\"SecureKey\":\"" + DEVICE + "\"}");
        CoronaPaytmDatabase db = new CoronaPaytmDatabase(app);
        db.addPaymentRecord(row);
        DeliveryInformationActivity d = start(DeliveryInformationActivity.class, delivery);
        shadowOf(d).clickMenuItem(R.id.synch);
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(PaymentService.class.getName(), service.getComponent().getClassName());
        Robolectric.buildService(PaymentService.class, service).create().startCommand(0, 1);
        await(() -> db.getAllPaymentRecord().isEmpty());
        assertEquals("TXN_SUCCESS", Store.first("corona_grocery_order", "MobileNo", "9876500055").get("PaymentStatus"));
    }
}
