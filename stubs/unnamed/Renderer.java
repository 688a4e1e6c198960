/*
 * Stand-in for the i-mobile SDK's ad listener, which no registry serves: the app subclasses it and
 * hears through onFinish that a shown full-screen ad is over.
 */
package unnamed;

public class Renderer {

    /** Called when the ad begins to show. */
    public void start() {
    }

    /** Called when the shown ad has closed (or, with no ad to show, at once). */
    public void onFinish() {
    }
}
