/*
 * Wraps a single reflected Field, refusing a null one at construction and keeping it private and
 * final.
 */
package com.google.a;

import java.lang.reflect.Field;

public final class FieldAttributes {
  private final Field field;

  /**
   * This stores the field and passes it to checkNotNull once when the wrapper is created.
   */
  public FieldAttributes(Field field) {
    this.field = field;
    com.google.gson.internal.$Gson$Preconditions.checkNotNull(field);
  }
}
