// Stand-in for the Google Maps SDK's UiSettings (not served): keeps two on-map control switches.
package com.google.android.gms.maps;

/**
 * The callers only turn be and bd off; which controls they are is not told by the code, so they
 * are kept under those names. Both start on. Readable by tests: getBe(), getBd().
 */
public final class k {
    private boolean be = true;
    private boolean bd = true;

    k() {
    }

    public void be(boolean enabled) {
        this.be = enabled;
    }

    public void bd(boolean enabled) {
        this.bd = enabled;
    }

    public boolean getBe() {
        return be;
    }

    public boolean getBd() {
        return bd;
    }
}
