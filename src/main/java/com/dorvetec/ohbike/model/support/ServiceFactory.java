/*
 * Supplies the payment launcher: each call to createSupportService returns a new
 * CcAvenuePaymentLauncher.
 */
package com.dorvetec.ohbike.model.support;

import com.dorvetec.ohbike.payment.CcAvenuePaymentLauncher;
import com.dorvetec.ohbike.payment.PaymentLauncher;

public class ServiceFactory {
    public static PaymentLauncher createSupportService() {
            return new CcAvenuePaymentLauncher();
    }
}
