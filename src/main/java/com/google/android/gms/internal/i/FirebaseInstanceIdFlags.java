/*
 * Pairs a compiled check with a disable switch; neither takes arguments.
 */
package com.google.android.gms.internal.i;

/**
 * Implemented by FirebaseInstanceIdFlagsImpl; FirebaseInstanceIdFlagsSupplier exposes both.
 */
public interface FirebaseInstanceIdFlags {
    boolean compiled();
    boolean disableFirebaseInstanceId();
}
