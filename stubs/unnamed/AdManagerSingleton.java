/*
 * Stand-in for the Five SDK's shared entry point, which no registry serves (the app names it
 * unnamed.AdManagerSingleton): initialize keeps a copy of the app's request config and builds, once,
 * the SdkController that the ad views are made from. There is no Five ad server here, so nothing is
 * fetched: SdkController.initialize (which starts the SDK's threads and request queues, and whose
 * reports and requests would go to that server) is not run, and the report address is empty.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

public class AdManagerSingleton {
    public static AdManagerSingleton instance = null;

    public final Context context;
    public final RequestConfig requestConfig;
    public final SdkController sdk;

    public AdManagerSingleton(Context context, RequestConfig requestConfig) {
        this.context = context;
        this.requestConfig = requestConfig;
        this.sdk = new SdkController(context, requestConfig, new DataSource(),
                new UrlBuilderProvider(Uri.EMPTY), new ResponseReader());
    }

    public static synchronized boolean isInitialized() {
        return instance != null;
    }

    public static synchronized void initialize(Context context, RequestConfig requestConfig) {
        if (instance == null) {
            instance = new AdManagerSingleton(context.getApplicationContext(), requestConfig.copy());
        }
    }

    public static synchronized AdManagerSingleton getInstance() {
        return instance;
    }
}
