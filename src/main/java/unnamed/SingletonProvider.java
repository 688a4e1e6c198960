/*
 * Memoizes a ValueGetter. The first get calls the wrapped provider once under double-checked
 * locking on this instance, stores the result in the volatile value field and drops the provider
 * reference. Later gets read the field without locking. The UNINITIALIZED sentinel marks the unset
 * state, so a null result is cached too.
 */
package unnamed;

public final class SingletonProvider<T> implements ValueGetter<T>, TypedCallback<T> {
  public static final Object UNINITIALIZED = new Object();

  /**
   * Set to null after the first computation, so the wrapped provider can be collected.
   */
  public volatile ValueGetter<T> provider;

  public volatile Object value = UNINITIALIZED;

  public SingletonProvider(ValueGetter<T> provider) {
      this.provider = provider;
  }

  @Override
  @SuppressWarnings("unchecked")
  public T get() {
    Object result = value;
    // Fast path: no locking once a value is stored.
    if (result == UNINITIALIZED) {
      synchronized (this) {
        // Re-read under the lock in case another thread finished first.
        result = value;
        if (result == UNINITIALIZED) {
          result = provider.get();
          // synchronized is reentrant, so if provider.get() called get() on this instance, value
          // may already be set. A different result then throws.
          checkNotRecursive(value, result);
          value = result;
          provider = null;
        }
      }
    }
    return (T) result;
  }

  /**
   * Checks for re-entrancy: a recursive call must have produced the same result.
   */
  public static Object checkNotRecursive(Object previous, Object currentResult) {
    if (previous != UNINITIALIZED /* we've been initialized */ && previous != currentResult) {
      throw new IllegalStateException(
          "Scoped provider was invoked recursively returning "
              + "different results: "
              + previous
              + " & "
              + currentResult
              + ". This is likely due to a "
              + "circular dependency.");
    }

    return currentResult;
  }

  /**
   * Wraps a given provider, or returns it if it's already scoped.
   *
   * @throws NullPointerException if {@code provider} is {@code null}.
   */
  @SuppressWarnings("unchecked")
  public static <P extends ValueGetter<T>, T> ValueGetter<T> of(P provider) {
    if (provider == null) {
      throw new NullPointerException();
    }
    // Already memoizing, so it is returned as is rather than wrapped a second time.
    if (provider instanceof SingletonProvider) {
      return provider;
    }
    return new SingletonProvider<>(provider);
  }
}
