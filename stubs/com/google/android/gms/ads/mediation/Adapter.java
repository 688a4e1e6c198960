/*
 * Stand-in for the Google Mobile Ads SDK's mediation Adapter, which no registry serves: the base
 * of an adapter that the host loads by class name, starts with its configurations and asks for
 * ads. A format the adapter does not load fails.
 */
package com.google.android.gms.ads.mediation;

import android.content.Context;

import java.util.List;

public abstract class Adapter {
    public abstract void initialize(Context context, InitializationCompleteCallback callback,
            List<MediationConfiguration> configurations);

    public abstract VersionInfo getVersionInfo();

    public abstract VersionInfo getSDKVersionInfo();

    public void loadRewardedAd(MediationRewardedAdConfiguration configuration,
            MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback> callback) {
        callback.onFailure(getClass().getSimpleName() + " does not load rewarded ads.");
    }
}
