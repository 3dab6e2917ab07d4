package com.info.citizeneye;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.info.AppTest;
import com.info.CitizenEye.AddCameraDetailActivity;
import com.info.CitizenEye.CameraHistoryActivity;
import com.info.CitizenEye.ForgotPasswordActivity;
import com.info.CitizenEye.GetLocationActivity;
import com.info.CitizenEye.ItemDetailActivity;
import com.info.CitizenEye.LoginActivity;
import com.info.CitizenEye.MapViewSearchRadiusActivity;
import com.info.CitizenEye.RegistrationActivity;
import com.info.CitizenEye.SendOTPActivity;
import com.info.CitizenEye.SharedPreferencesUtil;
import com.info.duty.MapStandIn;
import com.info.officers.GeocoderStandIn;
import com.info.traffic.CommanFunction;
import com.info.traffic.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.util.ReflectionHelpers;

import java.io.FileOutputStream;
import java.util.LinkedHashMap;
import java.util.Map;

import backend.Store;

import static com.info.citizeneye.Ui.click;
import static com.info.citizeneye.Ui.dialogMessage;
import static com.info.citizeneye.Ui.next;
import static com.info.citizeneye.Ui.pick;
import static com.info.citizeneye.Ui.text;
import static com.info.citizeneye.Ui.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CitizenEyeTest extends AppTest {

    private static <T extends Activity> T start(Class<T> c, Intent i) {
        return Robolectric.buildActivity(c, i).setup().get();
    }

    private void awaitStart(Activity a) throws Exception {
        Ui.await(() -> shadowOf(a).peekNextStartedActivity() != null);
    }

    private void awaitDialog(String message) throws Exception {
        Ui.await(() -> message.equals(dialogMessage()));
    }

    /** A new user registers (station and area from the server), verifies the OTP and is logged in. */
    @Test
    public void registrationThenOtpLogsTheUserIn() throws Exception {
        saveCity("1", "1");
        RegistrationActivity reg = Robolectric.setupActivity(RegistrationActivity.class);
        click(reg, R.id.edt_police_station);
        Ui.await(() -> Ui.listShows("Lake Side Police Station"));
        pick("Lake Side Police Station");
        Ui.await(() -> {
            click(reg, R.id.edt_area);
            return Ui.listShows("Lake View Colony");
        });
        pick("Lake View Colony");
        type(reg, R.id.act_OTP_name, "Asha Verma");
        type(reg, R.id.act_OTP_mobile, "9876543210");
        type(reg, R.id.edt_emailadress, "asha@mail.example");
        type(reg, R.id.edt_password, "secret1");
        click(reg, R.id.edt_user_type);
        pick("Organization");
        type(reg, R.id.edt_busniess_type, "Jewellery shop");
        type(reg, R.id.edt_address, "12 Lake Road");
        click(reg, R.id.btn_next);
        Ui.await(() -> String.valueOf(dialogMessage()).startsWith("Registration successful"));
        Ui.ok();
        Intent otpIntent = next(reg);
        assertEquals(SendOTPActivity.class.getName(), otpIntent.getComponent().getClassName());

        Map<String, Object> user = Store.first("ce_user", "emailid", "asha@mail.example");
        assertEquals("2", String.valueOf(user.get("ps_id")));
        assertEquals("3", String.valueOf(user.get("locationareaid")));
        String otp = String.valueOf(user.get("otp"));
        SendOTPActivity otpScreen = start(SendOTPActivity.class, otpIntent);
        for (int i = 0; i < 4; i++) {
            type(otpScreen, new int[]{R.id.edt_text1, R.id.edt_text2, R.id.edt_text3, R.id.edt_text4}[i], otp.substring(i, i + 1));
        }
        click(otpScreen, R.id.btn_next);
        awaitStart(otpScreen);
        assertEquals(CameraHistoryActivity.class.getName(), next(otpScreen).getComponent().getClassName());
        assertEquals("1", SharedPreferencesUtil.getSharedPrefer(otpScreen, "IsUserLoggedIn"));
        assertEquals("user", SharedPreferencesUtil.getSharedPrefer(otpScreen, SharedPreferencesUtil.KEY_ROLE_CITIZEN_EYE));
    }

    /** The role in the login answer picks the screen; a wrong password is refused. */
    @Test
    public void loginOpensTheScreenOfTheRole() throws Exception {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        type(login, R.id.edt_mobilenumber, "thana@citizeneye.example");
        type(login, R.id.edt_password, "wrong");
        click(login, R.id.Login_btn);
        awaitDialog("Invalid Email Address/ Password");
        assertNull(next(login));

        type(login, R.id.edt_password, "thana123");
        click(login, R.id.Login_btn);
        awaitStart(login);
        assertEquals(MapViewSearchRadiusActivity.class.getName(), next(login).getComponent().getClassName());
        assertEquals("thana", SharedPreferencesUtil.getSharedPrefer(login, SharedPreferencesUtil.KEY_ROLE_CITIZEN_EYE));
    }

    @Test
    public void loginAndRegistrationChecksComeFirst() {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        type(login, R.id.edt_mobilenumber, "9000000101");
        click(login, R.id.Login_btn);
        assertEquals("Password is Required!", dialogMessage());

        RegistrationActivity reg = Robolectric.setupActivity(RegistrationActivity.class);
        type(reg, R.id.edt_police_station, "Central Police Station");
        type(reg, R.id.edt_area, "Market Road");
        type(reg, R.id.act_OTP_name, "Asha");
        type(reg, R.id.act_OTP_mobile, "987654321");
        click(reg, R.id.btn_next);
        assertEquals("Enter valid Mobile Number!", dialogMessage());
    }

    /** Forgot password answers with the server's message, after the e-mail check. */
    @Test
    public void forgotPasswordShowsTheServersAnswer() throws Exception {
        ForgotPasswordActivity f = Robolectric.setupActivity(ForgotPasswordActivity.class);
        type(f, R.id.edt_mobile, "abc@def");
        click(f, R.id.forgotpassword_btn);
        assertEquals("Email ID is Invalid", dialogMessage());

        type(f, R.id.edt_mobile, "nobody@mail.example");
        click(f, R.id.forgotpassword_btn);
        awaitDialog("This e-mail address is not registered");

        type(f, R.id.edt_mobile, "thana@citizeneye.example");
        click(f, R.id.forgotpassword_btn);
        awaitDialog("Your password has been sent to thana@citizeneye.example.");
    }

    private void logInAsNewUser() throws Exception {
        Map<String, Object> u = new LinkedHashMap<>();
        u.put("name", "Ravi");
        u.put("mobilenumber", "9812345678");
        u.put("emailid", "ravi@mail.example");
        u.put("password", "pass1");
        u.put("ps_id", 1);
        u.put("locationareaid", 1);
        u.put("role", "user");
        Store.insert("ce_user", "userid", u);
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        type(login, R.id.edt_mobilenumber, "9812345678");
        type(login, R.id.edt_password, "pass1");
        click(login, R.id.Login_btn);
        awaitStart(login);
        assertEquals(GetLocationActivity.class.getName(), next(login).getComponent().getClassName());
    }

    private void fixAt(double lat, double lng) {
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        l.setTime(System.currentTimeMillis());
        shadowOf(lm).simulateLocation(l);
    }

    /** A user registers a camera at the located point with a photo; it is listed under My Cameras. */
    @Test
    @Config(shadows = GeocoderStandIn.class)
    public void userRegistersACameraAndSeesItListed() throws Exception {
        saveCity("1", "1");
        logInAsNewUser();
        fixAt(22.7200, 75.8580);
        Ui.freshFileProvider();
        // the map pin bounces and the ripple pulses for ever: frames only when the clock moves
        ShadowChoreographer.setPaused(true);
        GetLocationActivity map = Robolectric.setupActivity(GetLocationActivity.class);
        Ui.await(() -> map.findViewById(R.id.btn_add_camera_detail).getVisibility() == View.VISIBLE);
        // the user pans the map: its centre is looked up off the main thread and its address goes with the camera
        MapStandIn.ready(map);
        type(map, R.id.edt_Address, "");
        MapStandIn.panTo(22.7204, 75.8574);
        Ui.await(() -> GeocoderStandIn.askedOn.containsKey(22.7204));
        assertNotSame(Looper.getMainLooper().getThread(), GeocoderStandIn.askedOn.get(22.7204));
        Ui.await(() -> GeocoderStandIn.street.equals(text(map.findViewById(android.R.id.content), R.id.edt_Address)));
        click(map, R.id.btn_add_camera_detail);
        Intent add = next(map);
        assertEquals(AddCameraDetailActivity.class.getName(), add.getComponent().getClassName());
        assertEquals("22.72", add.getStringExtra("lat"));
        assertEquals(GeocoderStandIn.street, add.getStringExtra("Address"));

        AddCameraDetailActivity form = start(AddCameraDetailActivity.class, add);
        type(form, R.id.edt_name, "Ravi");
        type(form, R.id.edt_mobile, "9812345678");
        type(form, R.id.edt_location_type, "Shop");
        type(form, R.id.edt_camera_name, "CamBrand");
        type(form, R.id.edt_no_of_camera, "2");
        ((CheckBox) form.findViewById(R.id.checkbox_internet)).setChecked(true);
        type(form, R.id.edt_user_name, "viewer");
        type(form, R.id.edt_password, "v1ew");
        type(form, R.id.edt_location, "Market Road");
        click(form, R.id.iv_qr_code);
        Intent camera = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        String photo = ReflectionHelpers.getField(form, "imageName");
        try (FileOutputStream out = new FileOutputStream(CommanFunction.getFileLocation(form, photo))) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(form).receiveResult(camera, Activity.RESULT_OK, null);
        click(form, R.id.btn_submit);
        awaitDialog("Camera details saved successfully.");
        Ui.ok();
        assertEquals(CameraHistoryActivity.class.getName(), next(form).getComponent().getClassName());

        CameraHistoryActivity list = Robolectric.setupActivity(CameraHistoryActivity.class);
        RecyclerView rv = list.findViewById(R.id.recycler_view);
        Ui.await(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 1);
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 4000);
        View row = rv.getChildAt(0);
        assertEquals("Ravi", text(row, R.id.text_name));
        assertEquals("viewer", text(row, R.id.txt_user_name));
        assertEquals("v1ew", text(row, R.id.txt_password));
        assertEquals("Central Police Station", text(row, R.id.txt_policestation));
        assertEquals(photo, Store.first("ce_camera", "name", "Ravi").get("qrcodeimage"));
    }

    @Test
    public void cameraFormNeedsAValidMobile() {
        Intent i = new Intent(app, AddCameraDetailActivity.class).putExtra("lat", "22.7").putExtra("long", "75.8").putExtra("Address", "x");
        AddCameraDetailActivity form = start(AddCameraDetailActivity.class, i);
        type(form, R.id.edt_name, "Ravi");
        type(form, R.id.edt_mobile, "981234567");
        click(form, R.id.btn_submit);
        assertEquals("Enter valid Mobile Number!", dialogMessage());
    }

    private void camera(String name, String lat, String lng) {
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("name", name);
        c.put("mobilenumber", "9000000300");
        c.put("location", name + " road");
        c.put("latitude", lat);
        c.put("longitude", lng);
        c.put("color", "green");
        c.put("isinternet", true);
        c.put("userid", 9);
        c.put("createddate", "2020-04-10T10:00:00");
        Store.insert("ce_camera", "cctvcameralocationid", c);
    }

    /** An officer finds the cameras within the radius, shares the checked one and opens its detail. */
    @Test
    public void officerFindsCamerasWithinTheRadius() throws Exception {
        camera("Near Shop", "22.7205", "75.8585");
        camera("Far Factory", "22.8000", "75.9500");
        fixAt(22.7200, 75.8580);
        MapViewSearchRadiusActivity search = Robolectric.setupActivity(MapViewSearchRadiusActivity.class);
        RecyclerView rv = search.findViewById(R.id.recycler_view);
        Ui.await(() -> rv.getAdapter() != null);
        assertEquals(1, rv.getAdapter().getItemCount());
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 4000);
        View row = rv.getChildAt(0);
        row.findViewById(R.id.checkbox).performClick();
        assertTrue(MapViewSearchRadiusActivity.arrayData.startsWith("Near Shop (9000000300) Near Shop road"));
        row.performClick();
        Intent detail = next(search);
        assertEquals(ItemDetailActivity.class.getName(), detail.getComponent().getClassName());
        ItemDetailActivity d = start(ItemDetailActivity.class, detail);
        assertEquals("Near Shop", text(d.getWindow().getDecorView(), R.id.text_name));

        click(search, R.id.edt_radius);
        pick("20000");
        Ui.await(() -> rv.getAdapter().getItemCount() == 2);
    }
}
