/*
 * Implementations are wrapped by ConnectedServiceProvider, which forwards both calls unchanged
 * apart from a cast.
 */
package com.google.android.gms.internal.g;

import android.os.IInterface;

/**
 * A connected location client as ConnectedServiceProvider sees it: checkConnected checks the connection, getService gives the service.
 */
public interface ConnectedClient {
    void checkConnected();

    IInterface getService();
}
