/*
 * Base for local IMarkerDelegate implementations. asInterface returns the local object or wraps a
 * remote binder in a MarkerDelegateProxy.
 */
package com.google.android.gms.internal.h;

import android.os.IBinder;
import android.os.IInterface;

public abstract class MarkerDelegateStub extends BaseStub implements IMarkerDelegate {
   /**
    * Returns null for a null binder. An in-process IMarkerDelegate is used directly, otherwise the binder is
    * wrapped in a MarkerDelegateProxy.
    */
   public static IMarkerDelegate asInterface(IBinder binder) {
      // A null binder gives null, so callers need no separate check before passing one in.
      if(binder == null) {
         return null;
      } else {
         IInterface local = binder.queryLocalInterface("com.google.android.gms.maps.model.internal.IMarkerDelegate");
         return local instanceof IMarkerDelegate?(IMarkerDelegate)local:new MarkerDelegateProxy(binder);
      }
   }

   protected MarkerDelegateStub() {
      super(null);
   }
}
