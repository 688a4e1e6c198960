/* Stand-in for a Five ad SDK internal that no registry serves (the app names it unnamed.AdEvents):
 * the ad events a controller reports to its log (VideoAdController.notifyEvent). */
package unnamed;

public class AdEvents {
    public enum Type {
        AD_EVT_EXIT_FULLSCREEN
    }
}
