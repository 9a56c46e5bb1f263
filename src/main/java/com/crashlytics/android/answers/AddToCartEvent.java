/*
 * Event whose getEventType reports the fixed name addToCart; MICROS_MULTIPLIER holds one million
 * as a BigDecimal.
 */
package com.crashlytics.android.answers;

import java.math.BigDecimal;

/** Logs an ecommerce addToCart event. */
public class AddToCartEvent extends AnswersEvent<AddToCartEvent> {

  static final BigDecimal MICROS_MULTIPLIER = BigDecimal.valueOf(1000000L);

  @Override
  String getEventType() {
    return "addToCart";
  }
}
