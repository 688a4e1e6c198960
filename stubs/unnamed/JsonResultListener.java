/*
 * Stand-in for the NIFCLOUD mbaas SDK's save callback type of RequestClient, which no registry
 * serves (JsonResultHandler is the one that is told the answer).
 */
package unnamed;

public interface JsonResultListener extends Callback {
}
