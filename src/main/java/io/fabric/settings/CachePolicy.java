/*
 * Two constants with no fields or behaviour of their own.
 */
package io.fabric.settings;

public enum CachePolicy {
    USE_CACHE, SKIP_CACHE_LOOKUP
}
