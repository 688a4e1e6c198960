/*
 * Stand-in for the i-mobile SDK's ad manager, which no registry serves (the app names it
 * unnamed.ImobileAdsManager): there is no i-mobile ad server here, so a banner spot is shown as
 * an empty container and a load fetches nothing.
 */
package unnamed;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

public class ImobileAdsManager {

    /** Shows the banner of spot sid in container; with no ad to show, the container stays empty. */
    public static void show(Activity activity, String sid, ViewGroup container, boolean adjust) {
        Log.d("ImobileAdsManager", "no ad for spot " + sid);
    }

    /** Starts loading the ads of a publisher, media and spot; nothing arrives. */
    public static void load(Activity activity, String pid, String mid, String sid) {
        Log.d("ImobileAdsManager", "no ad for spot " + sid);
    }

    /** The impression wall ad and the spot it shows. */
    public static class WallAd {
        public String spot;

        public void setSpot(String spot) {
            this.spot = spot;
        }

        public void setSid(String sid) {
            setSpot(sid);
        }
    }

    public static final WallAd wallAd = new WallAd();

    /** Shows the ad of spot sid full screen; with no ad to show, nothing opens. */
    public static void show(Activity activity, String sid) {
        Log.d("ImobileAdsManager", "no ad for spot " + sid);
    }

    /** Shows the impression wall of spot sid; with no ad to show, nothing opens. */
    public static void showWallAd(Activity activity, String sid) {
        Log.d("ImobileAdsManager", "no wall ad for spot " + sid);
    }

    /** Closes a shown ad; none is ever open. */
    public static void dismiss() {
    }

    /** Releases the loaded ads; none are held. */
    public static void destroy() {
    }

    /** Shows the full-screen ad of spot sid; with no ad to show, the listener hears at once that it is over. */
    public static void show(Activity activity, String sid, Renderer listener) {
        Log.d("ImobileAdsManager", "no ad for spot " + sid);
        if (listener != null) {
            listener.onFinish();
        }
    }

    /** The SDK's settings; debug turns on the test-mode error messages of the spots. */
    public static class Config {
        public boolean debug;
    }

    public static final Config config = new Config();

    /** Sets the publisher, media and spot of the ads to come; nothing is fetched. */
    public static void init(Activity activity, String pid, String mid, String sid) {
        Log.d("ImobileAdsManager", "no ad for spot " + sid);
    }

    /** The impression wall ad, as the old title sets its spot. */
    public static final WallAd wallSidSetter = wallAd;

    /** Shows the impression wall of spot sid; with no ad to show, nothing opens. */
    public static void showWall(Activity activity, String sid) {
        showWallAd(activity, sid);
    }
}
