// Stand-in for the Facebook SDK's FacebookSdk, under the served SDK's names: the SDK's start, with nothing here to set up (the served one refuses to start without a Facebook app id and client token in the manifest, which the app has not).
package com.facebook;

import android.content.Context;

/**
 * sdkInitialize(context) initialises the SDK; no Facebook service is here, so it keeps nothing.
 */
public class FacebookSdk {

    /**
     * Empty: the real SDK's setup never runs.
     */
    public static void sdkInitialize(Context context) {
    }
}
