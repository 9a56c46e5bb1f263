// Stand-in for Google Play services' Scope (not served): names an access right a sign-in asks for.
package com.google.android.gms.common.api;

/**
 * Equality is by identity here; Play services' Scope compares URIs.
 */
public final class Scope {
    private final String scopeUri;

    public Scope(String scopeUri) {
        if (scopeUri == null || scopeUri.trim().isEmpty()) {
            throw new IllegalArgumentException("scopeUri must not be empty");
        }
        this.scopeUri = scopeUri;
    }
}
