package com.google.android.gms.internal.i;

public final class of implements cu<oi> {

    private static of cmJ = new of();

    private final cu<oi> cgj;

    /**
     * With the default constructor, this returns oh's synthetic_data_mitigation flag, which
     * defaults to false.
     */
    public static boolean zzb() {
        return cmJ.WN().TK();
    }

    @Override
    public final oi WN() {
        return (oi) cgj.WN();
    }

    private of(cu<oi> supplier) {
        this.cgj = ct.do__2(supplier);
    }

    public of() {
        this(ct.ai(new oh()));
    }
}
