/*
 * Checks that LiteMessage.toByteArray writes a LogRequest with four set fields to the expected
 * wire bytes, and that getSerializedSize agrees with the byte count.
 */
package com.google.android.gms.internal.clearcut;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class LogRequestTest {
    /** Set fields only, in field order: varint time, payload bytes, zigzag zone offset, bool. */
    @Test
    public void encodesTheSetFieldsInWireFormat() {
        LogRequest request = new LogRequest();
        request.eventTimeMs = 300L;
        request.extraPayload = new byte[] {7};
        // A negative offset exercises zigzag encoding. A plain varint of a negative value would
        // take ten bytes.
        request.timezoneOffsetSeconds = -3600L;
        request.sendEnabled = true;

        byte[] bytes = LiteMessage.toByteArray(request);

        assertArrayEquals(new byte[] {0x08, (byte) 0xAC, 0x02, 0x32, 0x01, 0x07, 0x78, (byte) 0x9F, 0x38, (byte) 0xC8, 0x01, 0x01}, bytes);
        // The computed size must match the written length, 12 bytes here.
        assertEquals(bytes.length, request.getSerializedSize());
    }
}
