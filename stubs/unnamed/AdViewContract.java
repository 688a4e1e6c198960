/*
 * Stand-in for the Geniee SDK's mediation banner callback, which no registry serves: the banner
 * slot (BannerWebView) hands itself to a mediation adapter (AdPlayer.loadAd) as this type. No
 * adapter in the project calls back through it, so it holds no members.
 */
package unnamed;

public interface AdViewContract {
}
