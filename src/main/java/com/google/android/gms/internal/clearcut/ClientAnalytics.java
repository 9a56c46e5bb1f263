/*
 * Non-instantiable holder for nested schema enums; PlayLoggerContext parcels QosTier's ordinal, so
 * the order of its constants is part of the format.
 */
package com.google.android.gms.internal.clearcut;

/**
 * Enums of the log request schema.
 */
public final class ClientAnalytics {
    private ClientAnalytics() {
    }

    public static final class QosTierConfiguration {
        private QosTierConfiguration() {
        }

        /** The quality of service an event asks of the uploader. */
        public enum QosTier {
            DEFAULT
        }
    }
}
