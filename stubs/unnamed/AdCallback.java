/* Stand-in for a Five ad SDK internal that no registry serves (the app names it unnamed.AdCallback):
 * the type of the ad a BaseAdView currently shows; ClickHandler2 casts it to DefaultAdCallback. */
package unnamed;

public interface AdCallback {
}
