/*
 * Stand-in for the Ad Generation (ADG) SDK's video ad callback, which no registry serves; each does
 * nothing unless overridden.
 */
package com.socdm.d.adgeneration.video;

public abstract class ADGPlayerAdListener {
    public void onReadyToPlayAd() {
    }

    public void onFailedToPlayAd(ADGPlayerError error) {
    }

    public void onStartVideo() {
    }

    public void onCompleteVideo() {
    }
}
