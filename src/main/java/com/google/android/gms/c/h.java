package com.google.android.gms.c;

import android.app.Activity;
import android.os.Bundle;

final class h implements a_2.a_3 {
    private final a_2 bBO;

    private final Activity wb;

    private final Bundle bBP;

    private final Bundle bBQ;

    h(a_2 fragment, Activity activity, Bundle attrs, Bundle savedInstanceState) {
        this.bBO = fragment;
        this.wb = activity;
        this.bBP = attrs;
        this.bBQ = savedInstanceState;
    }

    @Override
    public final void do__2(c_2 delegate) {
        this.bBO.bBH.do__2(this.wb, this.bBP, this.bBQ);
    }

    @Override
    public final int getState() {
        // Rank 0 is below every gx argument (the lowest is 1), so this call is never dropped.
        return 0;
    }
}
