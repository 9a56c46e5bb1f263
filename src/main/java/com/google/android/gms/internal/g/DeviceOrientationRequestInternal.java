/*
 * Parcelable wrapper that bundles a DeviceOrientationRequest with a list of ClientIdentity entries
 * and a tag for transfer over binder. writeToParcel writes it, and reading goes through the
 * separate DeviceOrientationRequestInternalCreator registered as CREATOR, which falls back to the
 * shared DEFAULT_REQUEST and DEFAULT_CLIENTS when a field is missing. equals compares all three
 * fields through Objects.equal.
 */
package com.google.android.gms.internal.g;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Collections;
import java.util.List;

/**
 * Parcelable holding a request DeviceOrientationRequest, a client list and a tag, written as fields 1 to 3.
 */
public final class DeviceOrientationRequestInternal extends com.google.android.gms.common.internal.a.AbstractSafeParcelable
{
    /**
     * Assigned in the static block below, after the two defaults it relies on.
     */
    public static final Parcelable.Creator<DeviceOrientationRequestInternal> CREATOR;
    /**
     * Collections.emptyList is immutable, so an instance read without field 2 holds a list that
     * rejects additions.
     */
    static final List<com.google.android.gms.common.internal.ClientIdentity> DEFAULT_CLIENTS;
    /**
     * One instance is shared by every object read without field 1, so a change to it would show in
     * all of them.
     */
    static final com.google.android.gms.location.DeviceOrientationRequest DEFAULT_REQUEST;
    private List<com.google.android.gms.common.internal.ClientIdentity> clients;
    private com.google.android.gms.location.DeviceOrientationRequest request;
    private String tag;
    
    static {
        // These are the defaults DeviceOrientationRequestInternalCreator uses when a field is absent from the parcel.
        DEFAULT_REQUEST = new com.google.android.gms.location.DeviceOrientationRequest();
        DEFAULT_CLIENTS = Collections.emptyList();
        CREATOR = new DeviceOrientationRequestInternalCreator();
    }
    
    /**
     * Stores the list as given, without copying it, so the caller's later changes to it show here.
     */
    DeviceOrientationRequestInternal(final com.google.android.gms.location.DeviceOrientationRequest request, final List<com.google.android.gms.common.internal.ClientIdentity> clients, final String tag) {
        this.request = request;
        this.clients = clients;
        this.tag = tag;
    }
    
    @Override
    public final boolean equals(final Object o) {
        if (!(o instanceof DeviceOrientationRequestInternal)) {
            return false;
        }
        final DeviceOrientationRequestInternal other = (DeviceOrientationRequestInternal)o;
        return com.google.android.gms.common.internal.Objects.equal(this.request, other.request) && com.google.android.gms.common.internal.Objects.equal(this.clients, other.clients) && com.google.android.gms.common.internal.Objects.equal(this.tag, other.tag);
    }
    
    /**
     * Hashing only request is consistent with equals, because equal objects have equal request.
     */
    @Override
    public final int hashCode() {
        return this.request.hashCode();
    }
    
    @Override
    public final void writeToParcel(final Parcel parcel, final int flags) {
        final int start = com.google.android.gms.common.internal.parcel.SafeParcelWriter.beginObjectHeader(parcel);
        // Field ids 1 to 3 must match the cases in DeviceOrientationRequestInternalCreator.createFromParcel.
        com.google.android.gms.common.internal.parcel.SafeParcelWriter.writeParcelable(parcel, 1, this.request, flags, false);
        com.google.android.gms.common.internal.parcel.SafeParcelWriter.writeTypedList(parcel, 2, this.clients, false);
        com.google.android.gms.common.internal.parcel.SafeParcelWriter.writeString(parcel, 3, this.tag, false);
        // Pairs with the call that returned start, so every field write must sit between the two.
        com.google.android.gms.common.internal.parcel.SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
