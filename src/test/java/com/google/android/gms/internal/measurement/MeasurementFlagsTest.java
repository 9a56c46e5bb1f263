/*
 * Reads two measurement feature flags through their static suppliers under Robolectric and expects
 * one enabled and one disabled.
 */
package com.google.android.gms.internal.measurement;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MeasurementFlagsTest {
    @Test
    public void flagsGiveTheDefaultsTheyAreDeclaredWith() {
        // no flag service on this device: each supplier answers with its flag's declared default
        assertTrue(FeatureFlagsSupplier.isRolloutFeatureEnabled());
        assertFalse(EventFlagsSupplier.isEventFilterEnabled());
    }
}
