// Stand-in for the Flurry analytics SDK's second logEvent entry (not served): logs into FlurryAgent's one event list.
package com.flurry.android;

public class b_2 {

    public static void bw(String eventName) {
        FlurryAgent.bw(eventName);
    }
}
