/*
 * A Runnable that blocks its thread for two seconds, then calls listener.onExpired unless
 * cancelled was set in the meantime or listener is null. An interrupt during the wait skips the
 * callback.
 */
package com.dorvetec.ohbike.session;

import com.dorvetec.ohbike.session.callback.SessionCallback;

public class DelayedAction implements Runnable {

    public SessionCallback listener;
    public boolean cancelled = false;

    public DelayedAction(SessionCallback listener) {
        this.listener  = listener;
    }

    @Override
    public void run() {

        try {
            Thread.sleep(2000);
            if (!cancelled && listener!=null){
                listener.onExpired();
            }

        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
