package com.google.a;

/**
 * This defines two boolean checks: one on a c_2 field wrapper and one on a class.
 */
public interface b_2 {

    public boolean do__2(c_2 attributes);

    public boolean J(Class<?> clazz);
}
