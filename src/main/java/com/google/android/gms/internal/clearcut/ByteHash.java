/*
 * Computes a 64-bit hash of a whole byte array, choosing one of seven mixing paths by length:
 * empty, 1–3, 4–7, 8–16, 17–32, 33–64, and more than 64 bytes. Short inputs read a few words from
 * both ends, overlapping where needed, and fold them with hashMix. Longer inputs run a loop that
 * keeps its state in x, y, z and two long pairs, which weakHashLen32WithSeeds refreshes for each
 * 64-byte block, then finish over the final 64 bytes. Every multi-byte read goes through
 * readLongLE or readIntLE, so the result doesn't depend on the platform's byte order.
 */
package com.google.android.gms.internal.clearcut;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class ByteHash {
    /**
     * Assembles four bytes starting at offset into an int, with the lowest address in the low
     * byte, so bytes 01 02 03 04 give 0x04030201. Callers mask the result with 0xFFFFFFFFL to use
     * it as an unsigned 32-bit value.
     */
    private static int readIntLE(byte[] bytes, int offset) {
        return (bytes[offset + 0] & 0xFF | (bytes[offset + 1] & 0xFF) << 8 | (bytes[offset + 2] & 0xFF) << 16 | (bytes[offset + 3] & 0xFF) << 24) & 0xFFFFFFFF;
    }

    /**
     * Reads eight bytes at offset as a little-endian long. wrap puts the buffer position at offset
     * and throws IndexOutOfBoundsException when fewer than eight bytes remain, so every caller
     * must keep offset at or below length - 8.
     */
    private static long readLongLE(byte[] bytes, int offset) {
        ByteBuffer byteBuffer = ByteBuffer.wrap(bytes, offset, 8);
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
        return byteBuffer.getLong();
    }

    /**
     * Folds the 32 bytes starting at offset with two seeds into the two-element array out. The
     * long-input loop uses these arrays as its running state pairs.
     */
    private static void weakHashLen32WithSeeds(byte[] bytes, int offset, long seedA, long seedB, long[] out) {
        long first = ByteHash.readLongLE(bytes, offset + 0);
        long second = ByteHash.readLongLE(bytes, offset + 8);
        long third = ByteHash.readLongLE(bytes, offset + 16);
        long fourth = ByteHash.readLongLE(bytes, offset + 24);
        long sum = first + seedA;
        // Java evaluates the left rotation before the compound assignment. The first rotation
        // therefore sees sum as first + seedA, and sum holds first + seedA + second + third
        // afterwards; reordering these operands would change the hash.
        long mixed = Long.rotateRight(seedB + sum + fourth, 21) + Long.rotateRight(sum += second + third, 44);
        out[0] = sum + fourth;
        // The bracketed term re-adds the original sum, because sum itself was advanced on the line
        // above.
        out[1] = mixed + (first + seedA);
    }

    /**
     * Combines two longs by xor, multiply and a 47-bit xor-shift, done twice. Most callers derive
     * mul from the input length, so inputs of different lengths diverge.
     */
    private static long hashMix(long u, long v, long mul) {
        long mixed = (u ^ v) * mul;
        u = (mixed ^ mixed >>> 47 ^ v) * mul;
        return (u ^ u >>> 47) * mul;
    }

    /**
     * Computes a 64-bit hash over all bytes of the array.
     */
    public static long hash64(byte[] bytes) {
        int length = bytes.length;
        if (length < 0 || length > bytes.length) {
            throw new IndexOutOfBoundsException(new StringBuilder(67).append("Out of bound index with offput: 0 and length: ").append(length).toString());
        }
        if (length <= 32) {
            if (length <= 16) {
                // From 8 to 16 bytes the first and last eight bytes are read, and they overlap
                // below 16; with length 12 they cover bytes 0–7 and 4–11.
                if (length >= 8) {
                    long mul = (length << 1) + -7286425919675154353L;
                    long first = ByteHash.readLongLE(bytes, 0) + -7286425919675154353L;
                    long last = ByteHash.readLongLE(bytes, length - 8);
                    return ByteHash.hashMix(Long.rotateRight(last, 37) * mul + first, (Long.rotateRight(first, 25) + last) * mul, mul);
                }
                // From 4 to 7 bytes the first and last four bytes are read as unsigned ints. The
                // first word is shifted left by three and length is added, so inputs whose words
                // match but whose lengths differ still diverge.
                if (length >= 4) {
                    return ByteHash.hashMix(((ByteHash.readIntLE(bytes, 0) & 0xFFFFFFFFL) << 3) + length,
                            ByteHash.readIntLE(bytes, length - 4) & 0xFFFFFFFFL, (length << 1) + -7286425919675154353L);
                }
                // From 1 to 3 bytes the first, middle (index length >> 1) and last bytes are read;
                // for length 1 all three indexes are 0, for length 3 they are 0, 1 and 2.
                if (length > 0) {
                    long mixed = ((bytes[0] & 0xFF) + ((bytes[length >> 1] & 0xFF) << 8)) * -7286425919675154353L
                            ^ (length + ((bytes[length - 1] & 0xFF) << 2)) * -4348849565147123417L;
                    return (mixed ^ mixed >>> 47) * -7286425919675154353L;
                }
                // Empty input returns the fixed constant unchanged.
                return -7286425919675154353L;
            }
            // From 17 to 32 bytes the words at offsets 0, 8, length - 8 and length - 16 are read,
            // so length 20 reads from 0, 8, 12 and 4, overlapping in the middle.
            long mul = (length << 1) + -7286425919675154353L;
            long first = ByteHash.readLongLE(bytes, 0) * -5435081209227447693L;
            long second = ByteHash.readLongLE(bytes, 8);
            long last = ByteHash.readLongLE(bytes, length - 8) * mul;
            long secondLast = ByteHash.readLongLE(bytes, length - 16) * -7286425919675154353L;
            return ByteHash.hashMix(Long.rotateRight(first + second, 43) + Long.rotateRight(last, 30) + secondLast,
                    first + Long.rotateRight(second + -7286425919675154353L, 18) + last, mul);
        }
        // From 33 to 64 bytes the 17-to-32 computation, with the first word scaled by a different
        // multiplier, gives headHash. Then the words at 16, 24, length - 32 and length - 24 are
        // folded in; for length 40 these extra reads start at 16, 24, 8 and 16.
        if (length <= 64) {
            long mul = (length << 1) + -7286425919675154353L;
            long first = ByteHash.readLongLE(bytes, 0) * -7286425919675154353L;
            long second = ByteHash.readLongLE(bytes, 8);
            long last = ByteHash.readLongLE(bytes, length - 8) * mul;
            long secondLast = ByteHash.readLongLE(bytes, length - 16) * -7286425919675154353L;
            long headMixed = Long.rotateRight(first + second, 43) + Long.rotateRight(last, 30) + secondLast;
            long headHash = ByteHash.hashMix(headMixed, Long.rotateRight(-7286425919675154353L + second, 18) + first + last, mul);
            long third = ByteHash.readLongLE(bytes, 16) * mul;
            long fourth = ByteHash.readLongLE(bytes, 24);
            long tailMixed = (headMixed + ByteHash.readLongLE(bytes, length - 32)) * mul;
            return ByteHash.hashMix((headHash + ByteHash.readLongLE(bytes, length - 24)) * mul
                    + (Long.rotateRight(third + fourth, 43) + Long.rotateRight(tailMixed, 30)),
                    third + Long.rotateRight(fourth + first, 18) + tailMixed, mul);
        }
        // More than 64 bytes: x, y, z, pairV and pairW form the running state, and both pairs
        // start at zero.
        long x = 2480279821605975764L;
        long y = 1390051526045402406L;
        long[] pairV = new long[2];
        long[] pairW = new long[2];
        long z = ByteHash.readLongLE(bytes, 0) + 95310865018149119L;
        // Decrementing first makes end the largest multiple of 64 strictly below the original
        // length, and makes lastOffset equal the original length - 64. For 100 bytes this gives
        // 99, end 64, remainder 35, lastOffset 36. For 128 bytes it gives end 64 and lastOffset
        // 64, so an exact multiple takes no extra round.
        length--;
        int end = length / 64 << 6;
        int remainder = length & 0x3F;
        int lastOffset = end + remainder - 63;
        int offset = 0;
        // Each pass consumes one 64-byte block starting at offset. The length is at least 64 after
        // the decrement, so end is at least 64 and the body runs at least once.
        while (true) {
            // Words at offsets 8, 48, 40 and 16 of the block are read directly. The two
            // weakHashLen32WithSeeds calls refresh pairV from bytes 0–31 and pairW from bytes
            // 32–63.
            long xRound = Long.rotateRight(z + x + pairV[0] + ByteHash.readLongLE(bytes, offset + 8), 37) * -5435081209227447693L;
            long yRound = Long.rotateRight(x + pairV[1] + ByteHash.readLongLE(bytes, offset + 48), 42) * -5435081209227447693L;
            long mixed = xRound ^ pairW[1];
            x = yRound + (pairV[0] + ByteHash.readLongLE(bytes, offset + 40));
            z = Long.rotateRight(y + pairW[0], 33) * -5435081209227447693L;
            ByteHash.weakHashLen32WithSeeds(bytes, offset, pairV[1] * -5435081209227447693L, mixed + pairW[0], pairV);
            ByteHash.weakHashLen32WithSeeds(bytes, offset + 32, z + pairW[1], x + ByteHash.readLongLE(bytes, offset + 16), pairW);
            offset += 64;
            // The exit check comes before y = mixed, so on the last block the code below uses
            // mixed directly and never copies it into y.
            if (offset == end) {
                // final round over the last 64 bytes of the input
                long mul = -5435081209227447693L + ((0xFFL & mixed) << 1);
                // remainder is folded into the state before the final block. That block may
                // overlap blocks already consumed: for 100 bytes it covers 36–99 after the loop
                // covered 0–63.
                pairW[0] += (long)remainder;
                pairV[0] += pairW[0];
                pairW[0] += pairV[0];
                long finalX = Long.rotateRight(z + x + pairV[0] + ByteHash.readLongLE(bytes, lastOffset + 8), 37) * mul;
                long finalY = Long.rotateRight(x + pairV[1] + ByteHash.readLongLE(bytes, lastOffset + 48), 42) * mul;
                long mixedX = finalX ^ pairW[1] * 9L;
                long mixedY = finalY + (pairV[0] * 9L + ByteHash.readLongLE(bytes, lastOffset + 40));
                long mixedZ = Long.rotateRight(mixed + pairW[0], 33) * mul;
                ByteHash.weakHashLen32WithSeeds(bytes, lastOffset, pairV[1] * mul, mixedX + pairW[0], pairV);
                ByteHash.weakHashLen32WithSeeds(bytes, lastOffset + 32, pairW[1] + mixedZ, mixedY + ByteHash.readLongLE(bytes, lastOffset + 16), pairW);
                // A hashMix over each pair, together with the final x, y and z values, is merged
                // by one last hashMix with the same mul.
                return ByteHash.hashMix(ByteHash.hashMix(pairV[0], pairW[0], mul) + (mixedY ^ mixedY >>> 47) * -4348849565147123417L + mixedX,
                        ByteHash.hashMix(pairV[1], pairW[1], mul) + mixedZ, mul);
            }
            y = mixed;
        }
    }
}
