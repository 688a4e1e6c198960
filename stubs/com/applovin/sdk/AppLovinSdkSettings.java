/*
 * Stand-in for the AppLovin SDK's settings, which no registry serves: holds the test-ads flag.
 */
package com.applovin.sdk;

public class AppLovinSdkSettings {
    public boolean testAdsEnabled = false;

    public void setTestAdsEnabled(boolean testAdsEnabled) {
        this.testAdsEnabled = testAdsEnabled;
    }

    public boolean isTestAdsEnabled() {
        return testAdsEnabled;
    }

    public boolean verboseLogging = false;

    public AppLovinSdkSettings() {
    }

    public AppLovinSdkSettings(android.content.Context context) {
    }

    public void setVerboseLogging(boolean verboseLogging) {
        this.verboseLogging = verboseLogging;
    }
}
