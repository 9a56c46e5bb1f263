/*
 * Empty final class whose only role is to implement the c_2 interface.
 */
package com.google.android.gms.internal.g;

public final class d_2 implements com.google.android.gms.location.c_2
{
}
