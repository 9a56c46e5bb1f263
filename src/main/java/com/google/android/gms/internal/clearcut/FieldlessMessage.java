/*
 * Gives messages without fields of their own value semantics over their unknownFields list: clone
 * delegates to cloneLite, and both equals and hashCode treat a null list and an empty one as the
 * same.
 */
package com.google.android.gms.internal.clearcut;

/**
 * A message with no fields of its own, kept as its encoded fields. Two are equal when they are of
 * one class and hold the same encoded fields.
 */
public abstract class FieldlessMessage
extends LiteMessage
implements Cloneable {
    @Override
    public final Object clone() {
        try {
            return this.cloneLite();
        }
        catch (CloneNotSupportedException e) {
            // Unreachable in practice, since every LiteMessage is Cloneable; the AssertionError
            // keeps clone free of a checked exception.
            throw new AssertionError(e);
        }
    }

    @Override
    public final boolean equals(Object object) {
        if (object == null || object.getClass() != this.getClass()) {
            return false;
        }
        FieldlessMessage other = (FieldlessMessage)object;
        if (this.unknownFields != null && !this.unknownFields.isEmpty()) {
            return this.unknownFields.equals(other.unknownFields);
        }
        return other.unknownFields == null || other.unknownFields.isEmpty();
    }

    @Override
    public final int hashCode() {
        // Example: with no unknown fields the result is (nameHash + 527) * 31, so all empty
        // instances of one class hash alike, as equals requires.
        return (this.getClass().getName().hashCode() + 527) * 31
                + (this.unknownFields != null && !this.unknownFields.isEmpty() ? this.unknownFields.hashCode() : 0);
    }
}
