/*
 * Empty interface, used as the type of a static field in ov.
 */
package com.google.android.gms.internal.i;

public interface ox {
}
