/*
 * Stand-in for the AppLovin SDK's entry point, which no registry serves: one instance per process
 * holding the settings and the ad service; initialising reports completion at once.
 */
package com.applovin.sdk;

import android.content.Context;

public class AppLovinSdk {
    public interface SdkInitializationListener {
        void onSdkInitialized();
    }

    public static AppLovinSdk instance;

    public final AppLovinSdkSettings settings = new AppLovinSdkSettings();
    public final AppLovinAdService adService = new AppLovinAdService();

    public static void initializeSdk(Context context, SdkInitializationListener listener) {
        getInstance(context);
        if (listener != null) {
            listener.onSdkInitialized();
        }
    }

    public static synchronized AppLovinSdk getInstance(Context context) {
        if (instance == null) {
            instance = new AppLovinSdk();
        }
        return instance;
    }

    public AppLovinSdkSettings getSettings() {
        return settings;
    }

    public AppLovinAdService getAdService() {
        return adService;
    }

    public static final String VERSION = "stand-in";

    public static synchronized AppLovinSdk getInstance(String sdkKey, AppLovinSdkSettings settings, Context context) {
        AppLovinSdk sdk = getInstance(context);
        sdk.settings.setTestAdsEnabled(settings.isTestAdsEnabled());
        sdk.settings.setVerboseLogging(settings.verboseLogging);
        return sdk;
    }
}
