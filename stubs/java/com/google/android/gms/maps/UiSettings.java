// Stand-in for the Google Maps SDK's UiSettings (not served): two on-map control switches.
package com.google.android.gms.maps;

/**
 * The callers only turn be and bd off; which controls they are is not told by the code. Nothing is
 * drawn, so the switches are taken and not kept.
 */
public final class UiSettings {

    UiSettings() {
    }

    public void be(boolean enabled) {
    }

    public void bd(boolean enabled) {
    }
}
