/*
 * Supplies a value for a Context, possibly by using the given Creator.
 */
package fabric.core.cache;

import android.content.Context;

public interface Provider< T > {
  T load( Context context, Creator< T > creator );
}
