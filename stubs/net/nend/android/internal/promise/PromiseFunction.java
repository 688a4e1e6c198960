/*
 * Stand-in for the nend SDK's promise library (not served): the next stage of a chain.
 */
package net.nend.android.internal.promise;

public interface PromiseFunction<T, R> {
    R apply(T value);
}
