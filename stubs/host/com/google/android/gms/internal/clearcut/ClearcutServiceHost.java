// Stand-in for the clearcut service of the Play services process (a host that is not here): takes log events in this process and answers success.
package com.google.android.gms.internal.clearcut;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.google.android.gms.b.LogEventParcelable;
import com.google.android.gms.common.api.Status;

import java.util.ArrayList;
import java.util.List;

/**
 * install(app) makes the app's binds of the clearcut start action reach this binder; every event
 * logged is kept in events, in order.
 */
public final class ClearcutServiceHost extends Binder implements ClearcutLoggerService {
    public final List<LogEventParcelable> events = new ArrayList<LogEventParcelable>();

    public ClearcutServiceHost() {
        attachInterface(this, DESCRIPTOR);
    }

    public ClearcutServiceHost install(Application app) {
        Intent start = new Intent("com.google.android.gms.clearcut.service.START").setPackage("com.google.android.gms");
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(start, new ComponentName("com.google.android.gms", "ClearcutService"), this);
        return this;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public void log(ResultCallback callbacks, LogEventParcelable event) {
        events.add(event);
        callbacks.onResult(Status.RESULT_SUCCESS);
    }
}
