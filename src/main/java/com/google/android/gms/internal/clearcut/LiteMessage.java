/*
 * Holds the fields a message keeps as raw encoded bytes and serializes in two passes:
 * getSerializedSize sums the sizes and caches the total, then writeTo copies each field into a
 * ProtoWriter. toByteArray sizes its buffer from the first pass, so the two passes must agree byte
 * for byte.
 */
package com.google.android.gms.internal.clearcut;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Base of the encoded messages. Subclasses add their own fields to computeSerializedSize and
 * writeTo and then call up, so the fields kept in unknownFields (each already encoded, tag
 * included) follow their own.
 */
public abstract class LiteMessage extends CopyableMessage {
    protected List<byte[]> unknownFields;
    /** The size computeSerializedSize gave last, or -1 before that. */
    protected int cachedSize = -1;

    protected int computeSerializedSize() {
        int size = 0;
        if (this.unknownFields != null) {
            for (byte[] field : this.unknownFields) {
                size += field.length;
            }
        }
        return size;
    }

    public void writeTo(ProtoWriter protoWriter) throws ProtoUtil.WriteException, ProtoReadException {
        if (this.unknownFields != null) {
            for (byte[] field : this.unknownFields) {
                protoWriter.writeRawBytes(field);
            }
        }
    }

    public final int getSerializedSize() {
        // Recomputes on every call instead of reusing cachedSize; the cache exists for
        // ProtoWriter.writeMessage, which reads it after a size pass.
        this.cachedSize = computeSerializedSize();
        return this.cachedSize;
    }

    /** A shallow copy with its own list of unknown fields. */
    public LiteMessage cloneLite() throws CloneNotSupportedException {
        LiteMessage copy = (LiteMessage)super.clone();
        if (this.unknownFields != null) {
            // The byte arrays stay shared; only the list is new, so adding or removing fields on
            // the copy leaves the original's list alone.
            copy.unknownFields = new ArrayList<byte[]>(this.unknownFields);
        }
        return copy;
    }

    /** The message encoded, exactly getSerializedSize() bytes long. */
    public static byte[] toByteArray(LiteMessage message) {
        byte[] bytes = new byte[message.getSerializedSize()];
        try {
            message.writeTo(new ProtoWriter(bytes));
        } catch (IOException e) {
            throw new IllegalStateException("Serializing to a byte array threw an IOException (should never happen).", e);
        }
        return bytes;
    }
}
