/*
 * Stand-in for the nend SDK's video ad base, which no registry serves: there is no ad server
 * behind it, so a load reports no fill (error code 204) on the main thread through the listener
 * of the subclass, the ad never becomes loaded, and showing it reports a failure to play. When a
 * test turns fill on, a load fills, and showing the loaded ad plays its video through at once.
 */
package net.nend.android;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public abstract class NendAdVideo {
    public static final int ERROR_NO_FILL = 204;

    public final Context context;
    public final int spotId;
    public final String apiKey;
    public final Handler handler = new Handler(Looper.getMainLooper());
    /** Whether loads fill; set by tests only. */
    public static boolean fill = false;
    public boolean loaded;

    public NendAdVideo(Context context, int spotId, String apiKey) {
        this.context = context;
        this.spotId = spotId;
        this.apiKey = apiKey;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void loadAd() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                loaded = fill;
                if (loaded) {
                    onLoaded();
                } else {
                    onNoFill();
                }
            }
        });
    }

    public void showAd(Activity activity) {
        if (!loaded) {
            onNotReady();
            return;
        }
        loaded = false;
        onPlayedThrough();
    }

    protected abstract void onLoaded();

    protected abstract void onPlayedThrough();

    protected abstract void onNoFill();

    protected abstract void onNotReady();
}
