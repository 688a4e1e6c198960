/*
 * Stand-in for the Ad Generation (ADG) SDK's native template callback, which no registry serves:
 * told when the ad in a template view is tapped.
 */
package com.socdm.d.adgeneration.nativead.template;

public interface ADGNativeAdTemplateListener {
    void onClickAd();
}
