/*
 * Extends IOException, so the IOException handler in toByteArray catches it along with write
 * failures.
 */
package com.google.android.gms.internal.clearcut;

import java.io.IOException;

/**
 * Encoded message data that cannot be taken apart.
 */
public class ProtoReadException extends IOException {
    public ProtoReadException(String message) {
        super(message);
    }
}
