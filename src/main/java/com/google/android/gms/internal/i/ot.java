package com.google.android.gms.internal.i;

public final class ot implements ou {

    /**
     * Defaults to false; TK returns this flag's value through WO.
     */
    private static final bu<Boolean> cls = new cd(bv.eW("com.google.android.gms.measurement")).else_("measurement.upload.file_lock_state_check", false);


    @Override
    public final boolean TK() {
        return cls.WO();
    }
}
