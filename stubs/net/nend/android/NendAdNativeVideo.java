/*
 * Stand-in for the nend SDK's native video ad, which no registry serves: a plain ad with a title,
 * a call-to-action text and an empty video, and the views that take its clicks.
 */
package net.nend.android;

import android.view.View;

import java.util.List;

public class NendAdNativeVideo {
    public final String titleText;
    public final String callToActionText;
    public List<View> interactionViews;

    public NendAdNativeVideo(String titleText, String callToActionText) {
        this.titleText = titleText;
        this.callToActionText = callToActionText;
    }

    public boolean hasVideo() {
        return true;
    }

    public String getTitleText() {
        return titleText;
    }

    public String getCallToActionText() {
        return callToActionText;
    }

    public void registerInteractionViews(List<View> views) {
        this.interactionViews = views;
    }
}
