package com.google.android.gms.internal.i;

public final class oq implements cu<op> {

    private static oq cmM = new oq();

    private final cu<op> cgj;

    /**
     * With the default constructor, this returns os's update_with_analytics_fix flag, which
     * defaults to false.
     */
    public static boolean zzb() {
        return cmM.WN().TK();
    }

    @Override
    public final op WN() {
        return cgj.WN();
    }

    private oq(cu<op> supplier) {
        this.cgj = ct.do__2(supplier);
    }

    public oq() {
        this(ct.ai(new os()));
    }
}
