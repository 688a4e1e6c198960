/*
 * Stand-in for the Ad Generation (ADG) SDK's VAST player, which no registry serves: plays the ad's
 * cached media in a VideoView once it is prepared (VastTask), pauses it when it goes out of sight
 * and resumes it when back (VastViewabilityListener), and tells the ad manager's listener of the
 * start, the end and a failure.
 */
package com.socdm.d.adgeneration.video.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.socdm.d.adgeneration.utils.Viewability;
import com.socdm.d.adgeneration.video.ADGPlayerAdListener;
import com.socdm.d.adgeneration.video.ADGPlayerError;

import unnamed.VastTask;
import unnamed.VastViewabilityListener;

public class VastPlayer extends FrameLayout {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final VideoView videoView;
    public final ADGPlayerAdListener listener;
    public final Viewability viewability;
    public boolean started;

    public VastPlayer(Context context, String path, ADGPlayerAdListener listener) {
        super(context);
        this.listener = listener;
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        videoView.setListener(new a());
        videoView.setVideoPath(path);
        viewability = new Viewability(this, new VastViewabilityListener(this));
    }

    /** In sight: plays on. */
    public static void a(VastPlayer player) {
        if (player.started) {
            player.videoView.start();
        }
    }

    /** Out of sight: pauses. */
    public static void b(VastPlayer player) {
        player.videoView.pause();
    }

    /** Prepared: starts playing. */
    public static void c(VastPlayer player) {
        player.started = true;
        player.videoView.start();
        player.viewability.start();
        if (player.listener != null) {
            player.listener.onStartVideo();
        }
    }

    /** The video view's callbacks. */
    public class a implements VideoView.VideoViewListener {
        @Override
        public void onPrepared() {
            handler.post(new VastTask(this, VastPlayer.this));
        }

        @Override
        public void onCompletion() {
            viewability.stop();
            if (listener != null) {
                listener.onCompleteVideo();
            }
        }

        @Override
        public void onError() {
            viewability.stop();
            if (listener != null) {
                listener.onFailedToPlayAd(ADGPlayerError.PLAYBACK_ERROR);
            }
        }
    }
}
