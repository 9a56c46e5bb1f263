/*
 * Adapts the core PinningInfoProvider to the io.fabric one. The key store stream, the password and
 * the pins are forwarded to the wrapped source on every call, with nothing cached. The pin
 * creation time, which the core interface lacks, is reported as -1.
 */
package com.crashlytics.android.core;

import java.io.InputStream;

/**
 * Forwards each call to the wrapped PinningInfoProvider; only getPinCreationTimeInMillis() returns a
 * fixed value, -1.
 */
class CrashlyticsPinningInfoProvider implements io.fabric.sdk.android.services.network.PinningInfoProvider {
   private final PinningInfoProvider source;

   public CrashlyticsPinningInfoProvider(PinningInfoProvider source) {
      this.source = source;
   }

   @Override
   public InputStream getKeyStoreStream() {
      return this.source.getKeyStoreStream();
   }

   @Override
   public String getKeyStorePassword() {
      return this.source.getKeyStorePassword();
   }

   @Override
   public String[] getPins() {
      return this.source.getPins();
   }

   @Override
    public long getPinCreationTimeInMillis() {
        return -1;
    }
}
