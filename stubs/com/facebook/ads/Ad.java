/*
 * Stand-in for the Facebook Audience Network SDK's Ad (used here instead of the audience-network-sdk
 * AAR): an ad with its placement id.
 */
package com.facebook.ads;

public interface Ad {
    String getPlacementId();

    void loadAd();

    void destroy();
}
