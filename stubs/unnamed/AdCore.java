/*
 * Stand-in for the AdColony SDK's core state, which no registry serves: whether it has started,
 * the reset of a finishing or released controller, and a zone fetch through the controller.
 */
package unnamed;

public class AdCore {
    public static boolean isAvailable() {
        return ColorUtils.isEnabled();
    }

    public static void clearState() {
        Delegate.instance.finishing = false;
        Delegate.instance.released = false;
    }

    public static void fetchZone(AdEventListener listener, String zoneId) {
        Delegate.instance.getZoneFetcher().fetchZone(zoneId, listener, null);
    }

    public static void ensureInitialized() {
        AdColonyWrapper.prepare();
    }
}
