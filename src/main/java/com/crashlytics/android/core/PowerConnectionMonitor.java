/*
 * Keeps a charging flag. initialize seeds it once from the last battery status broadcast, then two
 * receivers set it on power connect and disconnect events until dispose unregisters them. The
 * initialized flag makes initialize and dispose each act only once per cycle, so dispose before
 * initialize does nothing and the monitor can be initialized again after disposal.
 */
package com.crashlytics.android.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import java.util.concurrent.atomic.AtomicBoolean;

class PowerConnectionMonitor {
    private static final IntentFilter BATTERY_CHANGED_FILTER = new IntentFilter("android.intent.action.BATTERY_CHANGED");
    private static final IntentFilter POWER_CONNECTED_FILTER = new IntentFilter("android.intent.action.ACTION_POWER_CONNECTED");
    private static final IntentFilter POWER_DISCONNECTED_FILTER = new IntentFilter("android.intent.action.ACTION_POWER_DISCONNECTED");
    private final Context context;
    private final BroadcastReceiver connectedReceiver;
    private final BroadcastReceiver disconnectedReceiver;
    private final AtomicBoolean initialized;
    private boolean powerConnected;

    public PowerConnectionMonitor(Context context) {
        this.context = context;
        this.connectedReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context ignored, Intent intent) {
                PowerConnectionMonitor.this.powerConnected = true;
            }
        };
        this.disconnectedReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context ignored, Intent intent) {
                PowerConnectionMonitor.this.powerConnected = false;
            }
        };
        this.initialized = new AtomicBoolean(false);
    }

    public void initialize() {
        // getAndSet lets only the first caller run setup; later calls return without registering
        // the receivers twice.
        if (!this.initialized.getAndSet(true)) {
            int batteryStatus = -1;
            // A null receiver registers nothing and just returns the sticky battery intent, or
            // null if none has been sent.
            Intent batteryChangedIntent = this.context.registerReceiver(null, BATTERY_CHANGED_FILTER);
            if (batteryChangedIntent != null) {
                batteryStatus = batteryChangedIntent.getIntExtra("status", -1);
            }
            // A missing status stays -1 and counts as not connected; only charging or full counts
            // as connected, so a discharging status gives false.
            boolean charging = batteryStatus == BatteryManager.BATTERY_STATUS_CHARGING || batteryStatus == BatteryManager.BATTERY_STATUS_FULL;
            this.powerConnected = charging;
            this.context.registerReceiver(this.connectedReceiver, POWER_CONNECTED_FILTER);
            this.context.registerReceiver(this.disconnectedReceiver, POWER_DISCONNECTED_FILTER);
        }
    }

    public boolean isPowerConnected() {
        return this.powerConnected;
    }

    public void dispose() {
        if (this.initialized.getAndSet(false)) {
            this.context.unregisterReceiver(this.connectedReceiver);
            this.context.unregisterReceiver(this.disconnectedReceiver);
        }
    }
}
