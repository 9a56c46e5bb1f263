/*
 * Read-through cache: load returns the stored value if any; otherwise it asks the delegate or,
 * without one, the creator, then stores the result through subclass hooks. Because load is
 * synchronized, concurrent callers on one instance never fetch in parallel.
 */
package fabric.core.cache;

import android.content.Context;

public abstract class CachedProvider< T > implements Provider< T > {
  private final Provider< T > delegate;
  
  public CachedProvider( Provider< T > delegate )
  {
    this.delegate = delegate;
  }

  @Override
  public final synchronized T load( 
      Context context, 
      Creator< T > creator )
  {
    T t = getCached( context );
    if ( t == null )
    {
      t = delegate != null 
          ? delegate.load( context, creator ) 
          : creator.create( context );
      validateAndStore( context, t );
    }
    return t;
  }
  
  /**
   * A null result throws before saveValue, so a null is never stored.
   */
  private void validateAndStore( Context context, T t )
  {
    if ( t == null )
    {
      throw new NullPointerException();
    }
    saveValue( context, t );
  }

  protected abstract T getCached( Context context );
  protected abstract void saveValue( Context context, T t );
}
