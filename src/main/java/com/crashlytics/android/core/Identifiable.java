/*
 * Declares getId for types that expose a string identifier.
 */
package com.crashlytics.android.core;

interface Identifiable {
    String getId();
}
