package com.info.officers;

import android.location.Address;
import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

/** Test stand-in for the device's geocoder service: every place is in one street, for every Geocoder made. */
@Implements(Geocoder.class)
public class GeocoderStandIn {

    static final String street = "Rajwada, Indore";

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        Address a = new Address(Locale.ENGLISH);
        a.setAddressLine(0, street);
        a.setLatitude(latitude);
        a.setLongitude(longitude);
        return Collections.singletonList(a);
    }
}
