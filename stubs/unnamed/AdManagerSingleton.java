/*
 * Stand-in for the Five SDK's shared entry point, which no registry serves (the app names it
 * unnamed.AdManagerSingleton): initialize keeps a copy of the app's request config and marks the
 * SDK as started, once. There is no Five ad server here, so nothing is fetched.
 */
package unnamed;

import android.content.Context;

public class AdManagerSingleton {
    public static AdManagerSingleton instance = null;

    public final Context context;
    public final RequestConfig requestConfig;

    public AdManagerSingleton(Context context, RequestConfig requestConfig) {
        this.context = context;
        this.requestConfig = requestConfig;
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
