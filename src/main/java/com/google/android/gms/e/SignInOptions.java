/*
 * Immutable option set for SignIn.API that SignInClientBuilder hands to each new SignInClientImpl.
 * It holds four boolean, two String and two Long values, each read through its own getter. The
 * constructor is private and Builder has no methods, so DEFAULT is the only instance this class
 * creates.
 */
package com.google.android.gms.e;

/**
 * Sign-in options. The constructor stores only defaults, so every instance, including DEFAULT, reports
 * false for each flag and null for each String and Long getter.
 */
public final class SignInOptions implements com.google.android.gms.common.api.Api.ApiOptions.Optional {
    public static final SignInOptions DEFAULT;
    private final boolean cxn;
    private final boolean bqw;
    private final String bqz;
    private final boolean bqy;
    private final boolean cxo;
    private final String bqA;
    private final Long cxp;
    private final Long cxq;

    static {
        // The Builder made here is discarded at once; Builder has no fields or methods, so DEFAULT
        // does not depend on it.
        new Builder();
        // Shared default instance; SignInClientBuilder uses it whenever no options are supplied.
        DEFAULT = new SignInOptions(false, false, null, false, null, false, null, null);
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
    private SignInOptions(boolean forceSignIn, boolean requestProfile, String serverClientId, boolean requestIdToken, String hostedDomain, boolean requestServerAuthCode, Long timeout, Long expiry) {
        cxn = false;
        bqw = false;
        bqz = null;
        bqy = false;
        cxo = false;
        bqA = null;
        cxp = null;
        cxq = null;
    }

    /**
     * Builder has only an empty public constructor and does not produce SignInOptions.
     */
    public static final class Builder {
        public Builder() {
        }
    }
}
