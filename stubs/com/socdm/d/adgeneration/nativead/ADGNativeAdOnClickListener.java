/*
 * Stand-in for the Ad Generation (ADG) SDK's native-ad click callback, which no registry serves:
 * told when the view registered for a native ad is tapped.
 */
package com.socdm.d.adgeneration.nativead;

public abstract class ADGNativeAdOnClickListener {
    public abstract void onClickAd();
}
