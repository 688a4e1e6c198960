/*
 * Stand-in for the i-mobile SDK's spot manager, which no registry serves (the app names it
 * unnamed.ImobileAdsManager). It keeps the app's spots by id: loading a spot registers it
 * (status NONE) and starts it, which makes its ad views (SpotLoadRunnable, status START); showing
 * a spot hands its ad to the first commit's InterstitialShower, which shows it in the given view
 * (inline) or over the activity (full screen) once its page has loaded. Every 30 s the spots'
 * statuses are checked (SpotStatusTimerTask), which loads failed or expired ads again. A spot that
 * was never loaded can't be shown: the show fails with PARAM, and a full-screen show's renderer
 * hears at once that it is over; a spot registered but not started has no ad ready
 * (AD_NOT_READY). A full-screen ad has a close button (the SDK draws one on its
 * ads): closing it (dismiss) finishes the display, and its renderer hears that it is over; dismiss
 * also takes the inline ads of a finishing or destroyed screen off their slots. There
 * is no i-mobile ad server here: an ad's page is an empty page, so a shown ad is a blank view.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Point;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Timer;

public class ImobileAdsManager {
    public static final String TAG = "ImobileAdsManager";
    /** The page each ad view loads. */
    public static final String AD_PAGE = "<html><body style=\"margin:0\"></body></html>";
    public static final long STATUS_CHECK_MS = 30000L;

    public static final ImobileAdsManager instance = new ImobileAdsManager();

    public android.content.Context context;
    public final Map<String, SpotState> spots = new LinkedHashMap<String, SpotState>();
    /** The spot shown full screen, while it shows. */
    public SpotState player;
    /** The close button of the ad shown full screen. */
    public Button closeButton;
    public DisplayMode displayMode = DisplayMode.INLINE;
    public final SpotParams spotParams = new SpotParams();
    public Timer statusTimer;

    public ImobileAdsManager() {
        spotParams.html = AD_PAGE;
    }

    public static Map<String, SpotState> getSpotStates(ImobileAdsManager manager) {
        return manager.spots;
    }

    public static SpotState getPlayer(ImobileAdsManager manager) {
        return manager.player;
    }

    /** Pauses the started spots, or starts the paused ones again. */
    public static void setPaused(ImobileAdsManager manager, boolean paused) {
        for (SpotState spot : manager.spots.values()) {
            if (paused) {
                spot.pause();
            } else if (spot.status == SpotStatus.PAUSE) {
                spot.setStatus(SpotStatus.START);
            }
        }
    }

    /** Before a status check: the stand-in's ads need no session, so there is nothing to prepare. */
    public static void prepare(ImobileAdsManager manager) {
    }

    /** Loads the ads of a started spot again (after the network came back). */
    public void restore(String spotId) {
        SpotState spot = spots.get(spotId);
        if (spot != null && spot.status == SpotStatus.START) {
            spot.reload();
        }
    }

    /** Registers spot sid (status NONE); a spot already registered stays as it is. */
    public SpotState register(Activity activity, String pid, String mid, String sid) {
        context = activity.getApplicationContext();
        SdkCore.instance.context = context;
        SdkState.instance.context = context;
        SpotState spot = spots.get(sid);
        if (spot == null) {
            spot = new InterstitialShower();
            spot.context = context;
            spot.spotId = sid;
            spot.id = sid;
            spot.spotData = sid;
            spot.html = AD_PAGE;
            spot.RequestMode2 = 1;
            spot.callback = new AdListener() {
            };
            spot.listener = spot.callback;
            spots.put(sid, spot);
        }
        return spot;
    }

    /** Starts a registered spot: its ad views are made and loaded, and it goes to START. */
    public void start(String sid) throws RequestException {
        SpotState spot = get(sid);
        if (spot.status == SpotStatus.NONE) {
            new SpotLoadRunnable(new SpotHost(spot, spotParams)).run();
        }
        if (statusTimer == null) {
            statusTimer = new Timer("i-mobile spot status", true);
            statusTimer.schedule(new SpotStatusTimerTask(this), STATUS_CHECK_MS, STATUS_CHECK_MS);
        }
    }

    /** The registered spot sid; an unknown spot is a PARAM error. */
    public SpotState get(String sid) throws RequestException {
        SpotState spot = spots.get(sid);
        if (spot == null) {
            throw new RequestException(AdErrorCode2.PARAM);
        }
        return spot;
    }

    /** Shows spot sid's ad: in container when one is given, else over the activity. */
    public void showSpot(Activity activity, String sid, ViewGroup container, Renderer renderer) {
        SpotState spot;
        try {
            spot = get(sid);
        } catch (RequestException e) {
            Log.w(TAG, "spot " + sid + " is not registered [" + e.code + "]");
            if (renderer != null) {
                renderer.onFinish();
            }
            return;
        }
        InlineAdDisplay shown = spot.display;
        spot.show(activity, renderer, new Point(0, 0), false, container, spot.listener, new PlaybackOptions(),
                container == null, false, false);
        // a spot with no ad ready (not started) reports AD_NOT_READY and shows nothing
        if (container == null && spot.display != shown) {
            player = spot;
            closeButton = new Button(activity);
            closeButton.setText("×");
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
            activity.addContentView(closeButton, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        }
    }

    /** Shows the banner of spot sid in container. */
    public static void show(Activity activity, String sid, ViewGroup container, boolean adjust) {
        instance.showSpot(activity, sid, container, null);
    }

    /** Registers and starts spot sid of the publisher and media. */
    public static void load(Activity activity, String pid, String mid, String sid) {
        instance.register(activity, pid, mid, sid);
        try {
            instance.start(sid);
        } catch (RequestException e) {
            Log.w(TAG, "spot " + sid + " can't start [" + e.code + "]");
        }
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

    /** Shows the ad of spot sid full screen. */
    public static void show(Activity activity, String sid) {
        instance.showSpot(activity, sid, null, null);
    }

    /** Shows the impression wall of spot sid full screen. */
    public static void showWallAd(Activity activity, String sid) {
        show(activity, sid);
    }

    /**
     * Closes the ad shown full screen: its display finishes and leaves the activity. The inline ads
     * of a screen that is going leave their slots, so that the next screen's show can put them in
     * its own.
     */
    public static void dismiss() {
        SpotState shown = instance.player;
        instance.player = null;
        Button close = instance.closeButton;
        instance.closeButton = null;
        if (close != null && close.getParent() != null) {
            ((ViewGroup) close.getParent()).removeView(close);
        }
        if (shown != null && shown.display != null) {
            InlineAdDisplay display = shown.display;
            shown.dispose();
            ViewGroup parent = (ViewGroup) display.container.getParent();
            if (parent != null) {
                parent.removeView(display.container);
            }
        }
        for (SpotState spot : instance.spots.values()) {
            if (spot.display != null && spot.display.parentView != null
                    && (spot.display.activity.isFinishing() || spot.display.activity.isDestroyed())) {
                spot.display.parentView.removeView(spot.display.container);
            }
        }
    }

    /** Releases the spots and stops their status checks. */
    public static void destroy() {
        if (instance.statusTimer != null) {
            instance.statusTimer.cancel();
            instance.statusTimer = null;
        }
        instance.player = null;
        instance.spots.clear();
    }

    /** Shows the full-screen ad of spot sid; the listener hears when it is over. */
    public static void show(Activity activity, String sid, Renderer listener) {
        instance.showSpot(activity, sid, null, listener);
    }

    /** The SDK's settings; debug turns on the test-mode error messages of the spots. */
    public static class Config {
        public boolean debug;
    }

    public static final Config config = new Config();

    /** Registers spot sid of the publisher and media, not yet started. */
    public static void init(Activity activity, String pid, String mid, String sid) {
        instance.register(activity, pid, mid, sid);
    }

    /** The impression wall ad, as the old title sets its spot. */
    public static final WallAd wallSidSetter = wallAd;

    /** Shows the impression wall of spot sid. */
    public static void showWall(Activity activity, String sid) {
        showWallAd(activity, sid);
    }
}
