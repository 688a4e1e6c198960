/*
 * Stand-in for the NIFCLOUD mbaas SDK's callback base type, which no registry serves: what
 * SingletonQueue holds while the push registration is pending.
 */
package unnamed;

public interface PendingCallback {
}
