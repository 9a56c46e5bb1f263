/*
 * Base for local IPolylineDelegate implementations. asInterface returns the local object or wraps
 * a remote binder in a PolylineDelegateProxy.
 */
package com.google.android.gms.internal.h;

import android.os.IBinder;
import android.os.IInterface;

public abstract class PolylineDelegateStub extends BaseStub implements IPolylineDelegate {
   /**
    * Returns null for a null binder. An in-process IPolylineDelegate is used directly, otherwise the binder is
    * wrapped in a PolylineDelegateProxy.
    */
   public static IPolylineDelegate asInterface(IBinder binder) {
      if(binder == null) {
         return null;
      } else {
         // Matches only a binder attached in this process under this descriptor. A remote binder
         // gives null and is wrapped in a proxy.
         IInterface local = binder.queryLocalInterface("com.google.android.gms.maps.model.internal.IPolylineDelegate");
         return local instanceof IPolylineDelegate?(IPolylineDelegate)local:new PolylineDelegateProxy(binder);
      }
   }

   protected PolylineDelegateStub() {
      super(null);
   }
}
