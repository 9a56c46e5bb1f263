/*
 * Base class for payment launchers: it holds the StatusCallback that subclasses report SDK states
 * to, and its startPayment does nothing.
 */
package com.dorvetec.ohbike.payment;

import android.app.Activity;

public class PaymentLauncher {

    protected StatusCallback callback;

    /**
     * Replaces any callback set earlier; subclasses read the field when a state change arrives.
     */
    public void OnStatusCallback(StatusCallback Callback){
        callback = Callback;
    }

    public void startPayment(final String accessCode, final String merchantId, final double amount, final String redirectUrl,
                             final String orderId,String currency, Activity activity){}
}
