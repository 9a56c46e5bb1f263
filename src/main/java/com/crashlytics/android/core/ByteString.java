/*
 * Wraps a byte array that callers can only copy out of or read as a stream, with value equality
 * and a cached hash. Instances come from copyFrom, which copies a range of the input array, or
 * copyFromUtf8, which encodes a string. The private constructor keeps whatever array it is handed,
 * so those factories and EMPTY are the only sources of instances. CodedOutputStream reads
 * instances through size, copyTo and newInput.
 */
package com.crashlytics.android.core;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

final class ByteString {
    public static final ByteString EMPTY = new ByteString(new byte[0]);
    private final byte[] bytes;
    /**
     * Zero means the hash has not been computed yet. Volatile lets a hash computed on one thread
     * be seen by others; a race only recomputes the same value.
     */
    private volatile int hash = 0;

    private ByteString(byte[] bytes) {
        this.bytes = bytes;
    }

    public int size() {
        return this.bytes.length;
    }

    /**
     * arraycopy throws if offset plus size runs past bytesIn, and a size of 0 gives a new empty
     * instance rather than EMPTY.
     */
    public static ByteString copyFrom(byte[] bytesIn, int offset, int size) {
        byte[] copy = new byte[size];
        System.arraycopy(bytesIn, offset, copy, 0, size);
        return new ByteString(copy);
    }

    public static ByteString copyFromUtf8(String text) {
        try {
            return new ByteString(text.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this only turns the checked exception
            // into an unchecked one.
            throw new RuntimeException("UTF-8 not supported.", e);
        }
    }

    /**
     * offset indexes into this string's bytes and targetOffset into target; an out-of-range span
     * throws from arraycopy.
     */
    public void copyTo(byte[] target, int offset, int targetOffset, int size) {
        System.arraycopy(this.bytes, offset, target, targetOffset, size);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ByteString)) {
            return false;
        }
        ByteString other = (ByteString) o;
        byte[] thisBytes = this.bytes;
        int n = thisBytes.length;
        byte[] otherBytes = other.bytes;
        if (n != otherBytes.length) {
            return false;
        }
        for (int i = 0; i < n; i++) {
            if (thisBytes[i] != otherBytes[i]) {
                return false;
            }
        }
        return true;
    }

    // Cached lazily; 0 means "not yet computed", so a real 0 is stored as 1.
    @Override
    public int hashCode() {
        int h = this.hash;
        if (h != 0) {
            return h;
        }
        byte[] bs = this.bytes;
        int n = bs.length;
        int computed = n;
        for (int i = 0; i < n; i++) {
            // Starts from the length, so for bytes {1, 2}: 2*31+1 = 63, then 63*31+2 = 1955.
            computed = (computed * 31) + bs[i];
        }
        if (computed == 0) {
            computed = 1;
        }
        this.hash = computed;
        return computed;
    }

    public InputStream newInput() {
        return new ByteArrayInputStream(this.bytes);
    }
}
