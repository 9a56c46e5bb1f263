package com.google.android.gms.internal.i;

import android.app.Activity;
import android.os.Bundle;
import android.os.RemoteException;
import com.google.android.gms.dynamic.ObjectWrapper;

final class af extends h.a_2 {
    private final Activity cfc;
    private final Bundle ceH;
    private final h.b_2 cfd;

    af(final h.b_2 outer, final Bundle savedState, final Activity activity) {
        outer.this$0.super();
        this.cfd = outer;
        this.ceH = savedState;
        this.cfc = activity;
    }

    @Override
    final void zza() throws RemoteException {
        // With no saved state the call receives null, not an empty bundle.
        Bundle bundle = null;
        if (ceH != null) {
            // Only the screen service bundle is passed on from the saved state.
            bundle = new Bundle();
            if (ceH.containsKey("com.google.app_measurement.screen_service")) {
                Object obj = ceH.get("com.google.app_measurement.screen_service");
                // A value of any other type under this key is dropped. That leaves an empty bundle
                // rather than null.
                if (obj instanceof Bundle) {
                    bundle.putBundle("com.google.app_measurement.screen_service", (Bundle) obj);
                }
            }
        }
        cfd.this$0.ceD.onActivityCreated(ObjectWrapper.wrap(cfc), bundle, bki);
    }
}
