/*
 * Stand-in for the AppLovin SDK's display listener, which no registry serves: an ad shown and
 * hidden again.
 */
package com.applovin.sdk;

public interface AppLovinAdDisplayListener {
    void adDisplayed(AppLovinAd ad);

    void adHidden(AppLovinAd ad);
}
