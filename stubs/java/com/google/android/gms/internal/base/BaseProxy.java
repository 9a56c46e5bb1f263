// Stand-in for a Play services binder proxy base (not served): the tree's proxy base internal.i.BaseProxy for this module.
package com.google.android.gms.internal.base;

import android.os.IBinder;

public class BaseProxy extends com.google.android.gms.internal.b.BaseProxy {
    protected BaseProxy(IBinder remote, String descriptor) {
        super(remote, descriptor);
    }
}
