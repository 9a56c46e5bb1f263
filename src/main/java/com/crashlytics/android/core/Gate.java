/*
 * Declares a single yes-or-no check, isOpen.
 */
package com.crashlytics.android.core;

interface Gate {
    boolean isOpen();
}
