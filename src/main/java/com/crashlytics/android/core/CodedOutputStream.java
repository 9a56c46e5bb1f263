/*
 * Encodes protocol-buffer-style fields into a fixed buffer and writes that buffer to an
 * OutputStream whenever it fills. Each writeX(fieldNumber, value) writes a varint tag built by
 * WireFormat.makeTag, then the value through a NoTag method; all of these end in writeRawByte or
 * the raw range writers. Each static computeXSize method returns the exact byte count the matching
 * write produces, so a length is known before the data is written. The buffer position is the only
 * mutable state, so one instance must not be used from several threads without locking. Bytes
 * reach output only when the buffer fills or flush is called.
 */
package com.crashlytics.android.core;

import java.io.Flushable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

final class CodedOutputStream implements Flushable {
    /**
     * Holds bytes not yet handed to output; position is the next free index and limit is the
     * buffer length.
     */
    private final byte[] buffer;
    private final int limit;
    private final OutputStream output;
    private int position;

    /**
     * Raised by flushBuffer when there is no output stream to empty a full buffer into.
     */
    static class OutOfSpaceException extends IOException {
        private static final long serialVersionUID = -6947486886997889499L;

        OutOfSpaceException() {
            super("CodedOutputStream was writing to a flat byte array and ran out of space.");
        }
    }

    private CodedOutputStream(OutputStream output, byte[] buffer) {
        this.output = output;
        this.buffer = buffer;
        this.position = 0;
        this.limit = buffer.length;
    }

    public static CodedOutputStream newInstance(OutputStream output) {
        // Default buffer of 4096 bytes; larger writes still work because they spill straight to
        // output.
        return newInstanceWithBufferSize(output, 4096);
    }

    public static CodedOutputStream newInstanceWithBufferSize(OutputStream output, int bufferSize) {
        return new CodedOutputStream(output, new byte[bufferSize]);
    }

    public void writeFloat(int fieldNumber, float value) throws IOException {
        // Wire type 5 is a fixed 32-bit value, so the float always takes 4 bytes after its tag.
        writeTag(fieldNumber, 5);
        writeFloatNoTag(value);
    }

    public void writeInt64(int fieldNumber, long value) throws IOException {
        // Wire type 0 is a varint; a negative long has its top bit set and always takes 10 bytes.
        writeTag(fieldNumber, 0);
        writeUInt64NoTag(value);
    }

    public void writeBool(int fieldNumber, boolean value) throws IOException {
        writeTag(fieldNumber, 0);
        writeBoolNoTag(value);
    }

    public void writeBytes(int fieldNumber, ByteString value) throws IOException {
        // Wire type 2 is length-delimited: a varint byte count followed by the bytes themselves.
        writeTag(fieldNumber, 2);
        writeBytesNoTag(value);
    }

    public void writeUInt32(int fieldNumber, int value) throws IOException {
        writeTag(fieldNumber, 0);
        writeUInt32NoTag(value);
    }

    public void writeInt32(int fieldNumber, int value) throws IOException {
        writeTag(fieldNumber, 0);
        // writeEnumNoTag forwards to writeInt32NoTag, so a negative int such as -1 is
        // sign-extended and takes 10 bytes, unlike writeSInt32.
        writeEnumNoTag(value);
    }

    public void writeSInt32(int fieldNumber, int value) throws IOException {
        writeTag(fieldNumber, 0);
        // Zigzag encoding makes -1 a single byte (value 1) instead of 10.
        writeSInt32NoTag(value);
    }

    public void writeFloatNoTag(float value) throws IOException {
        // Raw bits keep NaN payloads unchanged; the 4 bytes go out least significant first.
        writeRawLittleEndian32(Float.floatToRawIntBits(value));
    }

    public void writeUInt64NoTag(long value) throws IOException {
        writeRawVarint64(value);
    }

    // Negative values are sign-extended to 64 bits and take 10 bytes.
    public void writeInt32NoTag(int value) throws IOException {
        if (value >= 0) {
            writeRawVarint32(value);
        } else {
            writeRawVarint64(value);
        }
    }

    public void writeBoolNoTag(boolean value) throws IOException {
        writeRawByteInt(value ? 1 : 0);
    }

    public void writeBytesNoTag(ByteString value) throws IOException {
        // The length prefix comes first, and computeBytesSizeNoTag counts the same two parts.
        writeRawVarint32(value.size());
        writeRawBytes(value);
    }

    public void writeUInt32NoTag(int value) throws IOException {
        writeRawVarint32(value);
    }

    public void writeEnumNoTag(int value) throws IOException {
        writeInt32NoTag(value);
    }

