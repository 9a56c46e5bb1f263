package com.google.android.gms.internal.h;

/**
 * Has no members. BaseStub keeps a static field of this type.
 */
public interface f_2 {
}
