/*
 * Stand-in for the Ad Generation (ADG) SDK's native ad, which no registry serves: the parts of a
 * native ad (title, sponsor, call to action, image, impression trackers), set from the ad server's
 * answer or from a mediation's parameter maps, and the view whose taps count as clicks on it.
 */
package com.socdm.d.adgeneration.nativead;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.socdm.d.adgeneration.utils.HttpGetTask;
import com.socdm.d.adgeneration.utils.LogUtils;

import unnamed.TrackerCallback;

public class ADGNativeAd {

    /** The ad's title part. */
    public static class Title {
        public final String text;

        public Title(String text) {
            this.text = text;
        }

        public String getText() {
            return text;
        }
    }

    public Title title;
    public String sponsored = "";
    public String ctatext = "";
    public String description = "";
    public String imageUrl = "";
    public String iconUrl = "";
    public List<String> imptrackers = new ArrayList<>();

    public Title getTitle() {
        return title;
    }

    public List<String> getImptrackers() {
        return imptrackers;
    }

    /** Title from a mediation's map ("text"). */
    public void setTitle(Map map) {
        title = new Title(String.valueOf(map.get("text")));
    }

    /** Sponsor, description and call to action from a mediation's maps ("value"). */
    public void setSponsored(Map map) {
        sponsored = String.valueOf(map.get("value"));
    }

    public void setDesc(Map map) {
        description = String.valueOf(map.get("value"));
    }

    public void setCtatext(Map map) {
        ctatext = String.valueOf(map.get("value"));
    }

    /** Main image and icon from a mediation's maps ("url", "w", "h"). */
    public void setMainImage(Map map) {
        imageUrl = String.valueOf(map.get("url"));
    }

    public void setIconImage(Map map) {
        iconUrl = String.valueOf(map.get("url"));
    }

    /** Sends each impression tracker; logs each URL when verbose. */
    public static void callTrackers(List<String> trackers, boolean verbose) {
        for (String tracker : trackers) {
            if (verbose) {
                LogUtils.d("Calling tracker " + tracker);
            }
            HttpGetTask.get(tracker, new TrackerCallback(tracker));
        }
    }

    /** Forwards taps on view to listener. */
    public void setClickEvent(Context context, View view, final ADGNativeAdOnClickListener listener) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClickAd();
            }
        });
    }
}