    public void writeSInt32NoTag(int value) throws IOException {
        writeRawVarint32(encodeZigZag32(value));
    }

    public static int computeFloatSize(int fieldNumber, float value) {
        return computeTagSize(fieldNumber) + computeFloatSizeNoTag(value);
    }

    public static int computeInt64Size(int fieldNumber, long value) {
        return computeTagSize(fieldNumber) + computeInt64SizeNoTag(value);
    }

    public static int computeBoolSize(int fieldNumber, boolean value) {
        return computeTagSize(fieldNumber) + computeBoolSizeNoTag(value);
    }

    public static int computeBytesSize(int fieldNumber, ByteString value) {
        return computeTagSize(fieldNumber) + computeBytesSizeNoTag(value);
    }

    public static int computeUInt32Size(int fieldNumber, int value) {
        return computeTagSize(fieldNumber) + computeUInt32SizeNoTag(value);
    }

    public static int computeInt32Size(int fieldNumber, int value) {
        return computeTagSize(fieldNumber) + computeEnumSizeNoTag(value);
    }

    public static int computeSInt32Size(int fieldNumber, int value) {
        return computeTagSize(fieldNumber) + computeSInt32SizeNoTag(value);
    }

    public static int computeFloatSizeNoTag(float value) {
        // A float is always 4 bytes, whatever its value.
        return 4;
    }

    public static int computeInt64SizeNoTag(long value) {
        return computeRawVarint64Size(value);
    }

    public static int computeBoolSizeNoTag(boolean value) {
        return 1;
    }

    public static int computeInt32SizeNoTag(int value) {
        if (value >= 0) {
            return computeRawVarint32Size(value);
        }
        // A negative int is sign-extended to 64 bits with the top bit set, which writeRawVarint64
        // always emits as 10 bytes.
        return 10;
    }

    public static int computeBytesSizeNoTag(ByteString value) {
        // For a 200-byte value: 2 bytes of varint length plus 200 = 202.
        return computeRawVarint32Size(value.size()) + value.size();
    }

    public static int computeUInt32SizeNoTag(int value) {
        return computeRawVarint32Size(value);
    }

    public static int computeEnumSizeNoTag(int value) {
        return computeInt32SizeNoTag(value);
    }

    public static int computeSInt32SizeNoTag(int value) {
        return computeRawVarint32Size(encodeZigZag32(value));
    }

    /**
     * Writes the filled part of the buffer and resets position to 0; with no output stream the
     * buffer can never be emptied, so it fails instead.
     */
    private void flushBuffer() throws IOException {
        if (this.output != null) {
            this.output.write(this.buffer, 0, this.position);
            this.position = 0;
            return;
        }
        throw new OutOfSpaceException();
    }

    @Override
    public void flush() throws IOException {
        // With no output, flush does nothing and the buffered bytes stay where they are.
        if (this.output != null) {
            flushBuffer();
        }
    }

    public void writeRawByte(byte value) throws IOException {
        // The buffer is emptied only when completely full, after which one byte always fits.
        if (this.position == this.limit) {
            flushBuffer();
        }
        this.buffer[this.position++] = value;
    }

    public void writeRawByteInt(int value) throws IOException {
        writeRawByte((byte) value);
    }

    public void writeRawBytes(ByteString value) throws IOException {
        writeRawByteStringRange(value, 0, value.size());
    }

    public void writeRawBytesArray(byte[] value) throws IOException {
        writeRawBytesRange(value, 0, value.length);
    }

    public void writeRawBytesRange(byte[] value, int offset, int length) throws IOException {
        // Fast path: the whole range fits in the space left.
        if (this.limit - this.position >= length) {
            System.arraycopy(value, offset, this.buffer, this.position, length);
            this.position += length;
            return;
        }
        // Otherwise the remaining space is filled, the buffer is flushed, and the rest is either
        // buffered or sent directly. With limit 4096, position 4000 and length 5000, 96 bytes are
        // copied, the buffer is flushed, and the other 4904 go straight to output, leaving
        // position 0.
        int bytesWritten = this.limit - this.position;
        System.arraycopy(value, offset, this.buffer, this.position, bytesWritten);
        int remainingOffset = offset + bytesWritten;
        int remainingLength = length - bytesWritten;
        this.position = this.limit;
        flushBuffer();
        if (remainingLength <= this.limit) {
            System.arraycopy(value, remainingOffset, this.buffer, 0, remainingLength);
            this.position = remainingLength;
        } else {
            // The buffer is empty after the flush above, so writing directly keeps the byte order
            // intact.
            this.output.write(value, remainingOffset, remainingLength);
        }
    }

