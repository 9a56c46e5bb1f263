/*
 * Checks that LocationListenerTransport hands a location to the listener held in a ListenerHolder.
 * The test idles the main looper, the holder's looper, before looking.
 */
package com.google.android.gms.internal.g;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.location.Location;
import android.os.Looper;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.location.LocationListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LocationListenerTransportTest {

    @Test
    public void aLocationChangeReachesTheListenerOnItsLooper() {
        List<Location> heard = new ArrayList<>();
        // heard::add serves as the LocationListener, so every delivered location is appended in
        // order.
        LocationListenerTransport transport = new LocationListenerTransport(new ListenerHolder<LocationListener>(Looper.getMainLooper(), heard::add, "LocationListener"));
        Location fix = new Location("fused");
        transport.onLocationChanged(fix);
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly one location arrives, the one passed in.
        assertEquals(Arrays.asList(fix), heard);
    }
}
