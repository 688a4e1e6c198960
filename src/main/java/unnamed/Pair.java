/*
 * Holds two values of independent types in final fields set at construction.
 */
package unnamed;

public class Pair<T1, T2> {
    public final T1 first;
    public final T2 second;

    public Pair(final T1 a, final T2 b) {
        first = a;
        second = b;
    }
}
