/*
 * Stand-in for the NIFCLOUD mbaas SDK's user find callback, which no registry serves: the type
 * DelegatingDispatcher implements.
 */
package unnamed;

public interface Dispatcher extends UsersCallback {
}
