/*
 * Stand-in for the AppLovin SDK's video playback listener, which no registry serves: start and
 * end of the video of an ad.
 */
package com.applovin.sdk;

public interface AppLovinAdVideoPlaybackListener {
    void videoPlaybackBegan(AppLovinAd ad);

    void videoPlaybackEnded(AppLovinAd ad, double percentViewed, boolean fullyWatched);
}
