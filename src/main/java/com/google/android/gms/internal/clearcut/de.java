package com.google.android.gms.internal.clearcut;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.os.RemoteException;

import com.google.android.gms.b.f_2;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.PendingResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands a logger's events to the clearcut service through a ClearcutClient. Events wait until the
 * client is connected (it connects on the first event); if it cannot connect, each waiting event's
 * result is the failure's error code.
 */
public final class de
implements com.google.android.gms.b.c_2, com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks, com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener {
    private final ClearcutClient ccx;
    private final List<f_2> ccy = new ArrayList<f_2>();
    private final List<ClearcutCallback> ccz = new ArrayList<ClearcutCallback>();

    private de(Context context) {
        this.ccx = new ClearcutClient(context, Looper.getMainLooper(), new com.google.android.gms.common.internal.ClientSettings(null), this, this);
    }

    public static de bj(Context context) {
        return new de(context.getApplicationContext());
    }

    @Override
    public final synchronized PendingResult<Status> if__2(f_2 event) {
        ClearcutCallback result = new ClearcutCallback();
        this.ccy.add(event);
        this.ccz.add(result);
        if (this.ccx.isConnected()) {
            this.flush();
        } else {
            this.ccx.connect();
        }
        return result;
    }

    private void flush() {
        ClearcutLoggerService service = (ClearcutLoggerService)this.ccx.getService();
        for (int i = 0; i < this.ccy.size(); ++i) {
            try {
                service.log(new StatusCallbackAdapter(this.ccz.get(i)), this.ccy.get(i));
            } catch (RemoteException e) {
                this.ccz.get(i).setResult(Status.RESULT_INTERNAL_ERROR);
            }
        }
        this.ccy.clear();
        this.ccz.clear();
    }

    @Override
    public final synchronized void onConnected(Bundle connectionHint) {
        this.flush();
    }

    @Override
    public final void onConnectionSuspended(int cause) {
    }

    @Override
    public final synchronized void onConnectionFailed(com.google.android.gms.common.ConnectionResult result) {
        for (ClearcutCallback pending : this.ccz) {
            pending.setResult(new Status(result.getErrorCode()));
        }
        this.ccy.clear();
        this.ccz.clear();
    }
}
