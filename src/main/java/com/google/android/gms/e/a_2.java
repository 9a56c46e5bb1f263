package com.google.android.gms.e;

/**
 * Sign-in options. The constructor stores only defaults, so every instance, including cxm, reports
 * false for each flag and null for each String and Long getter.
 */
public final class a_2 implements com.google.android.gms.common.api.Api.ApiOptions.Optional {
    public static final a_2 cxm;
    private final boolean cxn;
    private final boolean bqw;
    private final String bqz;
    private final boolean bqy;
    private final boolean cxo;
    private final String bqA;
    private final Long cxp;
    private final Long cxq;

    static {
        new a_3();
        // Shared default instance; c_2 uses it whenever no options are supplied.
        cxm = new a_2(false, false, null, false, null, false, null, null);
    }

    public final boolean aeJ() {
        return cxn;
    }

    public final boolean Ly() {
        return bqw;
    }

    public final String LB() {
        return bqz;
    }

    public final boolean LA() {
        return bqy;
    }

    public final String aeK() {
        return bqA;
    }

    public final boolean aeL() {
        return cxo;
    }

    public final Long aeM() {
        return cxp;
    }

    public final Long aeN() {
        return cxq;
    }

    // The arguments are ignored; every option keeps its default value.
    private a_2(boolean forceSignIn, boolean requestProfile, String serverClientId, boolean requestIdToken, String hostedDomain, boolean requestServerAuthCode, Long timeout, Long expiry) {
        cxn = false;
        bqw = false;
        bqz = null;
        bqy = false;
        cxo = false;
        bqA = null;
        cxp = null;
        cxq = null;
    }

    public static final class a_3 {
        public a_3() {
        }
    }
}
