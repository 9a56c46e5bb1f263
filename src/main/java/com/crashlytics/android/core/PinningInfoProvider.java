package com.crashlytics.android.core;

import java.io.InputStream;

/**
 * Pinning info: a key store read as one stream, its password and the pins.
 */
public abstract interface PinningInfoProvider
{
    public abstract InputStream getKeyStoreStream();

    public abstract String getKeyStorePassword();

    public abstract String[] getPins();
}
