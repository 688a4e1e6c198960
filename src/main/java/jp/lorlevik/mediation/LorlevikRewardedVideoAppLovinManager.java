/*
 * Holds AppLovin privacy state for the rewarded adapters and writes it through an IDependency,
 * which the shared static instance maps onto AppLovinPrivacySettings. The adapter constructor
 * calls setChildDirectedTreatmentRequired and then setUnderAgeOfConsentIfCan. The boolean field
 * remembers whether consent has already been forced off.
 */
package jp.lorlevik.mediation;

import android.content.Context;

import androidx.annotation.NonNull;

import com.applovin.sdk.AppLovinPrivacySettings;

public class LorlevikRewardedVideoAppLovinManager {
    interface IDependency {
        void setIsAgeRestrictedUser(@NonNull Context context, boolean value);

        void setHasUserConsent(@NonNull Context context, boolean value);

        void logDebug(@NonNull String message);
    }

    public static final LorlevikRewardedVideoAppLovinManager instance = new LorlevikRewardedVideoAppLovinManager(
        new IDependency() {
            @Override
            public void setIsAgeRestrictedUser(@NonNull Context context, boolean value) {
                AppLovinPrivacySettings.setIsAgeRestrictedUser(value, context);
            }

            @Override
            public void setHasUserConsent(@NonNull Context context, boolean value) {
                AppLovinPrivacySettings.setHasUserConsent(value, context);
            }

            @Override
            public void logDebug(@NonNull String message) {
            }
        }
    );
    public static final String TAG = "LorlevikRewardedVideoAppLovinManager";

    public static LorlevikRewardedVideoAppLovinManager getInstance() {
        return instance;
    }

    public final IDependency dependencies;
    /**
     * Becomes true the first time consent is forced off, and nothing here clears it, so later
     * calls with false cannot restore consent.
     */
    public boolean userConsentFlagAlreadyDefined = false;

    public LorlevikRewardedVideoAppLovinManager(@NonNull final IDependency dependencies) {
        this.dependencies = dependencies;
    }

    public void setChildDirectedTreatmentRequired(@NonNull final Context context, boolean isRequired) {
        this.dependencies.setIsAgeRestrictedUser(context, isRequired);
    }

    /**
     * Example: true then false sends setHasUserConsent(false) once, and the second call only logs;
     * false on a fresh manager sends nothing at all.
     */
    public void setUnderAgeOfConsentIfCan(@NonNull final Context context, boolean isUnderAgeOfConsent) {
        if (isUnderAgeOfConsent) {
            // NOTE: AppLovin does not have an `isUnderAgeOfConsent` flag.
            this.dependencies.setHasUserConsent(context, false);
            this.userConsentFlagAlreadyDefined = true;
            return;
        }
        if (this.userConsentFlagAlreadyDefined) {
            this.dependencies.logDebug("AppLovin is can't reset `isUnderAgeOfConsent` flag.");
            return;
        }
    }
}
