package com.google.android.gms.c;

final class m implements a_2.a_3 {
    private final a_2 bBO;

    m(a_2 fragment) {
        this.bBO = fragment;
    }

    @Override
    public final void do__2(c_2 delegate) {
        this.bBO.bBH.onResume();
    }

    @Override
    public final int getState() {
        // Rank 5; onPause drops this if still queued.
        return 5;
    }
}
