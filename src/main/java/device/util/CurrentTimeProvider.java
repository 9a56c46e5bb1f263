/*
 * A single-method clock, so the time source can be changed without changing the code that reads
 * it.
 */
package device.util;

/**
 * The clock that stamps event file names and settings expiry, in milliseconds since the epoch.
 */
public interface CurrentTimeProvider {
    long getCurrentTimeMillis();
}
