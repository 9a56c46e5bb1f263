package com.google.a;

import java.lang.reflect.Field;

public interface e_2 {
  /**
   * This maps a reflected field to a string.
   */
  public String for_(Field field);
}
