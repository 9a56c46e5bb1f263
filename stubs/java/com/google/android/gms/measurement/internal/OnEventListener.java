// Stand-in for the measurement SDK's OnEventListener (not served): hears each event the measurement service logs.
package com.google.android.gms.measurement.internal;

import android.os.Bundle;

public interface OnEventListener {
    void onEvent(String origin, String name, Bundle params, long timestamp);
}