    public void writeRawByteStringRange(ByteString value, int offset, int length) throws IOException {
        if (this.limit - this.position >= length) {
            // Same steps as writeRawBytesRange, but the source bytes are reached only through
            // copyTo and newInput.
            value.copyTo(this.buffer, offset, this.position, length);
            this.position += length;
            return;
        }
        int bytesWritten = this.limit - this.position;
        value.copyTo(this.buffer, offset, this.position, bytesWritten);
        int remainingOffset = offset + bytesWritten;
        int remainingLength = length - bytesWritten;
        this.position = this.limit;
        flushBuffer();
        if (remainingLength <= this.limit) {
            value.copyTo(this.buffer, remainingOffset, 0, remainingLength);
            this.position = remainingLength;
            return;
        }
        // Too large for the buffer: stream the remainder through it in chunks.
        InputStream stream = value.newInput();
        // The stream starts at the value's first byte, so it must skip to the unwritten part. The
        // buffer then serves as a scratch chunk for the copy.
        long skipSize = remainingOffset;
        if (skipSize != stream.skip(skipSize)) {
            throw new IllegalStateException("Skip failed.");
        }
        while (remainingLength > 0) {
            int chunklen = Math.min(remainingLength, this.limit);
            int actual = stream.read(this.buffer, 0, chunklen);
            // A short read means the value held fewer bytes than requested, which is treated as an
            // error rather than retried.
            if (actual == chunklen) {
                this.output.write(this.buffer, 0, actual);
                remainingLength -= actual;
            } else {
                throw new IllegalStateException("Read failed.");
            }
        }
    }

    public void writeTag(int fieldNumber, int wireType) throws IOException {
        // For field 1 with a varint, the tag is (1 << 3) | 0 = 8, which fits in one byte.
        writeRawVarint32(WireFormat.makeTag(fieldNumber, wireType));
    }

    public static int computeTagSize(int fieldNumber) {
        // The wire type only fills the low three bits, so 0 gives the same size as any real type.
        // Field 16 gives tag 128, which needs 2 bytes.
        return computeRawVarint32Size(WireFormat.makeTag(fieldNumber, 0));
    }

    // Seven bits per byte, low bits first; the high bit marks that more bytes follow.
    public void writeRawVarint32(int value) throws IOException {
        // 300 is written as 0xAC (44 with the continuation bit) and then 0x02. The unsigned shift
        // ends the loop after at most 5 bytes even for negative values.
        while ((value & -128) != 0) {
            writeRawByteInt((value & 127) | 128);
            value >>>= 7;
        }
        writeRawByteInt(value);
    }

    public void writeRawVarint64(long value) throws IOException {
        // A negative value keeps its top bit, so the loop runs 9 times and the final byte holds
        // the last bit: 10 bytes.
        while ((-128 & value) != 0) {
            writeRawByteInt((((int) value) & 127) | 128);
            value >>>= 7;
        }
        writeRawByteInt((int) value);
    }

    public void writeRawLittleEndian32(int value) throws IOException {
        // Least significant byte first, as wire type 5 requires.
        writeRawByteInt(value & 255);
        writeRawByteInt((value >> 8) & 255);
        writeRawByteInt((value >> 16) & 255);
        writeRawByteInt((value >> 24) & 255);
    }

    public static int computeRawVarint32Size(int value) {
        // Each mask tests for bits above the next multiple of 7: below 128 takes 1 byte, below
        // 16384 takes 2, and any negative value takes 5.
        if ((value & -128) == 0) {
            return 1;
        }
        if ((value & -16384) == 0) {
            return 2;
        }
        if ((-2097152 & value) == 0) {
            return 3;
        }
        if ((value & -268435456) == 0) {
            return 4;
        }
        return 5;
    }

    public static int computeRawVarint64Size(long value) {
        // The same thresholds extended to 64 bits; any negative value takes 10 bytes.
        if ((-128 & value) == 0) {
            return 1;
        }
        if ((-16384 & value) == 0) {
            return 2;
        }
        if ((-2097152 & value) == 0) {
            return 3;
        }
        if ((-268435456 & value) == 0) {
            return 4;
        }
        if ((-34359738368L & value) == 0) {
            return 5;
        }
        if ((-4398046511104L & value) == 0) {
            return 6;
        }
        if ((-562949953421312L & value) == 0) {
            return 7;
        }
        if ((-72057594037927936L & value) == 0) {
            return 8;
        }
        if ((Long.MIN_VALUE & value) == 0) {
            return 9;
        }
        return 10;
    }

    // Maps signed values to unsigned so that small magnitudes encode in few bytes.
    public static int encodeZigZag32(int n) {
        // 0 maps to 0, -1 to 1, 1 to 2 and -2 to 3.
        return (n << 1) ^ (n >> 31);
    }
}
