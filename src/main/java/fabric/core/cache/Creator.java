/*
 * Factory callback that builds a fresh value from a Context.
 */
package fabric.core.cache;

import android.content.Context;

public interface Creator< T > {
  T create( Context context );
}
