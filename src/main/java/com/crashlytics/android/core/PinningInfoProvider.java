/*
 * Supplies the key store, its password and the pins that CrashlyticsPinningInfoProvider forwards.
 */
package com.crashlytics.android.core;

import java.io.InputStream;

/**
 * Pinning info: a key store read as one stream, its password and the pins.
 */
public interface PinningInfoProvider
{
    InputStream getKeyStoreStream();

    String getKeyStorePassword();

    String[] getPins();
}
