/*
 * Adapts one nend rewarded-video spot to the mediation framework. The constructor reads the spot
 * id and API key, builds a NendAdRewardedVideo with location disabled and any user targeting, and
 * attaches NendRewardedVideoListener. load and the listener's load and play callbacks keep
 * mAdnetworkStatus current. Each nend event becomes the matching AdNetworkEventListener call on
 * mListener. In a child-directed session no nend object is created, and load reports the network
 * as uncertified without contacting nend.
 */
package jp.lorlevik.mediation;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Map;

import jp.lorlevik.fluctsdk.ChildDirectedConfigs;
import jp.lorlevik.fluctsdk.LorlevikAdRequestTargeting;

import net.nend.android.NendAdRewardItem;
import net.nend.android.NendAdRewardedListener;
import net.nend.android.NendAdRewardedVideo;
import net.nend.android.NendAdUserFeature;
import net.nend.android.NendAdVideo;

import unnamed.AdErrorCode;
import unnamed.AdNetworkEventListener;
import unnamed.RewardedAdController;
import unnamed.RewardedVideoAdNetwork;

public class LorlevikRewardedVideoNend extends RewardedVideoAdNetwork {

    public static final String NAME = "nend";
    public static final String SPOT_ID_KEY = "spot_id";
    public static final String API_KEY = "api_key";
    /**
     * Created as a field initializer, so it already exists when the constructor body attaches it
     * to the nend object.
     */
    public final NendRewardedVideoListener mNendListener = new NendRewardedVideoListener();
    public final NendAdRewardedVideo mNendAdRewardedVideo;
    /**
     * Fixed at construction; when true, mNendAdRewardedVideo is null and load never reaches nend.
     */
    public final boolean isChildDirectedSession;

    public LorlevikRewardedVideoNend(@NonNull Map<String, String> parameters,
                                  @NonNull Activity activity,
                                  @NonNull Boolean groundSampling,
                                  @NonNull Boolean testing,
                                  AdNetworkListener mListener,
                                  LorlevikAdRequestTargeting targeting) {
        super(parameters, groundSampling, testing, mListener, targeting);

        // Parsed before the child-directed check, so even child-directed sessions need a numeric
        // spot_id; parseInt throws NumberFormatException when the key is missing or not an
        // integer.
        final int spotId =  Integer.parseInt(parameters.get(SPOT_ID_KEY));
        final String apiKey = parameters.get(API_KEY);

        isChildDirectedSession = mTargeting != null && ChildDirectedConfigs.b(mTargeting.c());

        if (isChildDirectedSession) {
            // The final field must be assigned on every path, so the child-directed path stores
            // null before returning.
            mNendAdRewardedVideo = null;
            return;
        }

        // Uses the application context rather than the activity.
        mNendAdRewardedVideo = new NendAdRewardedVideo(activity.getApplicationContext(), spotId, apiKey);
        mNendAdRewardedVideo.setLocationEnabled(false);
        mNendAdRewardedVideo.setAdListener(mNendListener);

        // Null only when no targeting was given; otherwise a feature is always built, even if
        // every field is empty.
        NendAdUserFeature feature = getNendAdUserFeature(targeting);
        if (feature != null) {
            mNendAdRewardedVideo.setUserFeature(feature);
        }
    }

    @Override
    public void load(Map<String, String> networkConfig, Activity activity) {

        // Fails at once with NOT_CERTIFIED_ADNETWORK_BY_GOOGLE_PLAY and a null message, leaving
        // the status NOT_DISPLAYABLE.
        if (isChildDirectedSession) {
            mAdnetworkStatus = AdNetworkStatus.NOT_DISPLAYABLE;
            ((AdNetworkEventListener) mListener).onLoadFailed(this, AdErrorCode.NOT_CERTIFIED_ADNETWORK_BY_GOOGLE_PLAY, null);
            return;
        }

        // An ad that is already loaded is reported right away, with no new request.
        if (mNendAdRewardedVideo.isLoaded()) {
            mAdnetworkStatus = AdNetworkStatus.LOADED;
            ((AdNetworkEventListener) mListener).onAdLoaded(this);
        } else {
            // The outcome arrives later through onLoaded or onFailedToLoad, which update the
            // status again.
            mAdnetworkStatus = AdNetworkStatus.LOADING;
            mNendAdRewardedVideo.loadAd();
        }
    }

    @Override
    public AdNetworkStatus loadStatus() {
        return mAdnetworkStatus;
    }

    @Override
    public void show(Activity activity) {
        if (mNendAdRewardedVideo.isLoaded()) {
            mNendAdRewardedVideo.showAd(activity);
        } else {
            // Uses the listener's state and controller to decide whether a play failure must be
            // raised by hand when nothing is loaded.
            AdNetworkEventListener listener = (AdNetworkEventListener) mListener;
            // 再生状態のときのみ再生失敗を通知する
            if (listener.state == AdNetworkEventListener.PlayState.PLAY) {
                ((RewardedAdController) listener.listener).onPlayFailed(listener, AdErrorCode.VIDEO_PLAY_FAILED,
                        NendErrorCodeExtend.PLAY_FAILED.toString());
            }
        }
    }

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    public String getSdkVersion() {
        return "";
    }

