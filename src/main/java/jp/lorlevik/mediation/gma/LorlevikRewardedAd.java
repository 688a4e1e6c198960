/*
 * Bridges a Lorlevik rewarded video to GMA's MediationRewardedAd callbacks. parseParameters fills
 * groupId and unitId from the bundle, and loadCallback is read from its public field. When the
 * manager reports a load, videoListener passes adapter to onSuccess and keeps the returned
 * callback, which later play events drive.
 */
package jp.lorlevik.mediation.gma;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAd;
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;
import com.google.android.gms.ads.mediation.VersionInfo;
import com.google.android.gms.ads.rewarded.RewardItem;

import unnamed.AdErrorCode;
import unnamed.RewardedVideoAdManager;

/**
 * Encapsulates a Lorlevik rewarded ad to map to Google's SDK.
 */
public final class LorlevikRewardedAd {
    public final LorlevikMediationRewardedVideoAdAdapter adapter;

    @Nullable
    public RewardedVideoAdManager rewardedVideo;

    @Nullable
    public String groupId;
    @Nullable
    public String unitId;

    @Nullable
    public MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback> loadCallback;
    public MediationRewardedAdCallback rewardedCallback;
    /** Whether the host heard opened for the current ad: from the network's opened, or else its start. */
    public boolean opened;

    public RewardedVideoAdManager.RewardListener videoListener = new RewardedVideoAdManager.RewardListener() {
        @Override
        public void onLoaded(String groupId, String unitId) {
            // Resetting the flag here lets each newly loaded ad report opened once.
            opened = false;
            // With no load callback set, load results are dropped and rewardedCallback keeps its
            // earlier value.
            if (loadCallback != null) {
                rewardedCallback = loadCallback.onSuccess(adapter);
            }
        }

        @Override
        public void onFailedToLoad(String groupId, String unitId, AdErrorCode errorCode) {
            if (loadCallback != null) {
                loadCallback.onFailure("Failed to load.");
            }
        }

        @Override
        public void onFailedToPlay(String groupId, String unitId, AdErrorCode errorCode) {
            // This handler and the play handlers after it need rewardedCallback from an earlier
            // successful onLoaded; until then it is null.
            rewardedCallback.onAdFailedToShow("Faild to show.");
        }

        @Override
        public void onStarted(String groupId, String unitId) {
            // Goes through onOpened first, so the host sees opened before video start. Example:
            // started followed by opened gives one onAdOpened and one onVideoStart.
            onOpened(groupId, unitId);
            rewardedCallback.onVideoStart();
        }

        @Override
        public void onShouldReward(String groupId, String unitId) {
            // Always grants RewardItem.DEFAULT_REWARD; the network supplies no amount or type.
            rewardedCallback.onUserEarnedReward(RewardItem.DEFAULT_REWARD);
        }

        @Override
        public void onClosed(String groupId, String unitId) {
            rewardedCallback.onAdClosed();
        }

        @Override
        public void onOpened(String groupId, String unitId) {
            if (!opened) {
                opened = true;
                rewardedCallback.onAdOpened();
            }
        }
    };

    /**
     * Creates an instance.
     *
     * @param adapter the {@link LorlevikMediationRewardedVideoAdAdapter adapter}
     */
    public LorlevikRewardedAd(LorlevikMediationRewardedVideoAdAdapter adapter) {
        AdapterUtils.setSdkInfo();
        this.adapter = adapter;
    }

    /**
     * Returns the {@link VersionInfo version information} .
     *
     * @return the version information
     */
    public static VersionInfo getVersionInfo() {
        return new VersionInfo(7, 0, 1);
    }

    public void parseParameters(Bundle bundle) {
        // A missing "parameter" entry makes getString return null, and split then throws
        // NullPointerException.
        String[] rewardedIds = AdapterUtils.splitIds(bundle.getString("parameter"));
        this.groupId = rewardedIds[0];
        this.unitId = rewardedIds[1];
    }
}
