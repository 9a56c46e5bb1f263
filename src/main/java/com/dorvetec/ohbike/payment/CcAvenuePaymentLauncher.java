/*
 * Starts a hosted card payment through the imported payment SDK. It fills MerchantDetails with
 * access code, merchant id, amount, order, currency, redirect URL and RSA key URL. It adds empty
 * billing and shipping addresses and on-demand standing instructions that start today. It then
 * registers a listener on the PaymentState singleton and opens the SDK's PaymentOptions screen
 * with these objects as extras. State changes flow back through the callback held by
 * PaymentLauncher.
 */
package com.dorvetec.ohbike.payment;

import android.app.Activity;
import android.content.Intent;

import java.text.SimpleDateFormat;
import java.util.Date;

import mumbai.dev.sdkdubai.BillingAddress;
import mumbai.dev.sdkdubai.MerchantDetails;
import mumbai.dev.sdkdubai.PaymentOptions;
import mumbai.dev.sdkdubai.PaymentState;
import mumbai.dev.sdkdubai.ShippingAddress;
import mumbai.dev.sdkdubai.StandardInstructions;

public class CcAvenuePaymentLauncher extends PaymentLauncher {

    @Override
    public void startPayment(final String accessCode, final String merchantId, final double amount, final String redirectUrl,
                             final String orderId,String currency,final Activity activity) {

        MerchantDetails order = new MerchantDetails();
        order.setAccessCode(accessCode);
        order.setMerchantId(merchantId);
        order.ka("");
        // The text comes from String.valueOf(double), so 150 becomes "150.0" and 1e7 becomes
        // "1.0E7".
        order.setAmount(String.valueOf(amount));
        order.setRedirectUrl(redirectUrl);
        order.ke(redirectUrl);
        order.setRsaKeyUrl("https://payment.example/ccavenue/getrsa.aspx");
        order.setOrderId(orderId);
        // currency is a String, so this resolves to String.valueOf(Object), and a null currency
        // becomes the text "null".
        order.setCurrency(String.valueOf(currency));
        order.cM(false);
        order.cN(false);
        order.km("");
        order.kh("");
        order.ki("");
        order.kj("");
        order.kk("");
        order.kl("");

        // billing details
        BillingAddress customer = new BillingAddress();
        customer.setName("");
        customer.setAddress("");
        customer.setCountry("");
        customer.jT("");
        customer.jS("");
        customer.jU("");
        customer.jV("");

        // shipping details
        ShippingAddress shipping = new ShippingAddress();
        shipping.setName("");
        shipping.setAddress("");
        shipping.setCountry("");
        shipping.jT("");
        shipping.jS("");
        shipping.jU("");

        StandardInstructions info = new StandardInstructions();
        info.setType("ONDEMAND");
        info.kw("");
        // Today's date in the device's default time zone, as yyyy-MM-dd.
        info.setStartDate(new SimpleDateFormat("yyyy-MM-dd").format(new Date()));

        // forwards the SDK's payment state to the registered callback
        PaymentState.getInstance().setListener(new PaymentState.Listener() {
            @Override
            public void onStateChanged() {
                String state = PaymentState.getInstance().getState();
                callback.OnStatusCallback(state);
            }
        });

        Intent intent = new Intent(activity, PaymentOptions.class);
        intent.putExtra("merchant", order);
        intent.putExtra("billing", customer);
        intent.putExtra("shipping", shipping);
        intent.putExtra("standard instructions", info);
        // Returns straight after launching, so the outcome arrives only through the listener
        // above.
        activity.startActivity(intent);
    }
}
