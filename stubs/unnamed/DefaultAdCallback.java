/* Stand-in for a Five ad SDK internal that no registry serves (the app names it
 * unnamed.DefaultAdCallback): an ad item that keeps the ad controller it reports to. */
package unnamed;

public class DefaultAdCallback extends AdItem {
    public final AdController controller;

    public DefaultAdCallback(AdController controller) {
        this.controller = controller;
    }
}
