package com.bumptech.glide.util.pool;

import android.util.Log;

import androidx.core.util.Pools;

import java.util.ArrayList;
import java.util.List;

/**
 * Provides factory methods for creating pools that create their elements on demand and reset them
 * on release.
 */
public final class FactoryPools {
  /**
   * Shared by every pool built without a resetter. It holds no state, so one instance can serve
   * every element type.
   */
  private static final Resetter<Object> NO_OP_RESETTER =
      new Resetter<Object>() {
        @Override
        public void reset(Object object) {
          // Do nothing.
        }
      };

  /**
   * Returns a pool that does not synchronize puts and gets and will generate pool elements using
   * the given factory when there are none available.
   *
   * @param size The maximum number of elements kept in the pool.
   * @param factory See {@link Factory}
   * @param <T> The type of the elements in the pool.
   */
  public static <T extends Poolable> Pools.Pool<T> simple(int size, Factory<T> factory) {
    // Pools.SimplePool does no locking, so the returned pool must be used from one thread only.
    return build(new Pools.SimplePool<T>(size), factory);
  }

  /**
   * Returns a pool that will synchronize puts and gets on a single lock and will generate
   * pool elements when there are none available using the given factory.
   *
   * @param size The maximum number of elements kept in the pool.
   * @param factory See {@link Factory}
   * @param <T> The type of the elements in the pool.
   */
  public static <T extends Poolable> Pools.Pool<T> threadSafe(int size, Factory<T> factory) {
    // SynchronizedPool locks only inside the delegate. The factory runs after the delegate's
    // acquire returns, so several threads can create new elements at the same time.
    return build(new Pools.SynchronizedPool<T>(size), factory);
  }

  /**
   * Returns a thread safe pool of up to 20 {@link ArrayList}s that are cleared when released.
   *
   * @param <T> The type of the elements in the pooled lists.
   */
  public static <T> Pools.Pool<List<T>> threadSafeList() {
    return threadSafeList(20);
  }

  /**
   * Returns a thread safe pool of {@link ArrayList}s that are cleared when released.
   *
   * @param maxSize The maximum number of lists kept in the pool.
   * @param <T> The type of the elements in the pooled lists.
   */
  public static <T> Pools.Pool<List<T>> threadSafeList(int maxSize) {
    // New lists start empty and returned lists are cleared, so every list that acquire hands out
    // starts empty.
    return build(
        new Pools.SynchronizedPool<List<T>>(maxSize),
        new Factory<List<T>>() {
          @Override
          public List<T> create() {
            return newList();
          }

          public List<T> newList() {
            return new ArrayList<>();
          }
        },
        new Resetter<List<T>>() {
          @Override
          public void reset(List<T> list) {
            clearList(list);
          }

          public void clearList(List<T> list) {
            list.clear();
          }
        });
  }

  /**
   * Poolable elements get the no-op resetter. ResettingPool still toggles their released flag.
   */
  private static <T extends Poolable> Pools.Pool<T> build(
      Pools.Pool<T> pool, Factory<T> factory) {
    return build(pool, factory, FactoryPools.<T>noOpResetter());
  }

  private static <T> Pools.Pool<T> build(
      Pools.Pool<T> pool, Factory<T> factory, Resetter<T> resetter) {
    return new ResettingPool<>(pool, factory, resetter);
  }

  /**
   * The unchecked cast holds because the shared resetter never touches its argument.
   */
  @SuppressWarnings("unchecked")
  private static <T> Resetter<T> noOpResetter() {
    return (Resetter<T>) NO_OP_RESETTER;
  }

  /** An object that can be pooled and exposes a verifier for its released state. */
  public interface Poolable {
    /** Returns the verifier that tracks whether this object is released to a pool. */
    StateVerifier getStateVerifier();
  }

  /** An interface for creating objects to add to a pool. */
  public interface Factory<T> {
    /** Returns a new instance to use when the pool has no available instance. */
    T create();
  }

  /**
   * Resets an instance before it is returned to a pool.
   *
   * @param <T> The type of object being reset.
   */
  public interface Resetter<T> {
    /** Resets the state of the object so it can be reused. */
    void reset(T object);
  }

  /**
   * Wraps a pool. It creates an element when the pool is empty, keeps the Poolable released flag
   * current, and resets elements before handing them back to the delegate.
   */
  private static final class ResettingPool<T> implements Pools.Pool<T> {
    private final Pools.Pool<T> delegate;
    private final Factory<T> factory;
    private final Resetter<T> resetter;

    ResettingPool(Pools.Pool<T> delegate, Factory<T> factory,
        Resetter<T> resetter) {
      this.delegate = delegate;
      this.factory = factory;
      this.resetter = resetter;
    }

    @Override
    public T acquire() {
      T result = delegate.acquire();
      // The delegate returns null when it is empty. A new instance from the factory enters the
      // delegate only when it is released.
      if (result == null) {
        result = factory.create();
        if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
          Log.v("FactoryPools", "Created new " + result.getClass());
        }
      }
      // Cleared on every acquire, for pooled and new elements alike, so throwIfReleased passes
      // while the caller holds the object.
      if (result instanceof Poolable) {
        ((Poolable) result).getStateVerifier().setReleased(false);
      }
      return result;
    }

    @Override
    public boolean release(T instance) {
      // The flag is set even when the delegate refuses the instance.
      if (instance instanceof Poolable) {
        ((Poolable) instance).getStateVerifier().setReleased(true);
      }
      resetter.reset(instance);
      // Returns false when the delegate is full. The instance is then dropped, already reset and
      // flagged as released.
      return delegate.release(instance);
    }
  }
}
