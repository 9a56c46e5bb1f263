package com.google.android.gms.internal.clearcut;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.os.RemoteException;

import com.google.android.gms.b.f_2;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.g;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands a logger's events to the clearcut service through a ClearcutClient. Events wait until the
 * client is connected (it connects on the first event); if it cannot connect, each waiting event's
 * result is the failure's error code.
 */
public final class de
implements com.google.android.gms.b.c_2, com.google.android.gms.common.api.f_2.b_2, com.google.android.gms.common.api.f_2.c_2 {
    private final ClearcutClient ccx;
    private final List<f_2> ccy = new ArrayList<f_2>();
    private final List<ClearcutCallback> ccz = new ArrayList<ClearcutCallback>();

    private de(Context context) {
        this.ccx = new ClearcutClient(context, Looper.getMainLooper(), new com.google.android.gms.common.internal.e_2(null), this, this);
    }

    public static de bj(Context context) {
        return new de(context.getApplicationContext());
    }

    @Override
    public final synchronized g<Status> if__2(f_2 event) {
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
                this.ccz.get(i).setResult(Status.bsW);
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
    public final synchronized void onConnectionFailed(com.google.android.gms.common.b_2 result) {
        for (ClearcutCallback pending : this.ccz) {
            pending.setResult(new Status(result.getErrorCode()));
        }
        this.ccy.clear();
        this.ccz.clear();
    }
}
