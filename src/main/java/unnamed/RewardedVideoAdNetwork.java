/*
 * Base class for a rewarded video network adapter. Subclasses give a name and SDK version, load an
 * ad with request parameters and an Activity, show it, and report progress as an AdNetworkStatus.
 * The constructor stores the test, debug, listener and targeting settings.
 */
package unnamed;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;

import jp.lorlevik.fluctsdk.LorlevikAdRequestTargeting;

public abstract class RewardedVideoAdNetwork {

    /**
     * Unchecked exception carrying the AdErrorCode that says why a load failed; the code is
     * required and cannot be reassigned.
     */
    public static class AdLoadException extends RuntimeException {
        @NonNull
        public final AdErrorCode error;
        public AdLoadException(@NonNull AdErrorCode error) {
            this.error = error;
        }
    }

    public enum AdNetworkStatus {
        NOT_LOADED,
        LOADING,
        LOADED,
        NOT_DISPLAYABLE,
    }

    public interface AdNetworkListener {
    }

    /**
     * The only non-final field, so it can change after construction; the constructor sets it to
     * NOT_LOADED.
     */
    public AdNetworkStatus mAdnetworkStatus;

    public final Boolean mTestMode;
    public final Boolean mDebugMode;
    public final AdNetworkListener mListener;
    @Nullable
    public final LorlevikAdRequestTargeting mTargeting;


    public RewardedVideoAdNetwork(Map<String, String> options,
                           Boolean testMode,
                           Boolean debugMode,
                           AdNetworkListener listener,
                           @Nullable LorlevikAdRequestTargeting targeting) {
        mTestMode = testMode;
        mDebugMode = debugMode;
        mListener = listener;
        mAdnetworkStatus = AdNetworkStatus.NOT_LOADED;
        mTargeting = targeting;
    }

    public abstract String getName();
    public abstract String getSdkVersion();

    public abstract void load(Map<String, String> params, Activity activity);
    public abstract void show(Activity activity);

    public abstract AdNetworkStatus loadStatus();
}
