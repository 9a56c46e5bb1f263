/*
 * Declares the two skip tests, one per field and one per class, that an exclusion policy supplies.
 */
package com.google.a;

/**
 * This defines two boolean checks: one on a FieldAttributes field wrapper and one on a class.
 */
public interface ExclusionStrategy {

    public boolean shouldSkipField(FieldAttributes attributes);

    public boolean shouldSkipClass(Class<?> clazz);
}
