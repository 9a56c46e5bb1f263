package com.google.android.gms.c;

/** Callback for lifecycle initialization */
public interface OnDelegateCreatedListener<T extends LifecycleDelegate> {
    /**
     * Called with the delegate once it has been created.
     */
    public void onDelegateCreated(T host);
}
