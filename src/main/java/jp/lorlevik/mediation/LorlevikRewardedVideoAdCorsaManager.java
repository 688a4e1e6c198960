package jp.lorlevik.mediation;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.veltanex.listener.VeltaNexAdListener;
import com.veltanex.listener.VeltaNexAdRewardListener;
import com.veltanex.listener.VeltaNexLoadListener;
import com.veltanex.sdk.VeltaNex;
import com.veltanex.sdk.VeltaNexAdReward;

import java.util.HashMap;
import java.util.Map;

public class LorlevikRewardedVideoAdCorsaManager {
    @VisibleForTesting
    public static final String TAG = "LorlevikRewardedVideoAdCorsaManager";

    @VisibleForTesting
    public static final String CLIENT_OPTIONS = "";

    public static final LorlevikRewardedVideoAdCorsaManager sInstance = newInstance();

    public static LorlevikRewardedVideoAdCorsaManager getInstance() {
        return sInstance;
    }

    @VisibleForTesting
    public static LorlevikRewardedVideoAdCorsaManager newInstance(@NonNull LorlevikRewardedVideoAdCorsa.ILogger logger,
                                                               @NonNull IAdCorsaBridge bridge) {
        return new LorlevikRewardedVideoAdCorsaManager(logger, bridge);
    }

    public static LorlevikRewardedVideoAdCorsaManager newInstance() {
        return new LorlevikRewardedVideoAdCorsaManager(new LorlevikRewardedVideoAdCorsa.ILogger() {
            @Override
            public void logDebug(String tag, String s) {
            }

            @Override
            public void logWarn(String tag, String s) {
            }
        }, new IAdCorsaBridge() {
            @Override
            public boolean isConfigured() {
                return VeltaNex.isConfigured();
            }

            @Override
            public void initialize(Activity activity, String clientOptions, String appId, String... zoneIds) {
                VeltaNex.initialize(activity, clientOptions, appId, zoneIds);
            }

            @Override
            public void setAdRewardListener(VeltaNexAdRewardListener listener) {
                VeltaNex.setAdRewardListener(listener);
            }

            @Override
            public void load(@NonNull String zoneId, @NonNull VeltaNexLoadListener listener) {
                VeltaNex.load(zoneId, listener);
            }

            @Override
            public boolean showRewardVideo(String zoneId, VeltaNexAdListener listener) {
                return VeltaNex.showRewardVideo(zoneId, listener);
            }
        });
    }

    interface IListener {
        void onLoaded();
        void onLoadFailed(VeltaNex.VeltaNexError error);
        void onStart();
        void onPause();
        void onResume();

        void onFinish(boolean success);

        void onSkip();

        void onReward(boolean success);

        void onClick();

        void onClose();

        void onPlayFailed(VeltaNex.VeltaNexError error);
    }

    public final Map<String, IListener> mListeners;
    public final LorlevikRewardedVideoAdCorsa.ILogger mLogger;
    public final IAdCorsaBridge mBridge;

    interface IAdCorsaBridge {
        boolean isConfigured();
        void initialize(Activity activity, String clientOptions, String appId, String... zoneIds);

        void setAdRewardListener(VeltaNexAdRewardListener listener);
        void load(@NonNull String zoneId, @NonNull VeltaNexLoadListener listener);
        boolean showRewardVideo(String zoneId, VeltaNexAdListener listener);
    }

    public LorlevikRewardedVideoAdCorsaManager(@NonNull final LorlevikRewardedVideoAdCorsa.ILogger logger,
                                            @NonNull final IAdCorsaBridge bridge) {
        mLogger = logger;
        mBridge = bridge;
        mListeners = new HashMap<>();
        mBridge.setAdRewardListener(mGlobalAdRewardListener);
    }

    @VisibleForTesting
    public final VeltaNexAdRewardListener mGlobalAdRewardListener = new VeltaNexAdRewardListener() {
        @Override
        public void onVeltaNexAdReward(@Nullable VeltaNexAdReward reward) {
            if (reward == null) {
                mLogger.logWarn(TAG, "zoneId is null. Do nothing.");
                return;
            }

            final IListener listener = getListenerIfExists(reward.getZoneId());
            if (listener != null) {
                listener.onReward(reward.success());
            }
        }
    };

    @VisibleForTesting
    public final VeltaNexLoadListener loadListener = new VeltaNexLoadListener() {
        @Override
        public void onVeltaNexLoadSuccess(String s) {
            mListeners.get(s).onLoaded();
        }

        @Override
        public void onVeltaNexLoadFail(String s, VeltaNex.VeltaNexError error) {
            mListeners.get(s).onLoadFailed(error);
        }
    };

    @VisibleForTesting
    public final VeltaNexAdListener adListener = new VeltaNexAdListener() {
        @Override
        public void onVeltaNexVideoStart(@NonNull String s) {
            mListeners.get(s).onStart();
        }

        @Override
        public void onVeltaNexVideoPause(@NonNull String s) {
            mListeners.get(s).onPause();
        }

        @Override
        public void onVeltaNexVideoResume(@NonNull String s) {
            mListeners.get(s).onResume();
        }

        @Override
        public void onVeltaNexVideoFinish(@NonNull String s, boolean b) {
            mListeners.get(s).onFinish(b);
        }

        @Override
        public void onVeltaNexVideoSkip(@NonNull String s) {
            mListeners.get(s).onSkip();
        }

        @Override
        public void onVeltaNexVideoClick(@NonNull String s) {
            mListeners.get(s).onClick();
        }

        @Override
        public void onVeltaNexVideoClose(@NonNull String s) {
            mListeners.get(s).onClose();
        }

        @Override
        public void onVeltaNexVideoPlayError(String s, VeltaNex.VeltaNexError error) {
            mListeners.get(s).onPlayFailed(error);
        }
    };

    @Nullable
    private IListener getListenerIfExists(String zoneId) {
        if (mListeners.containsKey(zoneId)) {
            return mListeners.get(zoneId);
        }

        return null;
    }

    public void load(@NonNull String appId,
                     @NonNull String zoneId,
                     @NonNull String[] zoneIds,
                     @NonNull Activity activity,
                     @NonNull IListener listener) {
        mListeners.put(zoneId, listener);

        if (!mBridge.isConfigured()) {
            mBridge.initialize(activity, CLIENT_OPTIONS, appId, zoneIds);
        }

        mBridge.load(zoneId, loadListener);
    }

    public boolean show(String zoneId) {
        final IListener listener = mListeners.get(zoneId);
        return mBridge.showRewardVideo(zoneId, adListener);
    }
}
