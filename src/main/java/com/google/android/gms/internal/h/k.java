package com.google.android.gms.internal.h;

import android.os.IBinder;
import android.os.IInterface;

public abstract class k extends BaseStub implements j {
   /**
    * Returns null for a null binder. An in-process j is used directly, otherwise the binder is
    * wrapped in an l proxy.
    */
   public static j void_(IBinder binder) {
      if(binder == null) {
         return null;
      } else {
         IInterface local = binder.queryLocalInterface("com.google.android.gms.maps.model.internal.ICircleDelegate");
         return (j)(local instanceof j?(j)local:new l(binder));
      }
   }

   protected k() {
      super(null);
   }
}
