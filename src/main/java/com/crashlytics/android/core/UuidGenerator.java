/*
 * Builds an uppercase hex identifier from the current time, a process-wide counter, the process id
 * and a hash of the app identifier. The constructor fills a 10-byte array in three steps and
 * formats it as four dash-separated groups, and toString returns the result. The string is kept in
 * a static field, so each new instance replaces the value that every existing instance returns.
 */
package com.crashlytics.android.core;

import android.os.Process;

import device.util.AppInfo;
import device.util.DeviceUtils;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicLong;

class UuidGenerator {
    /**
     * Shared by all instances, so two ids made in the same millisecond differ in their sequence
     * bytes; only the low 16 bits are kept.
     */
    private static final AtomicLong sequence = new AtomicLong(0);
    private static String uuid;

    // 10 bytes: 4 of seconds, 2 of milliseconds, 2 of sequence, 2 of pid; followed by a hash prefix of the app identifier.
    public UuidGenerator(AppInfo info) {
        byte[] idData = new byte[10];
        fillTimestamp(idData);
        fillSequence(idData);
        fillPid(idData);
        String appIdentifierHash = DeviceUtils.sha1(info.getAppIdentifier());
        String idHex = DeviceUtils.toHex(idData);
        // The 20 hex digits split 12-4-4: timestamp, sequence, then pid, followed by the first 12
        // hex digits of the SHA-1 hash.
        uuid = String.format(Locale.US, "%s-%s-%s-%s", idHex.substring(0, 12), idHex.substring(12, 16), idHex.subSequence(16, 20), appIdentifierHash.substring(0, 12)).toUpperCase(Locale.US);
    }

    private void fillTimestamp(byte[] id) {
        long millis = new Date().getTime();
        // Seconds are cut to their low 32 bits; milliseconds run from 0 to 999 and fit in two
        // bytes.
        byte[] secondsBits = intToBytes(millis / 1000);
        id[0] = secondsBits[0];
        id[1] = secondsBits[1];
        id[2] = secondsBits[2];
        id[3] = secondsBits[3];
        byte[] msecsBits = shortToBytes(millis % 1000);
        id[4] = msecsBits[0];
        id[5] = msecsBits[1];
    }

    private void fillSequence(byte[] id) {
        byte[] bytes = shortToBytes(sequence.incrementAndGet());
        id[6] = bytes[0];
        id[7] = bytes[1];
    }

    private void fillPid(byte[] id) {
        byte[] bytes = shortToBytes((short) Process.myPid());
        id[8] = bytes[0];
        id[9] = bytes[1];
    }

    private static byte[] intToBytes(long value) {
        ByteBuffer bb = ByteBuffer.allocate(4);
        bb.putInt((int) value);
        // Setting the order after putInt does not change bytes already written; a new ByteBuffer
        // is big-endian anyway, so 258 becomes 00 00 01 02.
        bb.order(ByteOrder.BIG_ENDIAN);
        ((Buffer) bb).position(0);
        return bb.array();
    }

    private static byte[] shortToBytes(long value) {
        ByteBuffer bb = ByteBuffer.allocate(2);
        bb.putShort((short) value);
        bb.order(ByteOrder.BIG_ENDIAN);
        ((Buffer) bb).position(0);
        return bb.array();
    }

    @Override
    public String toString() {
        return uuid;
    }
}
