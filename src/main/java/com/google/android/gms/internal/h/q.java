package com.google.android.gms.internal.h;

import android.os.IBinder;
import android.os.IInterface;

public abstract class q extends BaseStub implements p {
   /**
    * Returns null for a null binder. An in-process p is used directly, otherwise the binder is
    * wrapped in an r proxy.
    */
   public static p catch_(IBinder binder) {
      if(binder == null) {
         return null;
      } else {
         IInterface local = binder.queryLocalInterface("com.google.android.gms.maps.model.internal.IPolygonDelegate");
         return (p)(local instanceof p?(p)local:new r(binder));
      }
   }

   protected q() {
      super(null);
   }
}
