/*
 * Stand-in for the NIFCLOUD mbaas SDK's request callback type, which no registry serves: what a
 * caller hands a service's find (ApiResultCallback is the one that is told the result).
 */
package unnamed;

public interface ApiCallback extends Callback {
}
