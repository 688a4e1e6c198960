/*
 * Serves custom event interstitial requests through the rewardedVideo held by a
 * LorlevikInterstitialAd. A request builds that object from the request arguments and loads with
 * its targeting, and showInterstitial plays the loaded video. showInterstitial must come after
 * requestInterstitialAd and before onDestroy, because it reads mBridge directly.
 */
package jp.lorlevik.mediation.gma;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.google.android.gms.ads.mediation.MediationAdRequest;
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitial;
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitialListener;

public class LorlevikMediationInterstitialAdAdapter implements CustomEventInterstitial {

    @Nullable
    public LorlevikInterstitialAd mBridge;

    @Override
    public void onDestroy() {
        // Only the reference is dropped; no unload call is made on the video.
        mBridge = null;
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void requestInterstitialAd(Context context,
                                      CustomEventInterstitialListener listener, String serverParameter,
                                      MediationAdRequest mediationAdRequest,
                                      @Nullable Bundle customEventExtras) {
        this.mBridge = new LorlevikInterstitialAd(
                context, listener, serverParameter, mediationAdRequest, customEventExtras);
        // The load uses the targeting that the new object has already built.
        this.mBridge.rewardedVideo.load(mBridge.targeting);
    }

    @Override
    public void showInterstitial() {
        mBridge.rewardedVideo.show();
    }
}
