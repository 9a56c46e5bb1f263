package com.google.android.gms.internal.i;

/**
 * TK is always true; zzb returns the ssaid_removal flag, which defaults to true.
 */
public final class oa implements ob {
    private static final bu<Boolean> cls;
    private static final bu<Long> clt;

    static {
        cd factory = new cd(bv.eW("com.google.android.gms.measurement"));
        cls = factory.else_("measurement.service.ssaid_removal", true);
        clt = factory.byte_("measurement.id.ssaid_removal", 0L);
    }

    @Override
    public final boolean TK() {
        return true;
    }

    @Override
    public final boolean zzb() {
        return cls.WO();
    }
}
