/*
 * Wraps a LocationRequest with client identities, a tag, the flags ceb, cee and cef, and a module
 * id, so the service receives them as one safe parcel. writeToParcel writes field ids that
 * LocationRequestInternalCreator reads back into the same constructor slots.
 */
package com.google.android.gms.internal.g;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.parcel.SafeParcelWriter;
import com.google.android.gms.location.LocationRequest;

import java.util.Collections;
import java.util.List;

/**
 * A location request with the clients it is made for, a tag, three flags and a module name,
 * written as the fields 1 and 5 to 10 that LocationRequestInternalCreator reads.
 */
public final class LocationRequestInternal extends com.google.android.gms.common.internal.a.AbstractSafeParcelable {
    /**
     * The shared empty list the creator uses when field 5 is absent. Collections.emptyList cannot
     * be modified.
     */
    static final List<com.google.android.gms.common.internal.ClientIdentity> DEFAULT_CLIENTS = Collections.emptyList();
    /**
     * Initialised inline, and the runtime finds it by name when unparcelling.
     */
    public static final Parcelable.Creator<LocationRequestInternal> CREATOR = new LocationRequestInternalCreator();
    private final LocationRequest request;
    private final List<com.google.android.gms.common.internal.ClientIdentity> clients;
    private final String tag;
    private final boolean ceb;
    private final boolean cee;
    private final boolean cef;
    private final String moduleId;

    /**
     * flag7, flag8 and flag9 land in ceb, cee and cef and go out as fields 7, 8 and 9.
     */
    LocationRequestInternal(LocationRequest request, List<com.google.android.gms.common.internal.ClientIdentity> clients, String tag, boolean flag7, boolean flag8, boolean flag9, String moduleId) {
        this.request = request;
        this.clients = clients;
        this.tag = tag;
        this.ceb = flag7;
        this.cee = flag8;
        this.cef = flag9;
        this.moduleId = moduleId;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The returned start is passed to finishObjectHeader, which records the length of
        // everything written between the two calls.
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeParcelable(parcel, 1, this.request, flags, false);
        SafeParcelWriter.writeTypedList(parcel, 5, this.clients, false);
        SafeParcelWriter.writeString(parcel, 6, this.tag, false);
        // The booleans are always written, even when false, so a reader sees all three fields.
        SafeParcelWriter.writeBoolean(parcel, 7, this.ceb);
        SafeParcelWriter.writeBoolean(parcel, 8, this.cee);
        SafeParcelWriter.writeBoolean(parcel, 9, this.cef);
        SafeParcelWriter.writeString(parcel, 10, this.moduleId, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
