/*
 * Unchecked, so it propagates without being declared.
 */
package fabric.core.services.concurrency;

/**
 * Thrown when a kit requires a kit class that was not passed to Fabric.
 */
public class MissingKitException extends RuntimeException {
    public MissingKitException(String message) {
        super(message);
    }
}
