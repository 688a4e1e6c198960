/*
 * Stand-in for the Ad Generation (ADG) SDK's video view, which no registry serves: plays a file
 * with the platform's MediaPlayer through the SDK's listeners of the first commit (prepared,
 * completion, error, buffering, size, seek). States: -1 error, 0 idle, 1 preparing, 2 prepared,
 * 3 playing, 4 paused, 5 completed; the target state is the one asked for.
 */
package com.socdm.d.adgeneration.video.view;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.View;

import com.socdm.d.adgeneration.utils.LogUtils;

import unnamed.SeekCompleteListener;
import unnamed.VideoBufferingListener;
import unnamed.VideoCompletionListener;
import unnamed.VideoErrorListener;
import unnamed.VideoPreparedListener;
import unnamed.VideoSizeListener;

public class VideoView extends View {
    public interface VideoViewListener {
        void onPrepared();

        void onCompletion();

        void onError();
    }

    public MediaPlayer player;
    public VideoViewListener listener;
    public int videoWidth;
    public int videoHeight;
    public int currentState;
    public int targetState;
    public int seekWhenPrepared;
    public int bufferPercent;

    public VideoView(Context context) {
        super(context);
    }

    public void setListener(VideoViewListener listener) {
        this.listener = listener;
    }

    public void setVideoPath(String path) {
        release();
        player = new MediaPlayer();
        player.setOnPreparedListener(new VideoPreparedListener(this));
        player.setOnCompletionListener(new VideoCompletionListener(this));
        player.setOnErrorListener(new VideoErrorListener(this));
        player.setOnBufferingUpdateListener(new VideoBufferingListener(this));
        player.setOnVideoSizeChangedListener(new VideoSizeListener(this));
        player.setOnSeekCompleteListener(new SeekCompleteListener(this));
        try {
            player.setDataSource(path);
            player.prepareAsync();
            currentState = 1;
        } catch (Exception e) {
            a(this, player, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
            currentState = -1;
            targetState = -1;
            if (listener != null) {
                listener.onError();
            }
        }
    }

    boolean inPlaybackState() {
        return player != null && currentState >= 2;
    }

    public void start() {
        if (inPlaybackState()) {
            player.start();
            currentState = 3;
        }
        targetState = 3;
    }

    public void pause() {
        if (inPlaybackState() && player.isPlaying()) {
            player.pause();
            currentState = 4;
        }
        targetState = 4;
    }

    public void seekTo(int ms) {
        if (inPlaybackState()) {
            player.seekTo(ms);
            seekWhenPrepared = 0;
        } else {
            seekWhenPrepared = ms;
        }
    }

    public boolean isPlaying() {
        return inPlaybackState() && player.isPlaying();
    }

    public void release() {
        if (player != null) {
            player.release();
            player = null;
            currentState = 0;
        }
    }

    public static int a(VideoView view) {
        return view.videoWidth;
    }

    public static void a(VideoView view, int width) {
        view.videoWidth = width;
    }

    public static int b(VideoView view) {
        return view.videoHeight;
    }

    public static void b(VideoView view, int height) {
        view.videoHeight = height;
    }

    public static VideoViewListener c(VideoView view) {
        return view.listener;
    }

    public static void c(VideoView view, int state) {
        view.currentState = state;
    }

    public static int d(VideoView view) {
        return view.seekWhenPrepared;
    }

    public static void d(VideoView view, int state) {
        view.targetState = state;
    }

    public static int e(VideoView view) {
        return view.currentState;
    }

    public static void e(VideoView view, int percent) {
        view.bufferPercent = percent;
    }

    /** Playback has ended: the screen may sleep again. */
    public static void f(VideoView view) {
        view.setKeepScreenOn(false);
    }

    public static int g(VideoView view) {
        return view.targetState;
    }

    public static void a(VideoView view, MediaPlayer player, int what, int extra) {
        LogUtils.e("MediaPlayer error " + what + "," + extra);
    }
}
