package com.google.android.gms.internal.clearcut;

/**
 * The network a log request was made on, kept as its encoded fields.
 */
public final class NetworkInfo2
extends LiteMessage
implements Cloneable {
    @Override
    public final Object clone() {
        try {
            return this.cloneLite();
        }
        catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public final boolean equals(Object object) {
        if (!(object instanceof NetworkInfo2)) {
            return false;
        }
        NetworkInfo2 other = (NetworkInfo2)object;
        if (this.unknownFields != null && !this.unknownFields.isEmpty()) {
            return this.unknownFields.equals(other.unknownFields);
        }
        return other.unknownFields == null || other.unknownFields.isEmpty();
    }

    @Override
    public final int hashCode() {
        return (this.getClass().getName().hashCode() + 527) * 31
                + (this.unknownFields != null && !this.unknownFields.isEmpty() ? this.unknownFields.hashCode() : 0);
    }
}
