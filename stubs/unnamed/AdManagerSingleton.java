/*
 * Stand-in for the Five SDK's shared entry point, which no registry serves (the app names it
 * unnamed.AdManagerSingleton): initialize keeps a copy of the app's request config, builds, once,
 * the SdkController that the ad views are made from, with the ad server's address (FIVE_SERVER,
 * answered here by the stand-in server) as the base of its requests and reports, starts it
 * (SdkController.initialize: storage, threads, stored ads and config, request queues) and asks
 * for the ad list.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

public class AdManagerSingleton {
    public static final String FIVE_SERVER = "https://five-ad.example";
    public static AdManagerSingleton instance = null;
    public static final String TAG = AdManagerSingleton.class.getName();

    public final Context context;
    public final RequestConfig requestConfig;
    public final SdkController sdk;
    /** The network the SDK runs on, which IntentLaunchTask checks before a redirect; none here. */
    public final Settings settings = new Settings();
    /** Click intents a debug-mode controller keeps by key instead of starting them. */
    public final Map<String, Intent> pendingIntents = new HashMap<>();
    /** The poster of the ad whose listener tasks the SDK runs; an ad's stop task clears it. */
    public MainThreadPoster listener;

    public static class Settings {
        public final Network network = new Network();
    }

    public static class Network {
        public final String id = "";
    }

    public AdManagerSingleton(Context context, RequestConfig requestConfig) {
        this.context = context;
        this.requestConfig = requestConfig;
        this.sdk = new SdkController(context, requestConfig, new DataSource(),
                new UrlBuilderProvider(Uri.parse(FIVE_SERVER)), new ResponseReader());
    }

    public static synchronized boolean isInitialized() {
        return instance != null;
    }

    public static synchronized void initialize(Context context, RequestConfig requestConfig) {
        if (instance == null) {
            instance = new AdManagerSingleton(context.getApplicationContext(), requestConfig.copy());
            VoidResultTask started = instance.sdk.initialize(instance.context);
            if (!started.succeeded) {
                instance.sdk.logger.log("initialize: " + started.error.describe());
                return;
            }
            ((AdRequestController) instance.sdk.stateMachine).enqueueAdRequest();
        }
    }

    public synchronized void setListener(MainThreadPoster listener) {
        this.listener = listener;
    }

    public static synchronized AdManagerSingleton getInstance() {
        return instance;
    }
}
