package com.google.android.gms.c;

import android.os.Bundle;

final class i implements a_2.a_3 {
    private final a_2 bBO;

    private final Bundle bBQ;

    i(a_2 fragment, Bundle savedState) {
        this.bBO = fragment;
        this.bBQ = savedState;
    }

    @Override
    public final void do__2(c_2 delegate) {
        this.bBO.bBH.onCreate(this.bBQ);
    }

    @Override
    public final int getState() {
        // Rank 1; onDestroy's gx(1) drops this and every later queued call.
        return 1;
    }
}
