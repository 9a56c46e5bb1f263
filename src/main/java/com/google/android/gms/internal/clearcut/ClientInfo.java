package com.google.android.gms.internal.clearcut;

/**
 * The device a log request comes from, kept as its encoded fields.
 */
public final class ClientInfo
extends FieldlessMessage {
}
