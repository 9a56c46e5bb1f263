package com.dorvetec.ohbike.model;

/**
 * Payment settings of the session.
 */
public class PaymentInfo {
}
