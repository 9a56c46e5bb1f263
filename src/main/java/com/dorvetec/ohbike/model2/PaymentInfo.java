package com.dorvetec.ohbike.model2;

/**
 * Payment settings of the session.
 */
public class PaymentInfo {
}
