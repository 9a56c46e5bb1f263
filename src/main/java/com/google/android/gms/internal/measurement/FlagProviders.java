package com.google.android.gms.internal.measurement;

import com.google.android.gms.internal.i.FlagProviderHolder;

/**
 * Holds the default flag provider.
 */
public final class FlagProviders {
  /**
   * This returns the shared FlagProviderHolder.provider value on every call; nothing is created here.
   */
  public static FlagProvider getProvider() {
    return FlagProviderHolder.provider;
  }
}
