/*
 * Stand-in for the Ad Generation (ADG) SDK's video ad view, which no registry serves: holds the
 * VAST player of a cached ad and reports to the ad manager's listener.
 */
package com.socdm.d.adgeneration.video.view;

import android.content.Context;
import android.widget.FrameLayout;

import com.socdm.d.adgeneration.video.ADGPlayerAdManager;
import com.socdm.d.adgeneration.video.vast.VastAd;

public class AdView extends FrameLayout {
    public final ADGPlayerAdManager manager;
    public final VastAd ad;
    public VastPlayer player;

    public AdView(Context context, ADGPlayerAdManager manager, VastAd ad) {
        super(context);
        this.manager = manager;
        this.ad = ad;
    }

    public void play() {
        if (player == null) {
            player = new VastPlayer(getContext(), ad.diskUrl, ADGPlayerAdManager.j(manager));
            addView(player, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    public void pause() {
        if (player != null) {
            VastPlayer.b(player);
        }
    }
}
