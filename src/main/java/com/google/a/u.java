package com.google.a;

/**
 * Thrown when a JSON value does not have the expected form. Unchecked, so readers need not
 * declare it.
 */
public class u extends RuntimeException {
    public u(String message, Throwable cause) {
        super(message, cause);
    }
}
