/*
 * A GmsClient subclass that tells the base client how to reach the phenotype service: the start
 * action, the descriptor it must match, the minimum version, and how a returned binder becomes an
 * IPhenotypeService.
 */
package com.google.android.gms.internal.j;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

/**
 * A client for the Phenotype API.
 */
public final class PhenotypeClientImpl extends com.google.android.gms.common.internal.GmsClient {

  public PhenotypeClientImpl(Context context, Looper looper, com.google.android.gms.common.internal.ClientSettings settings,
      com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks connectionListener,
      com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener failureListener) {
    super(context, looper, 51, settings, connectionListener, failureListener);
  }

  @Override
  protected final String getStartServiceAction() {
    // The intent action string the base client uses to start the service.
    return "com.google.android.gms.phenotype.service.START";
  }

  @Override
  protected final String getServiceDescriptor() {
    // The same literal appears in createServiceInterface and PhenotypeServiceProxy, so all three
    // must change together.
    return "com.google.android.gms.phenotype.internal.IPhenotypeService";
  }

  @Override
  public final int getMinApkVersion() {
    return 11925000;
  }

  @Override
  protected final IInterface createServiceInterface(IBinder binder) {
    // A null binder gives a null interface rather than a proxy.
    if (binder == null) {
      return null;
    }
    // The descriptor must match the one getServiceDescriptor returns, or a same-process service is never found
    // locally.
    IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.phenotype.internal.IPhenotypeService");
    // A same-process implementation is used directly; otherwise the binder is wrapped in a PhenotypeServiceProxy
    // proxy.
    return (localInterface instanceof IPhenotypeService) ? localInterface : new PhenotypeServiceProxy(binder);
  }
}
