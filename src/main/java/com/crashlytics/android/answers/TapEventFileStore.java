package com.crashlytics.android.answers;

import android.content.Context;

import device.util.k;
import c.a.a.a.a.d.b_2;
import c.a.a.a.a.d.c_2;

import java.util.UUID;

class TapEventFileStore extends b_2<SessionEvent> {

    private c.a.a.a.a.g.b_2 config;

    TapEventFileStore(Context context, EventTransform eventTransform, k source, c_2 fileStoreConfig) {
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
        c.a.a.a.a.g.b_2 config = this.config;
        return config == null ? super.sm() : config.dHz;
    }

    @Override
    protected int sn() {
        c.a.a.a.a.g.b_2 config = this.config;
        return config == null ? super.sn() : config.dHx;
    }

    void setConfig(c.a.a.a.a.g.b_2 config) {
        this.config = config;
    }
}
