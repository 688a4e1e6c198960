/*
 * Stand-in for the NIFCLOUD mbaas SDK's user find callback type, which no registry serves: what
 * UsersRequest hands the users it found (DelegatingDispatcher is the one that passes them on).
 */
package unnamed;

public interface UsersCallback extends Callback {
}
