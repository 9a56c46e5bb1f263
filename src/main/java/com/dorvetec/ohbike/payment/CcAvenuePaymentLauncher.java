package com.dorvetec.ohbike.payment;

import android.app.Activity;
import android.content.Intent;

import java.text.SimpleDateFormat;
import java.util.Date;

import mumbai.dev.sdkdubai.PaymentOptions;
import mumbai.dev.sdkdubai.a_2;
import mumbai.dev.sdkdubai.c_2;
import mumbai.dev.sdkdubai.e_2;
import mumbai.dev.sdkdubai.k;
import mumbai.dev.sdkdubai.l;

public class CcAvenuePaymentLauncher extends PaymentLauncher {

    @Override
    public void startPayment(final String accessCode, final String merchantId, final double amount, final String redirectUrl,
                             final String orderId,String currency,final Activity activity) {

        e_2 order = new e_2();
        order.jY(accessCode);
        order.jZ(merchantId);
        order.ka("");
        order.kc(String.valueOf(amount));
        order.kd(redirectUrl);
        order.ke(redirectUrl);
        order.kf("https://payment.example/ccavenue/getrsa.aspx");
        order.kb(orderId);
        order.kg(String.valueOf(currency));
        order.cM(false);
        order.cN(false);
        order.km("");
        order.kh("");
        order.ki("");
        order.kj("");
        order.kk("");
        order.kl("");

        // billing details
        a_2 customer = new a_2();
        customer.setName("");
        customer.setAddress("");
        customer.setCountry("");
        customer.jT("");
        customer.jS("");
        customer.jU("");
        customer.jV("");

        // shipping details
        k address2 = new k();
        address2.setName("");
        address2.setAddress("");
        address2.setCountry("");
        address2.jT("");
        address2.jS("");
        address2.jU("");

        l info = new l();
        info.kv("ONDEMAND");
        info.kw("");
        info.kx(new SimpleDateFormat("yyyy-MM-dd").format(new Date()));

        // forwards the SDK's payment state to the registered callback
        c_2.aCp().do__2(new c_2.a_2() {
            @Override
            public void HI() {
                String state = c_2.aCp().getState();
                callback.OnStatusCallback(state);
            }
        });

        Intent intent = new Intent(activity, PaymentOptions.class);
        intent.putExtra("merchant", order);
        intent.putExtra("billing", customer);
        intent.putExtra("shipping", address2);
        intent.putExtra("standard instructions", info);
        activity.startActivity(intent);
    }
}
