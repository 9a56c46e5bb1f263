package com.google.android.gms.internal.i;

public final class og implements oc {

    /**
     * Defaults to true; zzb calls WO on every call, and TK stays constant.
     */
    private static final bu<Boolean> cls = new cd(bv.eW("com.google.android.gms.measurement")).else_("measurement.client.string_reader", true);

    @Override
    public final boolean TK() {
        return true;
    }

    @Override
    public final boolean zzb() {
        return cls.WO();
    }
}
