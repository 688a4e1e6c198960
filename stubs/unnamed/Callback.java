/*
 * Stand-in for the NIFCLOUD mbaas SDK's callback base type, which no registry serves: the marker
 * its request callbacks extend.
 */
package unnamed;

public interface Callback {
}
