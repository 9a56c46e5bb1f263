// Stand-in for a Play services binder stub base (not served): a local Binder found in-process under its interface token.
package com.google.android.gms.internal.e;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * onTransact is not overridden, so incoming transactions are not handed to a subclass as Play
 * services' stub base does.
 */
public class BaseStub extends Binder implements IInterface {
    protected BaseStub(String descriptor) {
        attachInterface(this, descriptor);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
