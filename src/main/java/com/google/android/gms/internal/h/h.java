package com.google.android.gms.internal.h;

import android.os.IBinder;
import android.os.IInterface;

public abstract class h extends BaseStub implements g {
   /**
    * Returns null for a null binder. An in-process g is used directly, otherwise the binder is
    * wrapped in an i proxy.
    */
   public static g this_(IBinder binder) {
      if(binder == null) {
         return null;
      } else {
         IInterface local = binder.queryLocalInterface("com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate");
         return (g)(local instanceof g?(g)local:new i(binder));
      }
   }

   protected h() {
      super(null);
   }
}
