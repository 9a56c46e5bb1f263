/*
 * Base for local IBitmapDescriptorFactoryDelegate implementations. Its asInterface chooses between
 * an object in this process and a binder proxy, so callers use one interface type in both cases.
 */
package com.google.android.gms.internal.h;

import android.os.IBinder;
import android.os.IInterface;

public abstract class BitmapDescriptorFactoryDelegateStub extends BaseStub implements IBitmapDescriptorFactoryDelegate {
   /**
    * Returns null for a null binder. An in-process IBitmapDescriptorFactoryDelegate is used directly, otherwise the binder is
    * wrapped in a BitmapDescriptorFactoryDelegateProxy.
    */
   public static IBitmapDescriptorFactoryDelegate asInterface(IBinder binder) {
      if(binder == null) {
         return null;
      } else {
         // The lookup succeeds only when the binder was attached in this process under this exact
         // descriptor.
         IInterface local = binder.queryLocalInterface("com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate");
         return local instanceof IBitmapDescriptorFactoryDelegate?(IBitmapDescriptorFactoryDelegate)local:new BitmapDescriptorFactoryDelegateProxy(binder);
      }
   }

   protected BitmapDescriptorFactoryDelegateStub() {
      super(null);
   }
}
