/*
 * Serves a Lorlevik rewarded-video placement through GMA's custom-event interstitial API. The
 * constructor splits the server parameter into group and unit ids and builds video settings from
 * the "settings" extra or from defaults. It then gets a RewardedVideoAdManager for those ids and
 * installs videoListener on it. Last, it builds targeting from the "targeting" extra or a new
 * object and applies the request's child-directed tag and content rating. Manager events then
 * reach the GMA listener through videoListener, with error codes converted by
 * AdapterUtils.mapErrorCode.
 */
package jp.lorlevik.mediation.gma;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.ads.mediation.MediationAdRequest;
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitialListener;

import java.util.HashMap;
import java.util.Map;

import jp.lorlevik.fluctsdk.LorlevikAdRequestTargeting;
import jp.lorlevik.fluctsdk.LorlevikRewardedVideoSettings;

import unnamed.AdErrorCode;
import unnamed.RewardedVideoAdManager;

public final class LorlevikInterstitialAd {
    @NonNull
    public final RewardedVideoAdManager rewardedVideo;
    @NonNull
    public final LorlevikAdRequestTargeting targeting;
    @NonNull
    public final CustomEventInterstitialListener listener;

    /**
     * This initializer runs before the constructor body, but listener is read only when an event
     * fires, after it has been assigned.
     */
    public RewardedVideoAdManager.RewardListener videoListener = new RewardedVideoAdManager.RewardListener() {
        @Override
        public void onLoaded(String groupId, String unitId) {
            listener.onAdLoaded();
        }

        @Override
        public void onFailedToLoad(String groupId, String unitId, AdErrorCode errorCode) {
            listener.onAdFailedToLoad(AdapterUtils.mapErrorCode(errorCode));
        }

        @Override
        public void onFailedToPlay(String groupId, String unitId, AdErrorCode errorCode) {
            // Playback failures go through the same load-failure callback, with the same code
            // mapping.
            listener.onAdFailedToLoad(AdapterUtils.mapErrorCode(errorCode));
        }

        @Override
        public void onStarted(String groupId, String unitId) {
            // Nothing to do
        }

        @Override
        public void onShouldReward(String groupId, String unitId) {
            // Nothing to do
        }

        @Override
        public void onClosed(String groupId, String unitId) {
            listener.onAdClosed();
        }

        @Override
        public void onOpened(String groupId, String unitId) {
            listener.onAdOpened();
        }
    };

    public LorlevikInterstitialAd(@NonNull Context context,
                               @NonNull CustomEventInterstitialListener listener,
                               @NonNull String serverParameter,
                               @NonNull MediationAdRequest request,
                               @Nullable Bundle extras) {
        AdapterUtils.setSdkInfo();

        this.listener = listener;

        // Throws IllegalArgumentException before any manager is obtained when the context is not
        // an Activity or either id is missing.
        final Activity activity = AdapterUtils.getActivity(context);
        final String[] values = AdapterUtils.splitIds(serverParameter);

        // create rewarded video.
        String groupId = values[0];
        String adUnitId = values[1];
        if (extras != null) {
            // Setting the class loader lets getParcelable unmarshal the SDK's own Parcelable
            // classes. The targeting class's loader is used for the settings extra as well.
            extras.setClassLoader(LorlevikAdRequestTargeting.class.getClassLoader());
        }

        LorlevikRewardedVideoSettings rewardedVideoSettings;
        // A missing extra and an extra of another type both fall back to defaults: every a
        // constant mapped to true, and the testing flag taken from the request.
        if (extras == null || !(extras.getParcelable("settings") instanceof LorlevikRewardedVideoSettings)) {
            Map<LorlevikRewardedVideoSettings.a, Boolean> targets = new HashMap<>();
            for (LorlevikRewardedVideoSettings.a target : LorlevikRewardedVideoSettings.a.values()) {
                targets.put(target, true);
            }
            rewardedVideoSettings = new LorlevikRewardedVideoSettings(request.isTesting(), false, targets, null);
        } else {
            rewardedVideoSettings = extras.getParcelable("settings");
        }
        rewardedVideo = RewardedVideoAdManager.getOrCreateInstance(groupId, adUnitId, activity, rewardedVideoSettings);
        // If getOrCreateInstance returns a manager another adapter already used, this replaces
        // that adapter's listener.
        rewardedVideo.listener = videoListener;

        if(extras == null || !(extras.getParcelable("targeting") instanceof LorlevikAdRequestTargeting)) {
            targeting = new LorlevikAdRequestTargeting();
        } else {
            targeting = extras.getParcelable("targeting");
        }

        // Only an explicit TRUE tag gives true; false and unspecified tags both pass false.
        targeting.a(request.taggedForChildDirectedTreatment() == MediationAdRequest.TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE);
        if (extras != null && extras.getString("max_ad_content_rating") != null) {
            // An unrecognised rating string reaches targeting as null.
            targeting.a(AdapterUtils.toContentRating(extras.getString("max_ad_content_rating")));
        }
    }
}
