package com.google.android.gms.c;

import java.util.Iterator;

final class g implements e_2 {
    private final a_2 bBO;

    g(a_2 fragment) {
        this.bBO = fragment;
    }

    @Override
    public final void if__2(c_2 host) {
        // The delegate is set before replaying, because the queued actions read bBH. The queue is
        // non-null because do__2 creates it before requesting the delegate.
        this.bBO.bBH = host;
        for (Iterator<a_2.a_3> localIterator = this.bBO.bBJ.iterator(); localIterator.hasNext(); ) {
            a_2.a_3 localPendingAction = (a_2.a_3)localIterator.next();
            localPendingAction.do__2(this.bBO.bBH);
        }
        // Replayed calls and merged state are discarded once delivered.
        this.bBO.bBJ.clear();
        this.bBO.bBI = null;
    }
}
