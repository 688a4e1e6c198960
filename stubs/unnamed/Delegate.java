/*
 * Stand-in for the AdColony SDK's controller, which no registry serves (the app's AdColony
 * fragments reach it through ColorUtils.getController()). start, which AdColonyWrapper.configure
 * calls, registers the SDK's message handlers by type (AdSdk; custom messages go to the listener
 * kept for their type in customMessageListeners) and makes the ad web view (MraidBridge) an
 * ad's page runs in, on the activity it is given (the one alerts show on; the app's lifecycle
 * callbacks, AppLifecycleCallbacks, follow the resumed activity); no module script is fetched. The
 * message sender passes what the native side sends to that web view's outbox, and keeps it in order
 * for whoever drains it while there is none.
 */
package unnamed;

import android.app.Activity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class Delegate {
    public static final Delegate instance = new Delegate();

    public final MessageSender messageSender = new MessageSender();
    public ModuleWebView module;
    public Activity activity;
    public boolean isPaused;
    public boolean isFinished;

    // What the controller's lifecycle, session, web view, ad registry and zone fragments read.
    public final ControllerConfig config = new ControllerConfig();
    public final AdPresenter adPresenter = new AdPresenter();
    /** The ads requested in this session, by id (the audio notifiers find theirs here). */
    public final Map<String, AdInfo> infoMap = new HashMap<>();
    public final Map<String, AdRequestFailure> requestFailures = new HashMap<>();
    /** Zone infos the SDK keeps; a zone of status 1 or 2 is answered from here without a fetch. */
    public final Map<String, AdRequestFailure> zones = new HashMap<>();
    public final Map<String, MraidBridge> bridges = new HashMap<>();
    public final WebViewPool webViewPool = new WebViewPool();
    public final Map<String, CustomMessageListener> customMessageListeners = new HashMap<>();
    public final ZoneFetcher zoneFetcher = new ZoneFetcher();
    public final RequestExecutor executor = new RequestExecutor();
    /** Takes the messages that the controller itself handles; none when null. */
    public ResultCallback listener;
    public AdMessage pendingAd;
    public AdTracker tracker;
    public boolean resumeLoadPending;
    public boolean resumed;
    public boolean sessionStarted;
    public boolean installed;
    public boolean active;
    public boolean finishing;
    public boolean released;
    public boolean libraryLoaded;
    public int delaySeconds;
    private android.app.Application lifecycleApp;

    public MessageSender getMessageSender() {
        return messageSender;
    }

    public void start(Activity context) {
        activity = context;
        if (lifecycleApp != context.getApplication()) {
            lifecycleApp = context.getApplication();
            lifecycleApp.registerActivityLifecycleCallbacks(new AppLifecycleCallbacks(this));
        }
        if (module != null) {
            return;
        }
        AdSdk.registerHandler("Crypto.sha1", new Sha1Handler(this));
        AdSdk.registerHandler("Crypto.uuids", new UuidsHandler(this));
        AdSdk.registerHandler("Module.ping", new SuccessResponder(this));
        AdSdk.registerHandler("Alert.show", new DialogHolder());
        AdSdk.registerHandler("Log.error", new MessageHandler3());
        AdSdk.registerHandler("Log.info", new ModuleMessageHandler());
        AdSdk.registerHandler("Log.debug", new ModuleLogger());
        AdSdk.registerHandler("Log.trace", new ModuleLogListener());
        AdSdk.registerHandler("Log.report_error", new ErrorReportHandler());
        AdSdk.registerHandler("CustomMessage.controller_send", new CustomMessageHandler());
        module = new MraidBridge(context);
    }

    public static ControllerConfig getConfig(Delegate controller) {
        return controller.config;
    }

    public static AdMessage getPendingAd(Delegate controller) {
        return controller.pendingAd;
    }

    public static void setPendingAd(Delegate controller, AdMessage message) {
        controller.pendingAd = message;
    }

    public static void setResumedFlag(Delegate controller, boolean resumed) {
        controller.resumed = resumed;
    }

    public static AdPresenter getAdPresenter(Delegate controller) {
        return controller.adPresenter;
    }

    public AdPresenter getAdPresenter() {
        return adPresenter;
    }

    /** What the SDK was configured with (AdColonyWrapper.start takes it to start again). */
    public static AppOptions getLaunchInfo(Delegate controller) {
        return AdColonyWrapper.getAppOptions();
    }

    /** The session's message sender: flush hands what waits there to the module. */
    public MessageSender getSessionManager() {
        return messageSender;
    }

    /** The stand-in has no native library to load; it notes that the load has run. */
    public static void loadLibrary(Delegate controller) {
        controller.libraryLoaded = true;
    }

    public static AdRewardListener getRewardCallback(Delegate controller) {
        return AdColonyWrapper.getRewardListener();
    }

    public static void setSessionFlag(Delegate controller, boolean started) {
        controller.sessionStarted = started;
    }

    public static boolean isSessionStart(Delegate controller) {
        return controller.sessionStarted;
    }

    public static void setInstallFlag(Delegate controller, boolean installed) {
        controller.installed = installed;
    }

    public static boolean isInstallFlag(Delegate controller) {
        return controller.installed;
    }

    public static RequestExecutor getExecutor(Delegate controller) {
        return controller.executor;
    }

    /** The session's configuration has arrived: no configuration load is pending any more. */
    public static void onSessionConfigured(Delegate controller) {
        controller.config.pendingLoad = false;
    }

    public static Map<String, MraidBridge> getBridges(Delegate controller) {
        return controller.bridges;
    }

    public static int getDelaySeconds(Delegate controller) {
        return controller.delaySeconds;
    }

    public WebViewPool getWebViewPool() {
        return webViewPool;
    }

    /** Lets go of a pooled web view; the stand-in's pool holds no other state to drop. */
    public void detach(boolean used) {
    }

    public static AdTracker getTracker(Delegate controller) {
        return controller.tracker;
    }

    public AdTracker getTracker() {
        if (tracker == null) {
            tracker = new AdTracker();
        }
        return tracker;
    }

    public static void setRecorder(Delegate controller, AdTracker tracker) {
        controller.tracker = tracker;
    }

    public static void setReleased(Delegate controller, boolean released) {
        controller.released = released;
    }

    public ZoneFetcher getZoneFetcher() {
        return zoneFetcher;
    }

    /** A message for the controller itself goes to its listener. */
    public void handle(AdMessage message) {
        if (listener != null) {
            listener.onResult(message);
        }
    }

    public static void handle(Delegate controller, AdMessage message) {
        controller.handle(message);
    }

    public static void handleMessage(Delegate controller, AdMessage message) {
        controller.handle(message);
    }

    public static class MessageSender {
        public final List<JSONObject> sent = new ArrayList<>();

        public synchronized void send(JSONObject message) {
            if (instance.module != null) {
                instance.module.post(message);
            } else {
                sent.add(message);
            }
        }

        public synchronized void flush() {
            if (instance.module != null) {
                for (JSONObject message : drain()) {
                    instance.module.post(message);
                }
            }
        }

        public synchronized List<JSONObject> drain() {
            List<JSONObject> out = new ArrayList<>(sent);
            sent.clear();
            return out;
        }
    }

    // What the ad container (EventFilter) reads from the controller: the module web views by
    // module id, the ads by session id (the one a touch ended on becomes touchedAd), the device.
    public final Map<Integer, ModuleWebView> moduleWebViews = new HashMap<>();
    public final ModuleRegistry moduleRegistry = new ModuleRegistry(moduleWebViews);
    public final Map<String, AdInfo> sessionAds = new HashMap<>();
    public AdInfo touchedAd;
    /** The ad sessions by session id. */
    public final Map<String, TaskEvent> sessions = new HashMap<>();

    public ModuleRegistry getModuleRegistry() {
        return moduleRegistry;
    }

    /** The controller keeps the ads by session itself. */
    public Delegate getDispatcher() {
        return this;
    }

    /** The controller keeps the ad sessions itself. */
    public Delegate getSessionStore() {
        return this;
    }

    public DeviceMetrics getDeviceInfo() {
        return new DeviceMetrics();
    }

    /** A message that names no view of the container: logged as the SDK's failure notice. */
    public void reportFailure(String type, String detail) {
        LogLevel.log(LogLevel.ERROR, "Failed to handle " + type + ": " + detail);
    }
}
