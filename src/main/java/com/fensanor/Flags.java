/*
 * Holds two boxed Boolean constants, one true and one false.
 */
package com.fensanor;

public final class Flags {
    public static final Boolean TRUE_FLAG = true;
    public static final Boolean FALSE_FLAG = false;
}
