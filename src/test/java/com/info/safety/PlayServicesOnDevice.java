package com.info.safety;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Test stand-in for the device's Google Play services: the safe-zone and nearby-places screens
 * only wire their buttons and searches when the services are reported present, which Robolectric
 * has no package for. The map itself still never loads (getMapAsync does not answer).
 */
@Implements(value = GooglePlayServicesUtil.class, isInAndroidSdk = false)
public class PlayServicesOnDevice {

    @Implementation
    public static int isGooglePlayServicesAvailable(Context context) {
        return ConnectionResult.SUCCESS;
    }
}
