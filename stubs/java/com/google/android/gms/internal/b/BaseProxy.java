// Stand-in for a Play services binder proxy base (not served): the tree's proxy base internal.i.BaseProxy for this module.
package com.google.android.gms.internal.b;

import android.os.IBinder;

public class BaseProxy extends com.google.android.gms.internal.i.BaseProxy {
    protected BaseProxy(IBinder remote, String descriptor) {
        super(remote, descriptor);
    }
}
