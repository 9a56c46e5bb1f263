package com.google.android.gms.internal.i;

public final class on implements oo {

    /**
     * Defaults to true; TK returns this flag's value through WO.
     */
    private static final bu<Boolean> cls = new cd(bv.eW("com.google.android.gms.measurement")).else_("measurement.sdk.collection.retrieve_deeplink_from_bow_2", true);

    @Override
    public final boolean TK() {
        return cls.WO();
    }
}
