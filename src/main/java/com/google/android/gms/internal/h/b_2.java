package com.google.android.gms.internal.h;

import android.os.IBinder;
import android.os.IInterface;

public abstract class b_2 extends BaseStub implements s {
   /**
    * Returns null for a null binder. An in-process s is used directly, otherwise the binder is
    * wrapped in a c_2 proxy.
    */
   public static s long_(IBinder binder) {
      if(binder == null) {
         return null;
      } else {
         IInterface local = binder.queryLocalInterface("com.google.android.gms.maps.model.internal.IPolylineDelegate");
         return (s)(local instanceof s?(s)local:new c_2(binder));
      }
   }

   protected b_2() {
      super(null);
   }
}
