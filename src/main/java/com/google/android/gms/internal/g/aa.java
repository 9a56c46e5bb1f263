package com.google.android.gms.internal.g;

/**
 * Has no members. BaseStub keeps a static field of this type.
 */
public interface aa {
}
