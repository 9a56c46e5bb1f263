/*
 * Declares two remote calls, LY and LZ, that take no arguments and return nothing.
 */
package com.google.android.gms.auth.api.signin.internal;

import android.os.IInterface;

/**
 * Binder interface whose two calls RevocationServiceStub dispatches as transaction codes 1 and 2.
 */
public interface IRevocationService extends IInterface {
   void LY();

   void LZ();
}
