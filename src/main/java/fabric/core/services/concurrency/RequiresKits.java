/*
 * Runtime retention lets the annotation be read by reflection from a kit class; it can be placed
 * on types only.
 */
package fabric.core.services.concurrency;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Names the kits a kit needs: its task runs after theirs have finished.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface RequiresKits {
    Class[] value();
}
