package com.info.safety;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.telephony.SmsManager;

import com.info.AppTest;
import com.info.dto.SosDto;
import com.info.service.SosService;

import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowSmsManager;

import static org.robolectric.Shadows.shadowOf;

/**
 * Shared steps of the safety tests: a position fix, saved SOS contacts, the last SMS sent.
 * Conscrypt stays out so that the stand-in's HTTPS (the places service) uses the JDK's TLS.
 */
@ConscryptMode(ConscryptMode.Mode.OFF)
abstract class SafetyTestBase extends AppTest {

    static Location fix(String provider, double lat, double lng) {
        Location l = new Location(provider);
        l.setLatitude(lat);
        l.setLongitude(lng);
        l.setAccuracy(5f);
        l.setTime(System.currentTimeMillis());
        l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        return l;
    }

    /** The device's last fix, from GPS and from the network. */
    void deviceAt(double lat, double lng) {
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix(LocationManager.GPS_PROVIDER, lat, lng));
        shadowOf(lm).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix(LocationManager.NETWORK_PROVIDER, lat, lng));
    }

    /** The four rows SOSActivity saves: the given numbers, then blanks. */
    void sosContacts(String... numbers) {
        SosService service = new SosService(app);
        service.delet();
        for (int i = 0; i < 4; i++) {
            SosDto dto = new SosDto();
            dto.setContactNo(i < numbers.length ? numbers[i] : "");
            service.Add(dto);
        }
    }

    static ShadowSmsManager sms() {
        return shadowOf(SmsManager.getDefault());
    }

    static ShadowSmsManager.TextSmsParams lastSms() {
        return sms().getLastSentTextMessageParams();
    }
}
