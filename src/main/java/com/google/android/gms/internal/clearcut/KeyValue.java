/*
 * Holds a name/value string pair as a lite protocol message, with the name as field 1 and the
 * value as field 2. computeSerializedSize and writeTo apply the same rule and leave out any field
 * that is null or empty, so the computed size matches the written bytes. clone, cloneLite and
 * cloneCopyable all lead to copy. equals and hashCode treat null and empty unknown fields alike.
 */
package com.google.android.gms.internal.clearcut;

public final class KeyValue
extends LiteMessage
implements Cloneable {
    /**
     * A lazily created zero-length array shared by every caller. volatile, together with the
     * second null check under ProtoArrays.LOCK, means it is created once and other threads see it
     * fully built.
     */
    private static volatile KeyValue[] sharedEmptyArray;
    private String name;
    private String value;

    public KeyValue() {
        this.name = "";
        this.value = "";
        this.unknownFields = null;
        this.cachedSize = -1;
    }

    public static KeyValue[] emptyArray() {
        if (sharedEmptyArray == null) {
            synchronized (ProtoArrays.LOCK) {
                if (sharedEmptyArray == null) {
                    sharedEmptyArray = new KeyValue[0];
                }
            }
        }
        return sharedEmptyArray;
    }

    private final KeyValue copy() {
        try {
            // Both fields are immutable Strings, so nothing needs copying beyond what the
            // superclass cloneLite returns.
            KeyValue copy = (KeyValue)super.cloneLite();
            return copy;
        }
        catch (CloneNotSupportedException cloneNotSupportedException) {
            throw new AssertionError(cloneNotSupportedException);
        }
    }

    @Override
    protected final int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // The empty string is the default and is never written, so null and "" add the same size,
        // zero.
        if (this.name != null && !this.name.equals("")) {
            size += ProtoWriter.computeStringSize(1, this.name);
        }
        if (this.value != null && !this.value.equals("")) {
            size += ProtoWriter.computeStringSize(2, this.value);
        }
        return size;
    }

    @Override
    public final LiteMessage cloneLite() throws CloneNotSupportedException {
        return (KeyValue)this.clone();
    }

    @Override
    public final CopyableMessage cloneCopyable() throws CloneNotSupportedException {
        return (KeyValue)this.clone();
    }

    @Override
    public final Object clone() {
        return this.copy();
    }

    @Override
    public final void writeTo(ProtoWriter protoWriter) throws ProtoUtil.WriteException, ProtoReadException {
        if (this.name != null && !this.name.equals("")) {
            protoWriter.writeString(1, this.name);
        }
        if (this.value != null && !this.value.equals("")) {
            protoWriter.writeString(2, this.value);
        }
        super.writeTo(protoWriter);
    }

    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof KeyValue)) {
            return false;
        }
        KeyValue other = (KeyValue)object;
        // Unlike serialization, equals tells a null name or value from an empty one, so two
        // objects that write identical bytes can still be unequal.
        if (this.name == null ? other.name != null : !this.name.equals(other.name)) {
            return false;
        }
        if (this.value == null ? other.value != null : !this.value.equals(other.value)) {
            return false;
        }
        // Null and empty unknown fields count as the same, which matches hashCode adding 0 for
        // both.
        if (this.unknownFields != null && !this.unknownFields.isEmpty()) {
            return this.unknownFields.equals(other.unknownFields);
        }
        return other.unknownFields == null || other.unknownFields.isEmpty();
    }

    @Override
    public final int hashCode() {
        // The hash is seeded with the class name's hash, and each null field adds 0, keeping the
        // result consistent with equals.
        int result = (this.getClass().getName().hashCode() + 527) * 31;
        result = (result + (this.name == null ? 0 : this.name.hashCode())) * 31;
        return (result + (this.value == null ? 0 : this.value.hashCode())) * 31
                + (this.unknownFields != null && !this.unknownFields.isEmpty() ? this.unknownFields.hashCode() : 0);
    }
}
