package com.google.android.gms.internal.g;

/**
 * Subclass of location.u that declares no members of its own.
 */
final class n extends com.google.android.gms.location.u
{
}
