package com.google.android.gms.internal.i;

public final class oh implements oi {

    /**
     * Defaults to false; TK returns the current value through WO.
     */
    private static final bu<Boolean> cls = new cd(bv.eW("com.google.android.gms.measurement")).else_("measurement.collection.synthetic_data_mitigation", false);

    @Override
    public final boolean TK() {
        return cls.WO();
    }
}
