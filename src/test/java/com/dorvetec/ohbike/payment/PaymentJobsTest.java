/*
 * Checks that payment bridge calls open the PaymentOptions screen with details from the backend,
 * and that the screen's outcome reaches the page as paymentFailure or paymentSucess. Each test
 * starts the payment, builds the screen from the intent that was started, and lets queued work run
 * before it reads the recorded page calls.
 */
package com.dorvetec.ohbike.payment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dorvetec.ohbike.wxapi.WXEntryActivity;

import mumbai.dev.sdkdubai.PaymentOptions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.Page;
import standin.Phone;

@RunWith(RobolectricTestRunner.class)
public class PaymentJobsTest {

    /**
     * Waits up to 5000 ms for the next started activity and fails unless it is the PaymentOptions
     * screen.
     */
    private static Intent paymentScreen(WXEntryActivity main) {
        Intent[] started = new Intent[1];
        assertTrue(Phone.waitFor(() -> (started[0] = shadowOf(main).getNextStartedActivity()) != null, 5000));
        assertEquals(PaymentOptions.class.getName(), started[0].getComponent().getClassName());
        return started[0];
    }

    @Test
    public void cardPaymentOpensTheScreenWithBackendDetailsAndReportsItsState() {
        WXEntryActivity main = Phone.startMain();
        // Clears the recorded merchant and any queued result, so nothing from an earlier test
        // leaks in.
        PaymentOptions.reset();
        main.new PageInterface().startPayment(12.5, "card", "normal");
        Intent intent = paymentScreen(main);
        // Building the activity with the started intent is what makes it record the merchant
        // details read below.
        Robolectric.buildActivity(PaymentOptions.class, intent).setup();
        assertEquals("LOCALACCESS", PaymentOptions.getLastMerchant().getAccessCode());
        assertEquals("12.5", PaymentOptions.getLastMerchant().getAmount());
        // The order id comes from the backend and begins with "R".
        assertTrue(PaymentOptions.getLastMerchant().getOrderId().startsWith("R"));
        Phone.run(200);
        // nothing was paid: the page hears the failure
        assertEquals(1, Page.get().callsOf("paymentFailure").size());
        assertTrue(Page.get().callsOf("paymentSucess").isEmpty());

        // Queues the result the next payment screen reports; without one, the screen reports
        // failure.
        PaymentOptions.setNextResult("{\"status\":\"success\",\"order_id\":\"R1\"}");
        main.new PageInterface().startVipPayment(30, "card", "vip", 2);
        Robolectric.buildActivity(PaymentOptions.class, paymentScreen(main)).setup();
        Phone.run(200);
        assertEquals(1, Page.get().callsOf("paymentSucess").size());
    }

    @Test
    public void rechargeOrderReachesThePage() {
        Phone.startMain();
        // The recharge order is sent to the page through showExchangePanel, carrying the amount
        // 20.
        Page.get().bridge().recharge("card", 20, "normal");
        assertTrue(Phone.waitFor(() -> !Page.get().callsOf("showExchangePanel").isEmpty(), 5000));
        assertTrue(Page.get().callsOf("showExchangePanel").get(0).contains("\"amount\":20"));
    }
}
