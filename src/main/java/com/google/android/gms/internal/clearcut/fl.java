package com.google.android.gms.internal.clearcut;

/**
 * Enums of the log request schema.
 */
public final class fl {
    private fl() {
    }

    public static final class v {
        private v() {
        }

        /** The quality of service an event asks of the uploader. */
        public enum b_2 {
            DEFAULT
        }
    }
}
