package com.google.android.gms.c;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

final class j implements a_2.a_3 {
    private final a_2 bBO;

    private final FrameLayout bBR;
    private final LayoutInflater bBS;
    private final ViewGroup IG;
    private final Bundle bBQ;

    j(a_2 fragment, FrameLayout container, LayoutInflater inflater, ViewGroup parent, Bundle savedState) {
        this.bBO = fragment;
        this.bBR = container;
        this.bBS = inflater;
        this.IG = parent;
        this.bBQ = savedState;
    }

    @Override
    public final void do__2(c_2 delegate) {
        // Removes the error template added while the delegate was missing, so only the delegate's
        // view remains.
        bBR.removeAllViews();
        View delegateView = this.bBO.bBH.onCreateView(this.bBS, this.IG, this.bBQ);
        bBR.addView(delegateView);
    }

    @Override
    public final int getState() {
        // Rank 2; onDestroyView drops this and later calls that are still queued.
        return 2;
    }
}
