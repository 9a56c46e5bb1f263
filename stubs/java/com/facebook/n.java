// Stand-in for the Facebook SDK's initialiser (not served): the SDK's start, with nothing here to set up.
package com.facebook;

import android.content.Context;

/**
 * instanceof_(context) initialises the SDK; no Facebook service is here, so it keeps nothing.
 */
public class n {

    public static void instanceof_(Context context) {
    }
}
