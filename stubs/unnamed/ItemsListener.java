/*
 * Stand-in for the NIFCLOUD mbaas SDK's find callback type of ProductRepository, which no registry
 * serves (ListBinder is the one that passes the items on).
 */
package unnamed;

public interface ItemsListener extends Callback {
}
