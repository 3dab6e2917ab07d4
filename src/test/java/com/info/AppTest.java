package com.info;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Looper;
import android.telephony.SmsManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;

import com.google.firebase.provider.FirebaseInitProvider;
import com.info.traffic.CommonUtilities;
import com.squareup.picasso.PicassoProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSmsManager;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import backend.Backend;
import backend.Store;

import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: the backend stand-in runs in this JVM, the content providers the device
 * creates at process start are set up, and the user grants the runtime permissions.
 */
@RunWith(AppTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF) // the JDK's TLS talks to the stand-in's https port
public abstract class AppTest {

    protected Application app;

    @BeforeClass
    public static void startBackend() {
        Backend.start();
    }

    @Before
    public void setUpDevice() throws Exception {
        Store.reset();
        app = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.info.traffic.firebaseinitprovider");
        Robolectric.setupContentProvider(PicassoProvider.class, "com.info.traffic.com.squareup.picasso");
        String[] permissions = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions;
        shadowOf(app).grantPermissions(permissions);
        // SmsManager keeps one instance for all tests of a sandbox: an earlier test's last SMS is cleared
        ShadowSmsManager sms = shadowOf(SmsManager.getDefault());
        sms.clearLastSentTextMessageParams();
        sms.clearLastSentMultipartTextMessageParams();
    }

    /** Lets the AsyncTasks this test queued end in it (within 20 s), so that none finishes in the next test. */
    @After
    public void finishBackgroundWork() throws Exception {
        FutureTask<Void> queued = new FutureTask<>(() -> null);
        AsyncTask.SERIAL_EXECUTOR.execute(queued);
        try {
            queued.get(20, TimeUnit.SECONDS);
        } catch (TimeoutException stillRunning) {
            return;
        }
        ShadowLooper.idleMainLooper();
    }

    /** The saved city, as ChangeCityActivity stores it on Save (state 1, city 1 of the seed). */
    protected void saveCity(String stateId, String cityId) {
        SharedPreferences.Editor city = app.getSharedPreferences("savecity", Context.MODE_PRIVATE).edit();
        city.putString("stateid", stateId).putString("cityid", cityId).putString("countryid", "1").commit();
        app.getSharedPreferences("citizen_cop", Context.MODE_PRIVATE).edit().putString("selected_city_id", cityId).commit();
        CommonUtilities.CITY_ID = cityId;
        CommonUtilities.STATE_ID = stateId;
    }

    /** Runs background work (AsyncTasks, network) and the main looper until cond holds, for at most 20 s. */
    protected static void waitFor(Callable<Boolean> cond) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            if (cond.call()) {
                return;
            }
            Thread.sleep(20);
        }
        ShadowLooper.idleMainLooper();
        if (!cond.call()) {
            throw new AssertionError("condition not reached in 20 s");
        }
    }

    /**
     * The device's SMS service, which SmsManager.divideMessage asks for the subscription (Robolectric
     * has none); sending itself is Robolectric's ShadowSmsManager.
     */
    protected static void smsService() throws Exception {
        Class<?> iSms = Class.forName("com.android.internal.telephony.ISms");
        Object service = java.lang.reflect.Proxy.newProxyInstance(iSms.getClassLoader(), new Class<?>[]{iSms}, (proxy, m, args) ->
                m.getReturnType() == int.class ? 0 : m.getReturnType() == boolean.class ? (Object) false : null);
        org.robolectric.util.ReflectionHelpers.setStaticField(android.telephony.TelephonyManager.class, "sServiceHandleCacheEnabled", true);
        org.robolectric.util.ReflectionHelpers.setStaticField(android.telephony.TelephonyManager.class, "sISms", service);
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
