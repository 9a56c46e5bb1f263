// Stand-in for Google Play services' Task (not served): a finished result handed to listeners on the main Looper.
package com.google.android.gms.f;

import android.os.Handler;
import android.os.Looper;

/**
 * The work is done when the task is made, so a task is complete from the start: a success
 * listener added with addOnSuccessListener is called on the main Looper with the result, and never for a failed
 * task.
 */
public final class Task {
    private final Object result;
    private final Exception exception;

    private Task(Object result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    public static Task forResult(Object result) {
        return new Task(result, null);
    }

    public static Task forException(Exception exception) {
        return new Task(null, exception);
    }

    /**
     * Unlike Play services' Task, which also has failure and completion listeners, this one only
     * reports success; the stored exception only holds the callback back.
     */
    public Task addOnSuccessListener(final OnSuccessListener listener) {
        if (exception == null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onSuccess(result);
                }
            });
        }
        return this;
    }
}
