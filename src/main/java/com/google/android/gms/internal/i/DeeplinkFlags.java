/*
 * Declares one boolean flag, read through DeeplinkFlagsSupplier's static accessor.
 */
package com.google.android.gms.internal.i;

/**
 * Implemented by DeeplinkFlagsImpl; DeeplinkFlagsSupplier.retrieveDeeplinkFromBow forwards to retrieveDeeplinkFromBow.
 */
public interface DeeplinkFlags {
    boolean retrieveDeeplinkFromBow();
}
