/*
 * Base for local IPolygonDelegate implementations. asInterface gives the local object when the
 * binder is in process, and a PolygonDelegateProxy otherwise.
 */
package com.google.android.gms.internal.h;

import android.os.IBinder;
import android.os.IInterface;

public abstract class PolygonDelegateStub extends BaseStub implements IPolygonDelegate {
   /**
    * Returns null for a null binder. An in-process IPolygonDelegate is used directly, otherwise the binder is
    * wrapped in a PolygonDelegateProxy.
    */
   public static IPolygonDelegate asInterface(IBinder binder) {
      if(binder == null) {
         return null;
      } else {
         // The descriptor must equal the one PolygonDelegateProxy writes as its token.
         IInterface local = binder.queryLocalInterface("com.google.android.gms.maps.model.internal.IPolygonDelegate");
         return local instanceof IPolygonDelegate?(IPolygonDelegate)local:new PolygonDelegateProxy(binder);
      }
   }

   protected PolygonDelegateStub() {
      super(null);
   }
}
