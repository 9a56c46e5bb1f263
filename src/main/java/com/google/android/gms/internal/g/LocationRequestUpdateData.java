/*
 * Carries a location update request, or a removal, across a binder as a safe-parcel object with
 * fields 1 to 6: a version, an optional LocationRequestInternal, an optional PendingIntent and up
 * to three callbacks. Callbacks are held as interfaces. The constructor builds them from raw
 * binders, and writeToParcel turns them back into binders. LocationRequestUpdateDataCreator
 * reverses this by reading the binders and handing them to the same constructor. The two static
 * factories build removal messages with version 2, no request and no intent, and no field is
 * assigned after construction.
 */
package com.google.android.gms.internal.g;

import android.app.PendingIntent;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.a.AbstractSafeParcelable;
import com.google.android.gms.common.internal.parcel.SafeParcelWriter;

/**
 * Parcelable with a version, a LocationRequestInternal and optional callbacks. Binders are wrapped into
 * interfaces when constructed and turned back into IBinder when written.
 */
public final class LocationRequestUpdateData extends AbstractSafeParcelable {
   /**
    * Used to rebuild instances from a Parcel, with LocationRequestUpdateDataCreator as the read
    * side of writeToParcel.
    */
   public static final Parcelable.Creator<LocationRequestUpdateData> CREATOR = new LocationRequestUpdateDataCreator();
   /**
    * Written as field 1. The removal factories set 2, and a parcel lacking field 1 is read back as
    * 1.
    */
   private int version;
   /**
    * Written as field 2 and null in both removal factories. Null comes back as null, since the
    * creator starts every field at null.
    */
   private LocationRequestInternal request;
   /**
    * Field 3, exchanged as an IBinder through LocationListenerStub.asInterface on the way in and
    * asBinder on the way out.
    */
   private com.google.android.gms.location.ILocationListener locationListener;
   /**
    * Field 4, written as a Parcelable rather than as a binder.
    */
   private PendingIntent pendingIntent;
   /**
    * Field 5, the slot that forLocationCallbackRemoval fills.
    */
   private com.google.android.gms.location.ILocationCallback locationCallback;
   /**
    * Field 6, optional in both factories.
    */
   private IFusedLocationProviderCallback fusedLocationProviderCallback;

   /**
    * A null binder leaves its field null. A non-null fusedCallback becomes the in-process IFusedLocationProviderCallback when
    * queryLocalInterface finds one, otherwise a FusedLocationProviderCallbackProxy wrapping the binder.
    */
   LocationRequestUpdateData(int version, LocationRequestInternal request, IBinder callback, PendingIntent intent, IBinder listener, IBinder fusedCallback) {
      this.version = version;
      this.request = request;
      if(callback == null) {
         this.locationListener = null;
      } else {
         this.locationListener = com.google.android.gms.location.LocationListenerStub.asInterface(callback);
      }

      this.pendingIntent = intent;
      if(listener == null) {
         this.locationCallback = null;
      } else {
         this.locationCallback = com.google.android.gms.location.LocationCallbackStub.asInterface(listener);
      }

      // Resolved inline with the same lookup the stubs' asInterface methods use. Only a binder
      // attached in this process under exactly this descriptor is used directly, and every other
      // binder is wrapped in a proxy.
      IFusedLocationProviderCallback resolvedCallback = null;
      if(fusedCallback != null) {
         IInterface local = fusedCallback.queryLocalInterface("com.google.android.gms.location.internal.IFusedLocationProviderCallback");
         if(local instanceof IFusedLocationProviderCallback) {
            resolvedCallback = (IFusedLocationProviderCallback)local;
         } else {
            resolvedCallback = new FusedLocationProviderCallbackProxy(fusedCallback);
         }
      }

      this.fusedLocationProviderCallback = resolvedCallback;
   }

   /**
    * Both factories write version 2 and set only one of listener or callback. fusedCallback may be
    * null, but the other argument must not be, since asBinder is called on it.
    */
   public static LocationRequestUpdateData forLocationCallbackRemoval(com.google.android.gms.location.ILocationCallback listener, IFusedLocationProviderCallback fusedCallback) {
      // Example: a non-null callback with a null fusedCallback gives version 2 and the callback's
      // binder in slot 5, so only fields 1 and 5 carry values.
      return new LocationRequestUpdateData(2, null, null, null, listener.asBinder(), fusedCallback != null?fusedCallback.asBinder():null);
   }

   /**
    * Mirrors the factory above but puts the binder into slot 3, which the constructor turns back
    * into an ILocationListener through LocationListenerStub.asInterface.
    */
   public static LocationRequestUpdateData forLocationListenerRemoval(com.google.android.gms.location.ILocationListener callback, IFusedLocationProviderCallback fusedCallback) {
      return new LocationRequestUpdateData(2, null, callback.asBinder(), null, null, fusedCallback != null?fusedCallback.asBinder():null);
   }

   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      // Field ids 1 to 6 must match the cases that LocationRequestUpdateDataCreator.createFromParcel reads.
      int start = SafeParcelWriter.beginObjectHeader(parcel);
      SafeParcelWriter.writeInt(parcel, 1, this.version);
      SafeParcelWriter.writeParcelable(parcel, 2, this.request, flags, false);
      // Each interface is unwrapped with asBinder so the reader gets a binder it can resolve
      // again, and a null interface becomes a null binder.
      com.google.android.gms.location.ILocationListener callback = this.locationListener;
      IBinder binder;
      if(callback == null) {
         binder = null;
      } else {
         binder = callback.asBinder();
      }

      SafeParcelWriter.writeIBinder(parcel, 3, binder, false);
      SafeParcelWriter.writeParcelable(parcel, 4, this.pendingIntent, flags, false);
      com.google.android.gms.location.ILocationCallback listener = this.locationCallback;
      if(listener == null) {
         binder = null;
      } else {
         binder = listener.asBinder();
      }

      SafeParcelWriter.writeIBinder(parcel, 5, binder, false);
      IFusedLocationProviderCallback fusedCallback = this.fusedLocationProviderCallback;
      // Reset here so a missing fusedCallback writes null instead of the listener binder written
      // as field 5.
      binder = null;
      if(fusedCallback != null) {
         binder = fusedCallback.asBinder();
      }

      SafeParcelWriter.writeIBinder(parcel, 6, binder, false);
      // Closes the block opened at start.
      SafeParcelWriter.finishObjectHeader(parcel, start);
   }
}
