/*
 * Stand-in for the nend SDK's promise helpers: settled promises.
 */
package net.nend.android.internal.promise;

public final class Promises {
    private Promises() {
    }

    public static <T> Promise<T> resolve(T value) {
        Promise<T> promise = new Promise<>();
        promise.resolve(value);
        return promise;
    }

    public static <A, B, C> Promise<Triple<A, B, C>> resolve(A first, B second, C third) {
        return resolve(new Triple<>(first, second, third));
    }

    public static <T> Promise<T> reject(Throwable error) {
        Promise<T> promise = new Promise<>();
        promise.reject(error);
        return promise;
    }
}
