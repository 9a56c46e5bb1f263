package com.google.android.gms.internal.i;

public final class or implements cu<ou> {

    private static or cmN = new or();

    private final cu<ou> cgj;

    /**
     * With the default constructor, this returns ot's file_lock_state_check flag, which defaults
     * to false.
     */
    public static boolean zzb() {
        return cmN.WN().TK();
    }

    @Override
    public final ou WN() {
        return cgj.WN();
    }

    private or(cu<ou> supplier) {
        this.cgj = ct.do__2(supplier);
    }

    public or() {
        this(ct.ai(new ot()));
    }
}
