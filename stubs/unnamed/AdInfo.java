/*
 * Stand-in for the AdColony SDK's interstitial ad object, which no registry serves. There is no
 * AdColony ad server here, so no ad is ever filled and this carries nothing.
 */
package unnamed;

public class AdInfo {
}
