package jp.lorlevik.mediation;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import jp.lorlevik.fluctsdk.LorlevikAdRequestTargeting;

import unnamed.AdColonyWrapper;
import unnamed.AdEventListener;
import unnamed.AdInfo;
import unnamed.AdRequestFailure;
import unnamed.AdResultData;
import unnamed.AdRewardListener;
import unnamed.AdRewardResult;
import unnamed.AppOptions;
import unnamed.ColorUtils;
import unnamed.Dispatcher;

public class LorlevikRewardedVideoAdColonyManager {
    public static final String TAG = "LorlevikRewardedVideoAdColonyManager";

    public static final String KEY_ADCOLONY_APPOPTIONS_APP_ID = "app_id";

    public static final LorlevikRewardedVideoAdColonyManager sInstance = new LorlevikRewardedVideoAdColonyManager();

    public static LorlevikRewardedVideoAdColonyManager getInstance() {
        return sInstance;
    }

    @VisibleForTesting
    public static LorlevikRewardedVideoAdColonyManager newInstance() {
        return new LorlevikRewardedVideoAdColonyManager();
    }

    interface IListener {
        void onClicked();
        void onRequestFilled(AdInfo adInfo);
        void onRequestNotFilled();
        void onClosed();
        void onExpiring();
        void onOpened();
        void onReward();
    }

    @Nullable public String[] mLastConfiguredAllZoneIds = null;
    @Nullable public LorlevikAdRequestTargeting mLastConfiguredTargeting = null;
    @VisibleForTesting public final Map<String, IListener> mListeners = new HashMap<>();
    @VisibleForTesting public final AdEventListener mGlobalInterstitialListener = new AdEventListener() {
        @Override
        public void onRequestFilled(final AdInfo adInfo) {
            execWithListenerIfExists(adInfo.zoneId, new IListenerTask() {
                @Override
                public void exec(IListener listener) {
                    listener.onRequestFilled(adInfo);
                }
            });
        }

        @Override
        public void onRequestNotFilled(AdRequestFailure adRequestFailure) {
            String zoneId = adRequestFailure.zoneId;
            if (!ColorUtils.isEnabled() || ColorUtils.getState().isPaused || ColorUtils.getState().isFinished) {
                adRequestFailure.log();
                zoneId = "";
            }
            execWithListenerIfExists(zoneId, new IListenerTask() {
                @Override
                public void exec(IListener listener) {
                    listener.onRequestNotFilled();
                }
            });
        }

        @Override
        public void onOpened(AdInfo adInfo) {
            execWithListenerIfExists(adInfo.zoneId, new IListenerTask() {
                @Override
                public void exec(IListener listener) {
                    listener.onOpened();
                }
            });
        }

        @Override
        public void onExpiring(AdInfo adInfo) {
            execWithListenerIfExists(adInfo.zoneId, new IListenerTask() {
                @Override
                public void exec(IListener listener) {
                    listener.onExpiring();
                }
            });
        }

        @Override
        public void onClosed(AdInfo adInfo) {
            execWithListenerIfExists(adInfo.zoneId, new IListenerTask() {
                @Override
                public void exec(IListener listener) {
                    listener.onClosed();
                }
            });
        }

        @Override
        public void onClicked(AdInfo adInfo) {
            execWithListenerIfExists(adInfo.zoneId, new IListenerTask() {
                @Override
                public void exec(IListener listener) {
                    listener.onClicked();
                }
            });
        }
    };
    @VisibleForTesting public final AdRewardListener mGlobalRewardListener = new AdRewardListener() {
        @Override
        public void onReward(AdRewardResult adRewardResult) {
            if (adRewardResult.success) {
                execWithListenerIfExists(adRewardResult.zoneId, new IListenerTask() {
                    @Override
                    public void exec(IListener listener) {
                        listener.onReward();
                    }
                });
            }
        }
    };

    private interface IListenerTask {
        void exec(IListener listener);
    }

    private boolean execWithListenerIfExists(String zoneId, IListenerTask task) {
        if (mListeners.containsKey(zoneId)) {
            task.exec(mListeners.get(zoneId));
            return true;
        }
        return false;
    }

    public boolean addListener(@NonNull String zoneId, @NonNull IListener listener) {
        mListeners.put(zoneId, listener);

        return AdColonyWrapper.getRewardListener() == mGlobalRewardListener || AdColonyWrapper.setRewardListener(mGlobalRewardListener);
    }

    public boolean load(@NonNull String zoneId, @NonNull AdResultData adResultData) {
        return AdColonyWrapper.requestAd(zoneId, mGlobalInterstitialListener, adResultData);
    }

    @VisibleForTesting
    public AppOptions createEmptyAppOptions() {
        return new AppOptions();
    }

    @VisibleForTesting
    public AppOptions createConfiguredAppOptions(
            boolean isTesting,
            @Nullable LorlevikAdRequestTargeting targeting) {
        final AppOptions appOptions = createEmptyAppOptions();
        ColorUtils.putBoolean(appOptions.options, "test_mode", isTesting);

        if (targeting != null) {
            final String userId = targeting.e();
            if (Dispatcher.isNotEmpty(userId)) {
                appOptions.put("user_id", userId);
            }

            if (targeting.h()) {
                if (Dispatcher.isNotEmpty("gdpr_required")) {
                    ColorUtils.putBoolean(appOptions.options, "gdpr_required", true);
                }
                ColorUtils.putJsonString(appOptions.options, "consent_string", "0");
            }
        }

        return appOptions;
    }

    @VisibleForTesting
    public Object getCurrentConfiguredAppId() {
        final Object appId = AdColonyWrapper.getAppOptions().options.opt(KEY_ADCOLONY_APPOPTIONS_APP_ID);
        return appId != null ? appId : false;
    }

    @VisibleForTesting
    public boolean configureAdColony(@NonNull Activity activity,
                              @NonNull AppOptions appOptions,
                              @NonNull String appId,
                              @NonNull String[] allZoneIds) {
        return AdColonyWrapper.configure(activity, appOptions, appId, allZoneIds);
    }

    public void reconfigureIfNeeded(
            @NonNull String appId,
            @NonNull String[] allZoneIds,
            @NonNull Activity activity,
            @NonNull Boolean shouldNeverReward,
            @NonNull Boolean isTesting,
            @Nullable LorlevikAdRequestTargeting targeting) {
        final boolean isZoneIdsSame = mLastConfiguredAllZoneIds != null &&
                Arrays.equals(allZoneIds, mLastConfiguredAllZoneIds);
        final boolean isTargetingSame = ColorUtils.isSame(mLastConfiguredTargeting, targeting);

        if (isZoneIdsSame && isTargetingSame) {
            shouldNeverReward.booleanValue();
            return;
        }

        final AppOptions appOptions = createConfiguredAppOptions(isTesting, targeting);
        final boolean result = configureAdColony(activity, appOptions, appId, allZoneIds);
        if (!result) {
            final Object configuredAppId = getCurrentConfiguredAppId();
            if (!appId.equals(configuredAppId)) {
                final String message = "`AdColony::configure` was failed. Different app_id detected: " + configuredAppId;
            }
        }

        // Remember what was configured so that the next call can skip reconfiguration.
        mLastConfiguredAllZoneIds = allZoneIds;
        mLastConfiguredTargeting = targeting;
    }
}
