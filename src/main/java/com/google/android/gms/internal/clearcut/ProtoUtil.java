/*
 * Static helpers kept beside ProtoWriter; WriteException carries the write position and the buffer
 * length when space runs out.
 */
package com.google.android.gms.internal.clearcut;

import java.io.IOException;

/**
 * Sizes of the group-encoded extension fields, and the error for a buffer that is too small.
 */
public final class ProtoUtil {
    private ProtoUtil() {
    }

    /** A start tag, the group's encoded body, an end tag. */
    public static int computeExtensionSize(int fieldNumber, ClientMessages.Group group) {
        // The start and end tags share a field number, so their sizes match: field 16 with a
        // 5-byte body gives 2*2+5 = 9.
        return 2 * ProtoWriter.computeTagSize(fieldNumber) + group.body.length;
    }

    public static class WriteException extends IOException {
        WriteException(int position, int limit) {
            super("Out of space: position " + position + ", limit " + limit);
        }
    }
}
