/*
 * Factory that the Api object in ClearcutLogger uses to create its client: it ignores the options
 * argument and passes the context, looper, settings and both listeners to a new ClearcutClient.
 */
package com.google.android.gms.b;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.internal.clearcut.ClearcutClient;

final class ClearcutClientBuilder extends com.google.android.gms.common.api.Api.AbstractClientBuilder {
   @Override
   public final com.google.android.gms.common.api.Api.Client buildClient(Context context, Looper looper, com.google.android.gms.common.internal.ClientSettings settings, Object options, com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks callbacks, com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener listener) {
      return new ClearcutClient(context, looper, settings, callbacks, listener);
   }
}
