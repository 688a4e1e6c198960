/* Stand-in for a Five ad SDK internal that no registry serves (the app names it unnamed.AdItem):
 * the ad a BaseAdView currently shows (BaseAdView.currentAd); ClickHandler2 reads it as an
 * AdCallback. fired marks that its click has been handled. */
package unnamed;

public class AdItem implements AdCallback {
    public boolean fired = false;
}
