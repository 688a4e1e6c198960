/*
 * Stand-in for the AdColony SDK's report of an ad request that was not filled, which no registry
 * serves.
 */
package unnamed;

public class AdRequestFailure {
}
