/*
 * Checks ByteHash.hash64 against known Fingerprint64 values for inputs of chosen lengths, all
 * built from one fixed byte pattern.
 */
package com.google.android.gms.internal.clearcut;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ByteHashTest {
    private static byte[] bytes(int length) {
        byte[] bytes = new byte[length];
        for (int i = 0; i < length; i++) {
            // Byte i is i*7+3 cut to 8 bits, so bytes(3) is {3, 10, 17}.
            bytes[i] = (byte) (i * 7 + 3);
        }
        return bytes;
    }

    /** One length for each path, and the 64-byte-multiple edge; values from another FarmHash Fingerprint64 implementation. */
    @Test
    public void hashesEveryLengthClassAsFingerprint64() {
        // 0 is the empty input, and 3, 5 and 12 take the short paths up to 16 bytes. 20 and 40
        // take the 17 to 32 and 33 to 64 byte paths, and 100, 128 and 193 run the loop over
        // 64-byte blocks.
        int[] lengths = {0, 3, 5, 12, 20, 40, 100, 128, 193};
        long[] expected = {-7286425919675154353L, 4662423180930907492L, 1540533402979949747L, 567769801253413308L,
                9055401396212531348L, -5505514615624852678L, -7054955405907715320L, 7379187116787024497L,
                -7343270202746539338L};
        for (int i = 0; i < lengths.length; i++) {
            // The message names the length, so a failure shows which path broke.
            assertEquals("length " + lengths[i], expected[i], ByteHash.hash64(bytes(lengths[i])));
        }
    }
}
