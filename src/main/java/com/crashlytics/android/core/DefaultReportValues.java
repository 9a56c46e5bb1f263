/*
 * Holds one fixed header map; Collections.singletonMap makes it immutable, so put throws.
 */
package com.crashlytics.android.core;

import java.util.Collections;
import java.util.Map;

/**
 * Headers sent with a report that has no usable crash data.
 */
class DefaultReportValues {
    static final Map<String, String> DEFAULT_HEADERS = Collections.singletonMap("X-Invalid-Report", "1");
}
