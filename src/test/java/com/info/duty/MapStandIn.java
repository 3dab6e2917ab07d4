package com.info.duty;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * Test stand-in for the device's map service, which Robolectric lacks (getMapAsync never answers):
 * a GoogleMap whose calls draw nothing, handed to a screen as getMapAsync would hand it, and that
 * keeps the screen's camera-change listener so that a test can pan the map.
 */
public final class MapStandIn {

    private static Object cameraListener;

    private MapStandIn() {
    }

    /** Gives the screen its map (call before the screen is created, as its timers may move the camera at once). */
    public static void ready(OnMapReadyCallback screen) {
        CameraUpdateFactory.zza(nothing(ICameraUpdateFactoryDelegate.class));
        IGoogleMapDelegate map = nothing(IGoogleMapDelegate.class);
        screen.onMapReady(new GoogleMap((IGoogleMapDelegate) Proxy.newProxyInstance(IGoogleMapDelegate.class.getClassLoader(),
                new Class<?>[] {IGoogleMapDelegate.class}, (proxy, m, args) -> {
                    if (m.getName().equals("setOnCameraChangeListener")) cameraListener = args[0];
                    return m.invoke(map, args);
                })));
    }

    /** The user pans the map: the screen's camera-change listener hears the new centre. */
    public static void panTo(double lat, double lng) throws Exception {
        for (Method m : cameraListener.getClass().getMethods()) {
            if (m.getParameterCount() == 1 && m.getParameterTypes()[0] == CameraPosition.class) {
                m.setAccessible(true);
                m.invoke(cameraListener, new CameraPosition(new LatLng(lat, lng), 15, 0, 0));
            }
        }
    }

    /** An object of the interface whose methods do nothing: interfaces come back as such objects, numbers as 0. */
    static <T> T nothing(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, m, args) -> answer(m)));
    }

    private static Object answer(Method m) {
        Class<?> t = m.getReturnType();
        if (m.getName().equals("asBinder")) return null;
        if (t.isInterface()) return nothing(t);
        if (t == boolean.class) return false;
        if (t == int.class) return 0;
        if (t == long.class) return 0L;
        if (t == float.class) return 0f;
        if (t == double.class) return 0d;
        return null;
    }
}
