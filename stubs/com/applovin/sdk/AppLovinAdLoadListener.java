/*
 * Stand-in for the AppLovin SDK's load listener, which no registry serves: the outcome of a load.
 */
package com.applovin.sdk;

public interface AppLovinAdLoadListener {
    void adReceived(AppLovinAd ad);

    void failedToReceiveAd(int errorCode);
}
