/*
 * Lists the fragment-style lifecycle calls that a delegate must accept from
 * DeferredLifecycleHelper, either directly or replayed from its queue.
 */
package com.google.android.gms.c;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * The lifecycle calls DeferredLifecycleHelper hands to its delegate, once the delegate exists.
 */
public interface LifecycleDelegate {
    /** onInflate */
    void onInflate(Activity activity, Bundle attrs, Bundle savedInstanceState);

    void onCreate(Bundle savedInstanceState);

    /**
     * The returned view is added to the helper's frame by CreateViewAction.
     */
    View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroyView();

    void onDestroy();

    void onSaveInstanceState(Bundle outState);

    void onLowMemory();
}
