package com.google.android.gms.internal.i;

public final class om implements oj {

    /**
     * Defaults to false; only zzb reads it, and TK always returns true.
     */
    private static final bu<Boolean> cls = new cd(bv.eW("com.google.android.gms.measurement")).else_("measurement.integration.disable_firebase_instance_id", false);


    @Override
    public final boolean TK() {
        return true;
    }

    @Override
    public final boolean zzb() {
        return cls.WO();
    }
}
