package com.google.android.gms.internal.g;

import android.app.PendingIntent;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.a.AbstractSafeParcelable;
import com.google.android.gms.common.internal.parcel.SafeParcelWriter;

/**
 * Parcelable with a version, an s request and optional callbacks. Binders are wrapped into
 * interfaces when constructed and turned back into IBinder when written.
 */
public final class u extends AbstractSafeParcelable {
   public static final Parcelable.Creator<u> CREATOR = new v();
   private int cei;
   private s cej;
   private com.google.android.gms.location.z cek;
   private PendingIntent cel;
   private com.google.android.gms.location.w cem;
   private e_2 cen;

   /**
    * A null binder leaves its field null. A non-null fusedCallback becomes the in-process e_2 when
    * queryLocalInterface finds one, otherwise a g wrapping the binder.
    */
   u(int version, s request, IBinder callback, PendingIntent intent, IBinder listener, IBinder fusedCallback) {
      this.cei = version;
      this.cej = request;
      if(callback == null) {
         this.cek = null;
      } else {
         this.cek = com.google.android.gms.location.aa.float_(callback);
      }

      this.cel = intent;
      if(listener == null) {
         this.cem = null;
      } else {
         this.cem = com.google.android.gms.location.x.final_(listener);
      }

      e_2 resolvedCallback = null;
      if(fusedCallback != null && fusedCallback != null) {
         IInterface local = fusedCallback.queryLocalInterface("com.google.android.gms.location.internal.IFusedLocationProviderCallback");
         if(local instanceof e_2) {
            resolvedCallback = (e_2)local;
         } else {
            resolvedCallback = new g(fusedCallback);
         }
      }

      this.cen = resolvedCallback;
   }

   /**
    * Both factories write version 2 and set only one of listener or callback. fusedCallback may be
    * null, but the other argument must not be, since asBinder is called on it.
    */
   public static u do__2(com.google.android.gms.location.w listener, e_2 fusedCallback) {
      return new u(2, (s)null, (IBinder)null, (PendingIntent)null, listener.asBinder(), fusedCallback != null?fusedCallback.asBinder():null);
   }

   public static u do__3(com.google.android.gms.location.z callback, e_2 fusedCallback) {
      return new u(2, (s)null, callback.asBinder(), (PendingIntent)null, (IBinder)null, fusedCallback != null?fusedCallback.asBinder():null);
   }

   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      // Field ids 1 to 6 must match the cases that v.createFromParcel reads.
      int start = SafeParcelWriter.beginObjectHeader(parcel);
      SafeParcelWriter.writeInt(parcel, 1, this.cei);
      SafeParcelWriter.writeParcelable(parcel, 2, this.cej, flags, false);
      com.google.android.gms.location.z callback = this.cek;
      IBinder noBinder = null;
      IBinder binder;
      if(callback == null) {
         binder = null;
      } else {
         binder = callback.asBinder();
      }

      SafeParcelWriter.writeIBinder(parcel, 3, binder, false);
      SafeParcelWriter.writeParcelable(parcel, 4, this.cel, flags, false);
      com.google.android.gms.location.w listener = this.cem;
      if(listener == null) {
         binder = null;
      } else {
         binder = listener.asBinder();
      }

      SafeParcelWriter.writeIBinder(parcel, 5, binder, false);
      e_2 fusedCallback = this.cen;
      // Reset here so a missing fusedCallback writes null instead of the listener binder written
      // as field 5.
      binder = noBinder;
      if(fusedCallback != null) {
         binder = fusedCallback.asBinder();
      }

      SafeParcelWriter.writeIBinder(parcel, 6, binder, false);
      // Closes the block opened at start.
      SafeParcelWriter.finishObjectHeader(parcel, start);
   }
}
