/*
 * Stand-in for the AppLovin SDK's ad-click callback, which no registry serves.
 */
package com.applovin.sdk;

public interface AppLovinAdClickListener {
    void adClicked(AppLovinAd ad);
}
