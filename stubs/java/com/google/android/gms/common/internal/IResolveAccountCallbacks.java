// Stand-in for Google Play services' IResolveAccountCallbacks (not served): the binder a resolved account is sent back to.
package com.google.android.gms.common.internal;

import android.os.IInterface;

public interface IResolveAccountCallbacks extends IInterface {
}
