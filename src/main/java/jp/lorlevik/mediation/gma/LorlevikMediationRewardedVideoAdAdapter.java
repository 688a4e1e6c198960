/*
 * A Google Mobile Ads rewarded adapter backed by a LorlevikRewardedAd held in bridge. initialize
 * gathers group and unit ids from the REWARDED configurations. loadRewardedAd builds settings and
 * targeting from the mediation extras, fetches a video from RewardedVideoAdManager for those ids,
 * attaches the bridge's listener and starts the load. showAd plays the video when it is ready and
 * otherwise reports a show failure through the bridge's rewardedCallback.
 */
package jp.lorlevik.mediation.gma;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.mediation.Adapter;
import com.google.android.gms.ads.mediation.InitializationCompleteCallback;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationConfiguration;
import com.google.android.gms.ads.mediation.MediationRewardedAd;
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAdConfiguration;
import com.google.android.gms.ads.mediation.VersionInfo;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import jp.lorlevik.fluctsdk.LorlevikAdRequestTargeting;
import jp.lorlevik.fluctsdk.LorlevikRewardedVideoSettings;

import unnamed.RewardedVideoAdManager;

public class LorlevikMediationRewardedVideoAdAdapter extends Adapter implements MediationRewardedAd {
    @Nullable
    public LorlevikRewardedAd bridge;

    @Override
    public void loadRewardedAd(MediationRewardedAdConfiguration configuration, MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback> loadCallback) {
        // The bridge is created here if load arrives before initialize, and otherwise reused so
        // the ids parsed earlier are kept.
        if (this.bridge == null) {
            this.bridge = new LorlevikRewardedAd(this);
        }

        // A later load overwrites the callback stored by an earlier one.
        this.bridge.loadCallback = loadCallback;
        Context context = configuration.getContext();
        Activity activity = AdapterUtils.getActivity(context);
        Bundle mediationExtras = configuration.getMediationExtras();
        // The class loader is set before getParcelable so the Bundle can unmarshal the SDK's own
        // Parcelable types.
        mediationExtras.setClassLoader(LorlevikAdRequestTargeting.class.getClassLoader());
        LorlevikRewardedVideoSettings settings;
        // The extra is used only when it has the expected type. Otherwise the defaults apply: each
        // value of LorlevikRewardedVideoSettings.a is mapped to true, the test flag comes from
        // isTestRequest, the second flag is false and the last argument is null.
        if (mediationExtras.getParcelable("settings") instanceof LorlevikRewardedVideoSettings) {
            settings = (LorlevikRewardedVideoSettings) mediationExtras.getParcelable("settings");
        } else {
            Map<LorlevikRewardedVideoSettings.a, Boolean> map = new HashMap<>();
            for (LorlevikRewardedVideoSettings.a a : LorlevikRewardedVideoSettings.a.values()) {
                map.put(a, true);
            }
            boolean test = configuration.isTestRequest();
            settings = new LorlevikRewardedVideoSettings(test, false, map, null);
        }

        // Ids are parsed only when one is missing. After a successful initialize, this
        // configuration's server parameters are not read.
        if (this.bridge.groupId == null || this.bridge.unitId == null) {
            this.bridge.parseParameters(configuration.getServerParameters());
        }

        // The listener is set again on every load, so the video's events always reach the current
        // bridge's videoListener.
        this.bridge.rewardedVideo = RewardedVideoAdManager.getOrCreateInstance(this.bridge.groupId, this.bridge.unitId, activity, settings);
        this.bridge.rewardedVideo.listener = this.bridge.videoListener;

        LorlevikAdRequestTargeting targeting;
        // When no targeting of the expected type is in the extras, a fresh default object receives
        // the configuration's tags.
        if (mediationExtras.getParcelable("targeting") instanceof LorlevikAdRequestTargeting) {
            targeting = (LorlevikAdRequestTargeting) mediationExtras.getParcelable("targeting");
        } else {
            targeting = new LorlevikAdRequestTargeting();
        }

        // Each tag counts as set only when the configuration returns exactly 1; any other value
        // passes false.
        targeting.a(configuration.taggedForChildDirectedTreatment() == 1);
        targeting.b(configuration.taggedForUnderAgeTreatment() == 1);
        // The content rating is converted and applied only when the configuration provides one.
        if (configuration.getMaxAdContentRating() != null) {
            targeting.a(AdapterUtils.toContentRating(configuration.getMaxAdContentRating()));
        }

        this.bridge.rewardedVideo.load(targeting);
    }

    @Override
    public VersionInfo getSDKVersionInfo() {
        // Both the SDK and the adapter version report the same VersionInfo.
        return LorlevikRewardedAd.getVersionInfo();
    }

    @Override
    public VersionInfo getVersionInfo() {
        return LorlevikRewardedAd.getVersionInfo();
    }

    @Override
    public void initialize(Context context, InitializationCompleteCallback initializationCompleteCallback, List<MediationConfiguration> mediationConfigurations) {
        // A fresh bridge replaces any earlier one, even when initialization then fails.
        this.bridge = new LorlevikRewardedAd(this);
        // A context that is not an Activity fails at once, and no ids are parsed.
        if (!(context instanceof Activity)) {
            initializationCompleteCallback.onInitializationFailed("Requires an Activity context to initialize");
        } else {
            Iterator<MediationConfiguration> configurationIterator = mediationConfigurations.iterator();

            // Every REWARDED configuration is passed to parseParameters in list order;
            // configurations of other formats are skipped.
            while (configurationIterator.hasNext()) {
                MediationConfiguration configuration = configurationIterator.next();
                if (configuration.getFormat() == AdFormat.REWARDED) {
                    this.bridge.parseParameters(configuration.getServerParameters());
                }
            }

            // Succeeds only when both ids are non-empty after parsing; otherwise the failure is
            // "Invalid parameters".
            if (!this.bridge.groupId.isEmpty() && !this.bridge.unitId.isEmpty()) {
                initializationCompleteCallback.onInitializationSucceeded();
            } else {
                initializationCompleteCallback.onInitializationFailed("Invalid parameters");
            }
        }
    }

    @Override
    public void showAd(Context context) {
        // A video that was never loaded, or is not ready yet, gets onAdFailedToShow instead of a
        // show call.
        if (this.bridge.rewardedVideo != null && this.bridge.rewardedVideo.isReady()) {
            this.bridge.rewardedVideo.show();
        } else {
            this.bridge.rewardedCallback.onAdFailedToShow("Faild to show.");
        }
    }

}
