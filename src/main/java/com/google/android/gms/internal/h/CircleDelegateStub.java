/*
 * Base for local ICircleDelegate implementations, with asInterface choosing either the local
 * object or a CircleDelegateProxy.
 */
package com.google.android.gms.internal.h;

import android.os.IBinder;
import android.os.IInterface;

public abstract class CircleDelegateStub extends BaseStub implements ICircleDelegate {
   /**
    * Returns null for a null binder. An in-process ICircleDelegate is used directly, otherwise the binder is
    * wrapped in a CircleDelegateProxy.
    */
   public static ICircleDelegate asInterface(IBinder binder) {
      if(binder == null) {
         return null;
      } else {
         // A remote binder yields null here, so it is wrapped in a new proxy on each call.
         IInterface local = binder.queryLocalInterface("com.google.android.gms.maps.model.internal.ICircleDelegate");
         return local instanceof ICircleDelegate?(ICircleDelegate)local:new CircleDelegateProxy(binder);
      }
   }

   protected CircleDelegateStub() {
      super(null);
   }
}
