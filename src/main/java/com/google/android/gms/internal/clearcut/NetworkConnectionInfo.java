package com.google.android.gms.internal.clearcut;

/**
 * The network a log request was made on, kept as its encoded fields.
 */
public final class NetworkConnectionInfo
extends FieldlessMessage {
}
