// Stand-in for Google Play services' AbstractSafeParcelable (not served): the Parcelable base of objects written with SafeParcelWriter.
package com.google.android.gms.common.internal.a;

import android.os.Parcelable;

public abstract class AbstractSafeParcelable implements Parcelable {
    @Override
    public final int describeContents() {
        return 0;
    }
}
