package com.google.android.gms.internal.h;

/**
 * Has no members. d_2 keeps a static field of this type.
 */
public interface f_2 {
}
