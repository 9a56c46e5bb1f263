package com.google.android.gms.internal.i;

public final class ol implements cu<oo> {

    private static ol cmL = new ol();

    private final cu<oo> cgj;

    /**
     * With the default constructor, this returns on's deeplink flag, which defaults to true.
     */
    public static boolean zzb() {
        return cmL.WN().TK();
    }

    @Override
    public final oo WN() {
        return cgj.WN();
    }

    private ol(cu<oo> supplier) {
        this.cgj = ct.do__2(supplier);
    }

    public ol() {
        this(ct.ai(new on()));
    }
}
