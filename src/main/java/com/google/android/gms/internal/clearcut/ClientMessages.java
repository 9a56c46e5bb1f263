/*
 * Wraps group bodies that are already encoded, so they can be compared and hashed as values;
 * ProtoWriter.writeGroup and ProtoUtil.computeExtensionSize use body directly between its tags.
 */
package com.google.android.gms.internal.clearcut;

import java.util.Arrays;

/**
 * Messages a log request carries as already-encoded groups.
 */
public final class ClientMessages {
    private ClientMessages() {
    }

    /** A group body kept encoded; equal when of the same kind with the same bytes. */
    public abstract static class Group {
        final byte[] body;

        /**
         * Stores the caller's array without copying it, so later changes to that array alter this
         * group.
         */
        Group(byte[] body) {
            this.body = body;
        }

        @Override
        public boolean equals(Object o) {
            // The exact class match makes an ExtensionMessage and an ExperimentInfo with identical
            // bytes unequal; hashCode ignores the class, which equals still allows.
            return o != null && o.getClass() == getClass() && Arrays.equals(this.body, ((Group)o).body);
        }

        @Override
        public int hashCode() {
            return Arrays.hashCode(this.body);
        }
    }

    public static final class ExtensionMessage extends Group {
        public ExtensionMessage(byte[] body) {
            super(body);
        }
    }

    public static final class ExperimentInfo extends Group {
        public ExperimentInfo(byte[] body) {
            super(body);
        }
    }
}
