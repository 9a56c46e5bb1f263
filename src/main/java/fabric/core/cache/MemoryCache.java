/*
 * Keeps the cached value in a single field that nothing clears; with no delegate, load falls back
 * to the creator.
 */
package fabric.core.cache;

import android.content.Context;

public class MemoryCache< T > extends CachedProvider< T >
{
	private T value;

	public MemoryCache()
	{
		this(null);
	}

	public MemoryCache( Provider< T > delegate )
	{
		super( delegate );
	}

	@Override
	protected T getCached( Context context )
	{
		return value;
	}

	@Override
	protected void saveValue( Context context, T t )
	{
		this.value = t;
	}
}
