/*
 * Keeps two parallel lists, each event at index i paired with the ClearcutCallback made for it at
 * the same index, and every public method that touches them is synchronized on this object.
 * logEvent either sends at once or asks the client to connect; onConnected then drains both lists
 * through flush, and onConnectionFailed completes and drops every queued entry. flush is private
 * and runs only while the lock is held.
 */
package com.google.android.gms.internal.clearcut;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.os.RemoteException;

import com.google.android.gms.b.LogEventParcelable;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.PendingResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands a logger's events to the clearcut service through a ClearcutClient. Events wait until the
 * client is connected (it connects on the first event); if it cannot connect, each waiting event's
 * result is the failure's error code.
 */
public final class ClearcutLoggerApiImpl
implements com.google.android.gms.b.ClearcutLoggerApi, com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks, com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener {
    private final ClearcutClient client;
    private final List<LogEventParcelable> pendingEvents = new ArrayList<LogEventParcelable>();
    private final List<ClearcutCallback> pendingResults = new ArrayList<ClearcutCallback>();

    private ClearcutLoggerApiImpl(Context context) {
        // The application context comes from create, callbacks run on the main looper, and this
        // object is both the connection listener and the failure listener.
        this.client = new ClearcutClient(context, Looper.getMainLooper(), new com.google.android.gms.common.internal.ClientSettings(null), this, this);
    }

    public static ClearcutLoggerApiImpl create(Context context) {
        return new ClearcutLoggerApiImpl(context.getApplicationContext());
    }

    @Override
    public final synchronized PendingResult<Status> logEvent(LogEventParcelable event) {
        ClearcutCallback result = new ClearcutCallback();
        this.pendingEvents.add(event);
        this.pendingResults.add(result);
        if (this.client.isConnected()) {
            this.flush();
        } else {
            this.client.connect();
        }
        return result;
    }

    private void flush() {
        ClearcutLoggerService service = (ClearcutLoggerService)this.client.getService();
        // Indexing both lists by the same i keeps each event paired with the callback created for
        // it in logEvent.
        for (int i = 0; i < this.pendingEvents.size(); ++i) {
            try {
                service.log(new StatusCallbackAdapter(this.pendingResults.get(i)), this.pendingEvents.get(i));
            } catch (RemoteException e) {
                // A failed send marks only that event's result as an internal error; the loop
                // carries on with the remaining events.
                this.pendingResults.get(i).setResult(Status.RESULT_INTERNAL_ERROR);
            }
        }
        // Clearing after the loop means events already sent are not sent again on a later connect.
        this.pendingEvents.clear();
        this.pendingResults.clear();
    }

    @Override
    public final synchronized void onConnected(Bundle connectionHint) {
        this.flush();
    }

    /**
     * Nothing is done on suspension; later events queue up because isConnected is false, and
     * logEvent calls connect again.
     */
    @Override
    public final void onConnectionSuspended(int cause) {
    }

    @Override
    public final synchronized void onConnectionFailed(com.google.android.gms.common.ConnectionResult result) {
        for (ClearcutCallback pending : this.pendingResults) {
            pending.setResult(new Status(result.getErrorCode()));
        }
        this.pendingEvents.clear();
        this.pendingResults.clear();
    }
}
