package com.crashlytics.android.update;

/**
 * The app's build properties as an update session reads them; only named as a parameter type.
 */
class BuildProperties {
}
