package com.google.android.gms.internal.g;

import android.os.IInterface;

/**
 * A connected location client as ac sees it: Ou checks the connection, Ov gives the service.
 */
public interface ab {
    void Ou();

    IInterface Ov();
}
