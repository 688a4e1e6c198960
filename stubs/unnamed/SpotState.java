/*
 * Stand-in for an i-mobile SDK internal that no registry serves (the app names it
 * unnamed.SpotState): one ad spot, holding its status, its ad views, the page its ads are loaded
 * from, the app's listener and the handler that listener is called on. The spot's errors and
 * loads reach the app through its AdSlot (errorReporter); a kind of spot (InterstitialShower)
 * overrides show, pause and dispose. The SDK's files name some members twice (ads and adViews,
 * id and spotId, count and adCount, errorHandler and errorReporter, listener and callback): the
 * spot keeps them alike.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class SpotState {
    public Context context;
    public String spotId;
    public String id;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final AtomicBoolean busy = new AtomicBoolean(false);
    public SpotStatus status = SpotStatus.NONE;
    public final List<AdBase> adViews = new ArrayList<AdBase>();
    public final List<AdBase> ads = adViews;
    public final List<AdBase> adList = adViews;
    public int adCount = 1;
    public int count = 1;
    public AdListener callback;
    public AdListener listener;
    public String baseUrl;
    public String html;
    public String spotData;
    public Date errorDate = new Date();
    public DisplayMode displayMode = DisplayMode.INLINE;
    public Renderer renderer;
    public PlaybackTimer playbackTimer;
    public PlaybackTimer timer;
    public PlaybackTimer currentTimer;
    public InlineAdDisplay display;
    public int RequestMode2;
    public int repeatCount;
    public int right;
    public int bottom;
    public final AdSlot slot = new AdSlot(this);
    public final ErrorReporter errorReporter = new ErrorReporter(slot);
    public final ErrorReporter errorHandler = errorReporter;

    {
        slot.host = slot.parent = slot.player = slot.config = this;
    }

    public void setStatus(SpotStatus status) {
        this.status = status;
        if (status == SpotStatus.ERROR) {
            errorDate = new Date();
        }
    }

    /** Shows the spot's ad; a plain spot has none to show, so the renderer hears that it is over. */
    public void show(Activity activity, Renderer renderer, Point point, boolean isParentScrollable,
                     ViewGroup parentView, AdListener listener, PlaybackOptions options,
                     boolean isInterstitial, boolean isParentRemovable, boolean nonIconClickable) {
        notifyLoadFailed(renderer);
    }

    public void pause() {
    }

    public void dispose() {
    }

    /** The spot's newest ad view, or null before any is made. */
    public AdBase getCurrentAd() {
        return adViews.isEmpty() ? null : adViews.get(adViews.size() - 1);
    }

    /** Tells the renderer of a show that failed that the show is over. */
    public void notifyLoadFailed(Renderer renderer) {
        if (renderer != null) {
            renderer.onFinish();
        }
    }

    /** A show has been handed to its ad view. */
    public void onShowComplete() {
    }

    /** The shown ad is over: its renderer hears so. */
    public void showAd(Renderer next) {
        if (next != null) {
            next.onFinish();
        }
    }

    /** Starts the spot again, loading its ads anew, as its status check does a minute after an error. */
    public void reload() {
        for (AdBase ad : adViews) {
            ad.startLoading(this);
        }
        setStatus(SpotStatus.START);
    }

    /** Drops a show that was waiting for its ad. */
    public void release(PlaybackTimer pending) {
        if (pending != null) {
            pending.release();
        }
    }

    /** The spot's error and load events, handed to its AdSlot. */
    public static class ErrorReporter extends PlaybackTimer {
        public final AdSlot slot;

        public ErrorReporter(AdSlot slot) {
            this.slot = slot;
        }

        public void report(AdErrorCode2 code) {
            slot.onFailure(code);
        }

        public void onError(AdErrorCode2 code) {
            report(code);
        }

        @Override
        public void update() {
            slot.onLoaded();
        }
    }
}
