/*
 * Packs a field number and a wire type into a protocol-buffer tag, with the field in the upper
 * bits and the type in the low three.
 */
package com.crashlytics.android.core;

final class WireFormat {
    /**
     * makeTag(1, 4) gives 8 | 4 = 12.
     */
    static final int TAG_GROUP_END = makeTag(1, 4);
    static final int TAG_GROUP_START = makeTag(1, 3);
    static final int TAG_LENGTH_DELIMITED = makeTag(3, 2);
    static final int TAG_VARINT = makeTag(2, 0);

    static int makeTag(int fieldNumber, int wireType) {
        return (fieldNumber << 3) | wireType;
    }
}
