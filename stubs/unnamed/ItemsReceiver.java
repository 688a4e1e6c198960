/*
 * Stand-in for the NIFCLOUD mbaas SDK's find callback type that ListBinder hands its items to
 * (Owner is the one that is told them).
 */
package unnamed;

public interface ItemsReceiver extends Callback {
}
