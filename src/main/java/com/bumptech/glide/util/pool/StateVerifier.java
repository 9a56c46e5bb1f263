package com.bumptech.glide.util.pool;

/** Tracks whether an object is currently released to a recycle pool. */
public abstract class StateVerifier {

  public static StateVerifier newInstance() {
    return new DefaultStateVerifier();
  }

  /**
   * The private constructor allows only nested subclasses, so newInstance is the only way to get a
   * verifier.
   */
  private StateVerifier() { }

  /**
   * Throws an exception if the object is currently released to a recycle pool.
   *
   * @throws IllegalStateException if the object is in the recycle pool.
   */
  public abstract void throwIfReleased();

  /**
   * Sets whether the object is currently released to a recycle pool.
   *
   * @param isReleased True if the object is in a recycle pool.
   */
  abstract void setReleased(boolean isReleased);

  private static class DefaultStateVerifier extends StateVerifier {
    /**
     * Volatile, so a release on one thread is seen by throwIfReleased on another.
     */
    private volatile boolean isReleased;

    DefaultStateVerifier() {
      super();
    }

    @Override
    public void throwIfReleased() {
      if (isReleased) {
        throw new IllegalStateException("Already released");
      }
    }

    @Override
    public void setReleased(boolean isReleased) {
      this.isReleased = isReleased;
    }
  }
}
