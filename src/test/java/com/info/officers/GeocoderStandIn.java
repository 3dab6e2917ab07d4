package com.info.officers;

import android.location.Address;
import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Test stand-in for the device's geocoder service: every place is in one street, for every Geocoder made.
 * It notes the thread that looked each latitude up.
 */
@Implements(Geocoder.class)
public class GeocoderStandIn {

    public static final String street = "Rajwada, Indore";
    public static final Map<Double, Thread> askedOn = new ConcurrentHashMap<>();

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        askedOn.put(latitude, Thread.currentThread());
        Address a = new Address(Locale.ENGLISH);
        a.setAddressLine(0, street);
        a.setLatitude(latitude);
        a.setLongitude(longitude);
        return Collections.singletonList(a);
    }
}
