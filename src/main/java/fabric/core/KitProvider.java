/*
 * Lets a kit bundle other kits, which Fabric registers recursively.
 */
package fabric.core;

import java.util.Collection;

public interface KitProvider {
    Collection<? extends Kit> getKits();
}
