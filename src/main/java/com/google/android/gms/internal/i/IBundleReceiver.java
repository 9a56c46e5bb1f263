/*
 * Callback for one Bundle reply. BundleReceiverStub decodes binder calls into onBundle.
 */
package com.google.android.gms.internal.i;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * The receiver gets one Bundle, which may be null.
 */
public interface IBundleReceiver extends IInterface {
    void onBundle(Bundle data) throws RemoteException;
}
