package com.crashlytics.android.answers;

import android.content.Context;

import device.util.ByteCountSource;
import c.a.a.a.a.d.b_2;
import c.a.a.a.a.d.c_2;

import java.util.UUID;

class TapEventFileStore extends b_2<SessionEvent> {

    private io.fabric.settings.AnalyticsSettings config;

    TapEventFileStore(Context context, EventTransform eventTransform, ByteCountSource source, c_2 fileStoreConfig) {
        super(context, eventTransform, source, fileStoreConfig, 100);
    }

    @Override
    protected String sl() {
        // Random UUID keeps each file name unique; the "sa_" prefix and ".tap" suffix frame it.
        return "sa_" + UUID.randomUUID().toString() + "_" + avp.aoA() + ".tap";
    }

    @Override
    protected int sm() {
        // The field is read once so the null check and value use the same object; with no config,
        // the superclass value applies.
        io.fabric.settings.AnalyticsSettings config = this.config;
        return config == null ? super.sm() : config.maxByteSizePerFile;
    }

    @Override
    protected int sn() {
        io.fabric.settings.AnalyticsSettings config = this.config;
        return config == null ? super.sn() : config.maxFilesToKeep;
    }

    void setConfig(io.fabric.settings.AnalyticsSettings config) {
        this.config = config;
    }
}
