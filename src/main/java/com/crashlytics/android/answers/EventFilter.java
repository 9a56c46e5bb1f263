/*
 * A yes-or-no test on a single session event, where the implementer decides the rule.
 */
package com.crashlytics.android.answers;

interface EventFilter {
    boolean accept(SessionEvent sessionEvent);
}