    class NendRewardedVideoListener implements NendAdRewardedListener {

        public NendRewardedVideoListener() {
        }

        @Override
        public void onAdClicked(NendAdVideo nendAdVideo) {
            ((AdNetworkEventListener) mListener).onAdClicked(LorlevikRewardedVideoNend.this);
        }

        @Override
        public void onClosed(NendAdVideo nendAdVideo) {
            ((AdNetworkEventListener) mListener).onPlayClosed(LorlevikRewardedVideoNend.this);
        }

        /**
         * The reward is reported on completion; onRewarded deliberately emits nothing, so each
         * play yields one reward event.
         */
        @Override
        public void onCompleted(NendAdVideo nendAdVideo) {
            ((AdNetworkEventListener) mListener).onRewardEarned(LorlevikRewardedVideoNend.this);
        }

        @Override
        public void onFailedToLoad(NendAdVideo nendAdVideo, int errorCode) {
            // The status is set before the listener is called, so the listener already sees
            // NOT_DISPLAYABLE.
            mAdnetworkStatus = AdNetworkStatus.NOT_DISPLAYABLE;
            // 204は広告在庫なしとして扱う
            if (errorCode == 204) {
                ((AdNetworkEventListener) mListener).onLoadFailed(LorlevikRewardedVideoNend.this, AdErrorCode.NO_ADS, String.valueOf(errorCode));
            } else {
                ((AdNetworkEventListener) mListener).onLoadFailed(LorlevikRewardedVideoNend.this, AdErrorCode.LOAD_FAILED, String.valueOf(errorCode));
            }
        }

        @Override
        public void onFailedToPlay(NendAdVideo nendAdVideo) {
            mAdnetworkStatus = AdNetworkStatus.NOT_DISPLAYABLE;
            ((AdNetworkEventListener) mListener).onPlayFailed(LorlevikRewardedVideoNend.this, AdErrorCode.VIDEO_PLAY_FAILED, NendErrorCodeExtend.PLAY_FAILED.toString());
        }

        @Override
        public void onInformationClicked(NendAdVideo nendAdVideo) {

            // NOP
        }

        @Override
        public void onLoaded(NendAdVideo nendAdVideo) {
            // Set before onAdLoaded so loadStatus reports LOADED inside that callback.
            mAdnetworkStatus = AdNetworkStatus.LOADED;
            ((AdNetworkEventListener) mListener).onAdLoaded(LorlevikRewardedVideoNend.this);
        }

        /**
         * nend's onShown maps to play started and onStarted maps to video started, so the two
         * framework events come from separate nend callbacks.
         */
        @Override
        public void onShown(NendAdVideo nendAdVideo) {
            ((AdNetworkEventListener) mListener).onPlayStarted(LorlevikRewardedVideoNend.this);
        }

        @Override
        public void onStarted(NendAdVideo nendAdVideo) {
            ((AdNetworkEventListener) mListener).onOpened(LorlevikRewardedVideoNend.this);
        }

        @Override
        public void onStopped(NendAdVideo nendAdVideo) {
            // No callback
        }

        @Override
        public void onRewarded(NendAdVideo nendAdVideo, NendAdRewardItem nendAdRewardItem) {
            // No callback
        }
    }

    @VisibleForTesting
    @Nullable
    public static NendAdUserFeature getNendAdUserFeature(@Nullable LorlevikAdRequestTargeting targeting) {
        if (targeting == null) {
            return null;
        }

        // Only MALE and FEMALE map across; any other gender leaves null, and setGender is still
        // called with it.
        NendAdUserFeature.Gender gender = null;
        if (targeting.d() == LorlevikAdRequestTargeting.LorlevikGender.MALE) {
            gender = NendAdUserFeature.Gender.MALE;
        } else if (targeting.d() == LorlevikAdRequestTargeting.LorlevikGender.FEMALE) {
            gender = NendAdUserFeature.Gender.FEMALE;
        }

        // Obtained through an overridable static factory so tests can supply the builder.
        final NendAdUserFeature.Builder userFeatureBuilder = getUserFeatureBuilder();

        // Age is set only when present; a null age leaves the builder's default.
        if (targeting.a() != null) {
            userFeatureBuilder.setAge(targeting.a());
        }

        userFeatureBuilder.setGender(gender);

        if (targeting.b() != null) {
            // The birthday Date is split into year, month and day fields using the default time
            // zone; Calendar.MONTH is zero-based, so it is passed as a one-based month.
            GregorianCalendar calendar = new GregorianCalendar();
            calendar.setTime(targeting.b());
            userFeatureBuilder.setBirthday(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DATE));
        }
        return userFeatureBuilder.build();
    }

    @VisibleForTesting
    public static NendAdUserFeature.Builder getUserFeatureBuilder() {
        return new NendAdUserFeature.Builder();
    }

    /**
     * PLAY_FAILED's toString gives its constant name, which is passed as the error message for
     * play failures.
     */
    enum NendErrorCodeExtend {
        PLAY_FAILED;
    }
}
