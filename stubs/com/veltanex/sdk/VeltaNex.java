/*
 * Stand-in for the VeltaNex (AdCorsa) video SDK, which no registry serves: there is no ad server
 * behind it, so every load reports NO_AD to its listener on the main thread and no video can be
 * shown.
 */
package com.veltanex.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.veltanex.listener.VeltaNexAdRewardListener;
import com.veltanex.listener.VeltaNexAdListener;
import com.veltanex.listener.VeltaNexLoadListener;

public class VeltaNex {
    public enum VeltaNexError {
        NETWORK_ERROR, NO_AD, NO_READY, INVALID_AD_TYPE, VIDEO_PLAYER_ERROR
    }

    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static boolean configured;
    public static VeltaNexAdRewardListener rewardListener;

    public static boolean isConfigured() {
        return configured;
    }

    public static void initialize(Activity activity, String clientOptions, String appId, String... zoneIds) {
        configured = true;
    }

    public static void setAdRewardListener(VeltaNexAdRewardListener listener) {
        rewardListener = listener;
    }

    public static void load(final String zoneId, final VeltaNexLoadListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onVeltaNexLoadFail(zoneId, VeltaNexError.NO_AD);
            }
        });
    }

    public static boolean showRewardVideo(String zoneId, VeltaNexAdListener listener) {
        return false;
    }
}
