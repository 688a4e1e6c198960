/*
 * Supplies one value of type T each time get is called.
 */
package unnamed;

public interface ValueGetter<T> {
    T get();
}
