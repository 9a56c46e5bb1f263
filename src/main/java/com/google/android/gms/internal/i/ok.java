package com.google.android.gms.internal.i;

public final class ok implements cu<oj> {

    private static ok cmK = new ok();

    private final cu<oj> cgj;

    /**
     * The names cross over: zzb returns TK, which is always true in om, and PS returns zzb.
     */
    public static boolean zzb() {
        return cmK.WN().TK();
    }
    public static boolean PS() {
        return cmK.WN().zzb();
    }

    @Override
    public final oj WN() {
        return (oj) this.cgj.WN();
    }

    private ok(cu<oj> supplier) {
        this.cgj = ct.do__2(supplier);
    }

    public ok() {
        this(ct.ai(new om()));
    }
}
