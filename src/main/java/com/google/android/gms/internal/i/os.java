package com.google.android.gms.internal.i;

public final class os implements op {

    /**
     * Defaults to false; TK returns this flag's value through WO.
     */
    private static final bu<Boolean> cls = new cd(bv.eW("com.google.android.gms.measurement")).else_("measurement.collection.service.update_with_analytics_fix", false);


    @Override
    public final boolean TK() {
        return cls.WO();
    }
}
