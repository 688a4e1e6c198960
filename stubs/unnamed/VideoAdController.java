/* Stand-in for a Five ad SDK internal that no registry serves (the app names it
 * unnamed.VideoAdController): the controller of one ad placement. start asks the ad server whether
 * and which ad to show for the slot (AdRequestController.runAsync: NetworkFetchTask, then
 * ShowResultHandler picks the fresh or cached ad by its eligibility rules); a chosen ad goes to the
 * layout controller (CustomLayoutController.onResult), which builds its view and attaches it here:
 * the listener in listenerRef (a MainThreadPoster, whose task shows the ad view) is told and the
 * impression beacon is sent. An error ends the load: it is reported when its code is reportable
 * and reaches the listener as its error category (AdErrorReporter). A tap on the loaded ad opens
 * its click beacon's address as the ad's redirect mode says (IntentLaunchTask); the sound setting
 * mutes the ad's view; player events go out as beacons (EventTracker). */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public class VideoAdController implements PlaybackListener {
    public final Context context;
    public final DataSource logger;
    // The placement's slot id, as given to the ad view; reported as its ad unit id.
    public final String code;
    public final String slotId;
    public final AdFormat2 format;
    public final AdLoadService dispatcher;
    public final FileCache config;
    public final AdController stateMachine;
    // Click and event beacons are queued on the SDK's request controller.
    public final AdController beaconDispatcher;
    // The loaded ad's session, which says how a click redirects.
    public final AtomicReference<AdSession> adData = new AtomicReference<>(null);
    // The loaded ad's session, set when the ad server's answer has chosen one; the player and the
    // fullscreen use it.
    public final AtomicReference<PlayerConfig> configRef = new AtomicReference<>(null);
    // Player events (fullscreen exit, seeks) go out as beacons.
    public final EventTracker tracker = new EventTracker(this);
    // Debug mode keeps a click's intent in AdManagerSingleton.pendingIntents; the app never sets it.
    public boolean debugMode = false;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final AtomicReference<MainThreadPoster> listenerRef = new AtomicReference<>(null);
    public final AtomicReference<BaseAdView> adViewRef = new AtomicReference<>(null);
    public final AtomicBoolean soundEnabled = new AtomicBoolean(true);
    // The fullscreen of an expanded ad (CustomLayoutVideoAdController.enterFullScreen), else null.
    @Nullable
    public Object fullScreenController = null;
    public LoadState state = LoadState.NOT_LOADED;
    // The ad's viewability measurement (Moat): it runs only while the Moat SDK is present and
    // enabled (Repository.status), which it never is in this app.
    public final ViewabilitySession session = new ViewabilitySession();
    public final ViewabilitySession moatTracker = session;

    public static class ViewabilitySession {
        public boolean active;
        @Nullable
        public Double volume;

        public void close() {
            active = false;
        }

        public void setValue(@Nullable Double value) {
            volume = value;
        }
    }

    public VideoAdController(Context context, DataSource logger, String slotId, AdFormat2 format,
                             AdLoadService dispatcher, FileCache config, AdController stateMachine) {
        this.context = context;
        this.logger = logger;
        this.code = slotId;
        this.slotId = slotId;
        this.format = format;
        this.dispatcher = dispatcher;
        this.config = config;
        this.stateMachine = stateMachine;
        this.beaconDispatcher = stateMachine;
    }

    public synchronized LoadState getState() {
        return state;
    }

    public void start(boolean enabled, CustomLayoutController layoutController) {
        synchronized (this) {
            if (state != LoadState.NOT_LOADED) {
                return;
            }
            state = LoadState.LOADING;
        }
        AdLoadManager manager = (AdLoadManager) dispatcher;
        AdRequest request = new AdRequest(slotId, format);
        java.util.List<AdCandidate> cached = ((SpotItemResolver.DefaultItemResolver) manager.state)
                .resolveItems(request, System.currentTimeMillis());
        ((AdRequestController) stateMachine).runAsync(request, (java.util.List) cached,
                new ShowResultHandler(manager, new ShowCallbackImpl(layoutController, this), request, cached));
    }

    // The ad view is ready: the load has succeeded, so the listener is told (it shows the view).
    public void attachPlayer(BaseAdView adView) {
        adViewRef.set(adView);
        synchronized (this) {
            state = LoadState.LOADED;
        }
        MainThreadPoster listener = listenerRef.get();
        if (listener != null) {
            listener.postTask();
        }
        onImpression(0L);
    }

    public void startMoatTracking(AdSession adSession) {
        session.active = Repository.status == MoatStatus.EXISTS_AND_ENABLED;
    }

    public void reportMoatEvent(Repository.Key key, Integer count) {
        if (session.active) {
            logger.logNote("moat", key + " " + count);
        }
    }

    // A playback request has completed: the impression beacon of the loaded ad is sent.
    public void onImpression(long startTimestamp) {
        PlayerConfig loaded = configRef.get();
        if (loaded != null) {
            ImpressionEvent impression = new ImpressionEvent();
            impression.params.put("ev", "imp");
            impression.params.put("slot", slotId);
            impression.params.put("ad", loaded.request.adId);
            impression.params.put("v", loaded.request.version.toVersionString());
            ((AdRequestController) stateMachine).enqueueBeacon(impression);
        }
    }

    // Reports an error at the given play position: the load ends in ERROR and the listener is told.
    public void onSample(DetailedError error, int position) {
        synchronized (this) {
            if (state == LoadState.CLOSED) {
                return;
            }
            state = LoadState.ERROR;
        }
        if (error.code.reportable) {
            logger.log(StringUtil.concatStrings("slot " + slotId + ": ", error.describe()));
        }
        MainThreadPoster listener = listenerRef.get();
        if (listener != null) {
            listener.handler.post(new AdErrorReporter(listener, error.code.category));
        }
    }

    // A tap on the ad: its click beacon's address opens as the ad's redirect mode says.
    public void handleClick(boolean fromPlayer) {
        AdSession session = adData.get();
        if (session == null) {
            return;
        }
        ImpressionEvent click = new ImpressionEvent();
        click.params.put("ev", "click");
        click.params.put("ad", session.config.request.adId);
        click.params.put("slot", slotId);
        new IntentLaunchTask(this, click, listenerRef.get(), slotId, session, false).run();
    }

    public void startIntent(Intent intent, MainThreadPoster callback) {
        context.startActivity(intent);
        if (callback != null) {
            callback.postTask();
        }
    }

    public void close(int position) {
        synchronized (this) {
            state = LoadState.CLOSED;
        }
        adViewRef.set(null);
    }

    public void sendQuestionnaireAnswer(int position, int option) {
    }

    public void openUrl(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public void rewind() {
    }

    public void enterFullScreen(int position) {
    }

    public void saveUserConfig(boolean soundOn) {
        setSoundEnabled(soundOn);
    }

    // The fullscreen's mute toggle and its sound setting on close; the movie view's setMuted takes
    // whether its sound is on (MoviePlayerView.soundEnabled).
    public void setSoundEnabled(boolean soundOn) {
        soundEnabled.set(soundOn);
        BaseAdView adView = adViewRef.get();
        if (adView != null) {
            adView.setMuted(soundOn);
        }
    }

    public TrackingEvent createEvent(PlayerEvent type, int position) {
        return new TrackingEvent(type, position);
    }

    public void notifyEvent(AdEvents.Type type, Object value) {
        logger.logNote("five", type + " " + value);
    }

    @Override
    public void onFlush() {
    }

    @Override
    public void onError(int code) {
    }

    @Override
    public void onPosition(long positionUs, double ratio) {
    }

    @Override
    public void onEnd() {
    }

    @Override
    public void onStatusChanged(int status) {
    }

    @Override
    public void onPrepared(int trackCount) {
    }

    @Override
    public void onRendered(int index) {
    }

    @Override
    public void onPaused(int index) {
    }

    @Override
    public void onResumed(int index) {
    }
}
