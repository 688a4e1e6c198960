/* Stand-in for a Five ad SDK internal that no registry serves (the app names it unnamed.AdController):
 * the ad request controller's type, implemented by AdRequestController. */
package unnamed;

public interface AdController {
    String TAG = AdController.class.toString();
}
