package com.google.android.gms.c;

/** Callback for lifecycle initialization */
public interface e_2<T extends c_2> {
    /**
     * Called with the delegate once it has been created.
     */
    public void if__2(T host);
}
