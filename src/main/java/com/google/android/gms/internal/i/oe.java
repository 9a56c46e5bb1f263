package com.google.android.gms.internal.i;

public final class oe implements cu<oc> {

    private static oe cmI = new oe();

    private final cu<oc> cgj;

    /**
     * The names cross over: zzb returns TK of the supplied oc, and PS returns its zzb.
     */
    public static boolean zzb() {
        return cmI.WN().TK();
    }
    public static boolean PS() {
        return cmI.WN().zzb();
    }

    @Override
    public final oc WN() {
        return cgj.WN();
    }

    private oe(cu<oc> supplier) {
        this.cgj = ct.do__2(supplier);
    }

    public oe() {
        // The default supplier wraps a new og.
        this(ct.ai(new og()));
    }
}
