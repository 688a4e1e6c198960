/*
 * Stand-in for the Google Mobile Ads SDK's RewardedAd, which no registry serves. There is no ad
 * server and no video behind it: a load fills at once (reported to the load callback on the main
 * thread) while fill is on, as it is unless a test turns it off, and otherwise reports no fill
 * (ERROR_CODE_NO_FILL). Showing the loaded ad plays its empty video through to the end, so the show
 * callback hears, in order on the main thread, that the ad opened, that the user earned the reward
 * and that the ad closed. An ad that has not loaded (or has been shown) reports that it is not
 * ready.
 */
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.doubleclick.PublisherAdRequest;

public class RewardedAd {
    public static final int ERROR_CODE_NO_FILL = 3;
    /** Whether loads fill; set by tests only. */
    public static boolean fill = true;

    public final Context context;
    public final String adUnitId;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public boolean loaded;

    public RewardedAd(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
    }

    public void loadAd(PublisherAdRequest request, final RewardedAdLoadCallback callback) {
        load(callback);
    }

    public void loadAd(com.google.android.gms.ads.AdRequest request, final RewardedAdLoadCallback callback) {
        load(callback);
    }

    private void load(final RewardedAdLoadCallback callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!fill) {
                    callback.onRewardedAdFailedToLoad(ERROR_CODE_NO_FILL);
                    return;
                }
                loaded = true;
                callback.onRewardedAdLoaded();
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show(Activity activity, final RewardedAdCallback callback) {
        if (!loaded) {
            callback.onRewardedAdFailedToShow(RewardedAdCallback.ERROR_CODE_NOT_READY);
            return;
        }
        loaded = false;
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onRewardedAdOpened();
                callback.onUserEarnedReward(new RewardItem() {
                    @Override
                    public String getType() {
                        return "";
                    }

                    @Override
                    public int getAmount() {
                        return 1;
                    }
                });
                callback.onRewardedAdClosed();
            }
        });
    }
}
