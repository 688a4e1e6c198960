/*
 * Stand-in for the Facebook Audience Network SDK's rewarded video listener (used here instead of
 * the audience-network-sdk AAR): load outcome, click, impression, end and close of a video.
 */
package com.facebook.ads;

public interface RewardedVideoAdListener {
    void onError(Ad ad, AdError error);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);

    void onRewardedVideoCompleted();

    void onRewardedVideoClosed();
}
