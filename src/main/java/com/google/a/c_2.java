package com.google.a;

import java.lang.reflect.Field;

public final class c_2 {
  private final Field dgp;

  /**
   * This stores the field and passes it to float_ once when the wrapper is created.
   */
  public c_2(Field field) {
    this.dgp = field;
    com.google.a.b.a_2.float_(field);
  }
}
