/*
 * Contract for choosing the name that a reflected field is given.
 */
package com.google.a;

import java.lang.reflect.Field;

public interface FieldNamingStrategy {
  /**
   * This maps a reflected field to a string.
   */
  public String translateName(Field field);
}
