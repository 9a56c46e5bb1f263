/*
 * Keeps SessionEvent records in files through EventsFilesManager, naming each rolled-over file
 * with a random UUID plus the current time. An optional AnalyticsSettings, set through setConfig,
 * overrides the per-file byte limit and the number of files kept; until it is set, both limits
 * come from the superclass.
 */
package com.crashlytics.android.answers;

import android.content.Context;

import device.util.CurrentTimeProvider;
import io.fabric.sdk.android.services.events.EventsFilesManager;
import io.fabric.sdk.android.services.events.EventsStorage;

import java.util.UUID;

class TapEventFileStore extends EventsFilesManager<SessionEvent> {

    private io.fabric.settings.AnalyticsSettings config;

    TapEventFileStore(Context context, EventTransform eventTransform, CurrentTimeProvider currentTimeProvider, EventsStorage fileStoreConfig) {
        super(context, eventTransform, currentTimeProvider, fileStoreConfig, 100);
    }

    @Override
    protected String generateUniqueRollOverFileName() {
        // Names look like sa_<uuid>_<millis>.tap, so two rollovers in the same millisecond still
        // get different names.
        return "sa_" + UUID.randomUUID().toString() + "_" + currentTimeProvider.getCurrentTimeMillis() + ".tap";
    }

    @Override
    protected int getMaxByteSizePerFile() {
        // Reading the field once means a concurrent setConfig cannot change it between the null
        // check and the read.
        io.fabric.settings.AnalyticsSettings config = this.config;
        return config == null ? super.getMaxByteSizePerFile() : config.maxByteSizePerFile;
    }

    @Override
    protected int getMaxFilesToKeep() {
        io.fabric.settings.AnalyticsSettings config = this.config;
        return config == null ? super.getMaxFilesToKeep() : config.maxFilesToKeep;
    }

    void setConfig(io.fabric.settings.AnalyticsSettings config) {
        this.config = config;
    }
}
