package com.google.android.gms.internal.measurement;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MeasurementFlagsTest {
    @Test
    public void flagsReadTheirDefaults() {
        MeasurementConfig config = new MeasurementConfigImpl();
        assertEquals(86400000L, config.getConfigCacheTime());
        assertEquals(2419200000L, config.getMaxQueueTime());
        assertEquals("https://app-measurement.com/a", config.getUploadUrl());

        assertTrue(DatabaseFlagsSupplier.isDatabaseReturnEmptyCollectionEnabled());
        assertTrue(FeatureFlagsSupplier.isRolloutFeatureEnabled());
        assertFalse(FeatureFlagsSupplier.isFileTruncateFixEnabled());
        assertTrue(EmptyCollectionFlagsSupplier.isEmptyCollectionReturnEnabled());
        assertFalse(EventFlagsSupplier.isEventFilterEnabled());
        assertEquals(0L, UploadFlagsSupplier.getUploadMaxDelay());
        Runnable work = new Runnable() {
            @Override
            public void run() {
            }
        };
        assertSame(work, FlagProviders.getProvider().wrapRunnable(work));
    }
}
