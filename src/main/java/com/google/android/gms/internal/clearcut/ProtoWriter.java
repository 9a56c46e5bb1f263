/*
 * Serializes in one forward pass into an array the caller has sized: position only moves forward,
 * and every write checks the remaining space first, throwing ProtoUtil.WriteException instead of
 * growing the buffer. The static compute methods mirror the write methods, so callers can size the
 * array exactly beforehand, as LiteMessage.toByteArray does.
 */
package com.google.android.gms.internal.clearcut;

import java.nio.charset.StandardCharsets;

/**
 * Writes fields in the protocol buffer wire format into a byte array of fixed size. A tag is the
 * field number shifted left by 3 with the wire type in the low bits (0 varint, 2 length-delimited,
 * 3 and 4 group start and end); varints carry 7 bits a byte, low bits first, the high bit set on
 * every byte but the last.
 */
public final class ProtoWriter {
    private final byte[] buffer;
    private int position;

    public ProtoWriter(byte[] buffer) {
        this.buffer = buffer;
        this.position = 0;
    }

    public static int computeTagSize(int fieldNumber) {
        // The wire type is left out because it fits in the low three bits and never changes the
        // varint length; field 15 gives 120, one byte, and field 16 gives 128, two bytes.
        return computeUInt64SizeNoTag(fieldNumber << 3);
    }

    /** A negative int is sign-extended to 64 bits, so it always takes 10 bytes. */
    public static int computeInt32SizeNoTag(int value) {
        return value >= 0 ? computeUInt64SizeNoTag(value) : 10;
    }

    public static int computeUInt64SizeNoTag(long value) {
        int size = 1;
        // Each further 7-bit group adds a byte; 300 needs 9 bits, so it takes 2 bytes.
        while ((value & ~0x7FL) != 0L) {
            value >>>= 7;
            size++;
        }
        return size;
    }

    public static int computeInt64Size(int fieldNumber, long value) {
        return computeTagSize(fieldNumber) + computeUInt64SizeNoTag(value);
    }

    public static int computeStringSize(int fieldNumber, String value) {
        // Sizes the UTF-8 bytes rather than the char count, matching writeString.
        return computeBytesSize(fieldNumber, value.getBytes(StandardCharsets.UTF_8));
    }

    public static int computeBytesSize(int fieldNumber, byte[] value) {
        return computeTagSize(fieldNumber) + computeUInt64SizeNoTag(value.length) + value.length;
    }

    public static int computeMessageSize(int fieldNumber, LiteMessage message) {
        int size = message.getSerializedSize();
        return computeTagSize(fieldNumber) + computeUInt64SizeNoTag(size) + size;
    }

    /** Maps signed to unsigned so small magnitudes stay short: 0, -1, 1, -2 give 0, 1, 2, 3. */
    public static long encodeZigZag64(long value) {
        // Trace for -2: shifting left gives -4, the arithmetic shift gives all ones (-1), and -4
        // XOR -1 is 3.
        return (value << 1) ^ (value >> 63);
    }

    public void writeTag(int fieldNumber, int wireType) throws ProtoUtil.WriteException {
        writeUInt64NoTag((fieldNumber << 3) | wireType);
    }

    public void writeInt32(int fieldNumber, int value) throws ProtoUtil.WriteException {
        writeTag(fieldNumber, 0);
        // The int widens to a sign-extended long, so a negative value writes 10 bytes, as
        // computeInt32SizeNoTag counts.
        writeUInt64NoTag(value);
    }

    public void writeInt64(int fieldNumber, long value) throws ProtoUtil.WriteException {
        writeTag(fieldNumber, 0);
        writeUInt64NoTag(value);
    }

    public void writeBool(int fieldNumber, boolean value) throws ProtoUtil.WriteException {
        writeTag(fieldNumber, 0);
        // A bool varint is always 0 or 1, so one raw byte is enough.
        writeRawByte(value ? 1 : 0);
    }

    public void writeString(int fieldNumber, String value) throws ProtoUtil.WriteException {
        writeBytes(fieldNumber, value.getBytes(StandardCharsets.UTF_8));
    }

    public void writeBytes(int fieldNumber, byte[] value) throws ProtoUtil.WriteException {
        writeTag(fieldNumber, 2);
        writeUInt64NoTag(value.length);
        writeRawBytes(value);
    }

    /** Uses the size the message's last getSerializedSize gave, as computeMessageSize did. */
    public void writeMessage(int fieldNumber, LiteMessage message) throws ProtoUtil.WriteException, ProtoReadException {
        writeTag(fieldNumber, 2);
        // The message must not change between its size pass and this write, or the length prefix
        // disagrees with the bytes writeTo emits.
        writeUInt64NoTag(message.cachedSize < 0 ? message.getSerializedSize() : message.cachedSize);
        message.writeTo(this);
    }

    public void writeGroup(int fieldNumber, ClientMessages.Group group) throws ProtoUtil.WriteException {
        writeTag(fieldNumber, 3);
        // Group bodies get no length prefix; the end tag, with wire type 4, closes them.
        writeRawBytes(group.body);
        writeTag(fieldNumber, 4);
    }

    public void writeUInt64NoTag(long value) throws ProtoUtil.WriteException {
        while ((value & ~0x7FL) != 0L) {
            // Example: 300 writes 0xAC (low seven bits 0x2C plus the continuation bit) and then
            // 0x02.
            writeRawByte((int)((value & 0x7F) | 0x80));
            value >>>= 7;
        }
        writeRawByte((int)value);
    }

    void writeRawBytes(byte[] value) throws ProtoUtil.WriteException {
        // Checking before the copy means this call writes nothing when it fails, though earlier
        // writes of the same field stay.
        if (this.buffer.length - this.position < value.length) {
            throw new ProtoUtil.WriteException(this.position, this.buffer.length);
        }
        System.arraycopy(value, 0, this.buffer, this.position, value.length);
        this.position += value.length;
    }

    private void writeRawByte(int value) throws ProtoUtil.WriteException {
        if (this.position == this.buffer.length) {
            throw new ProtoUtil.WriteException(this.position, this.buffer.length);
        }
        this.buffer[this.position++] = (byte)value;
    }
}
