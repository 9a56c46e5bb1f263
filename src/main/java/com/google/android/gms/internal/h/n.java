package com.google.android.gms.internal.h;

import android.os.IBinder;
import android.os.IInterface;

public abstract class n extends BaseStub implements m {
   /**
    * Returns null for a null binder. An in-process m is used directly, otherwise the binder is
    * wrapped in an o proxy.
    */
   public static m break_(IBinder binder) {
      if(binder == null) {
         return null;
      } else {
         IInterface local = binder.queryLocalInterface("com.google.android.gms.maps.model.internal.IMarkerDelegate");
         return (m)(local instanceof m?(m)local:new o(binder));
      }
   }

   protected n() {
      super(null);
   }
}
