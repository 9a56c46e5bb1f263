package com.google.android.gms.c;

final class l implements a_2.a_3 {
    private final a_2 bBO;

    l(a_2 fragment) {
        this.bBO = fragment;
    }

    @Override
    public final void do__2(c_2 delegate) {
        this.bBO.bBH.onStart();
    }

    @Override
    public final int getState() {
        // Rank 4; onStop drops this if still queued.
        return 4;
    }
}
