/*
 * Entry point for custom event banners. Each request builds a new BannerBridge, which creates the
 * view, and then starts its load. Destroying the adapter unloads the view and clears it from the
 * bridge, so later load events are no longer forwarded.
 */
package jp.lorlevik.mediation.gma;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.mediation.MediationAdRequest;
import com.google.android.gms.ads.mediation.customevent.CustomEventBanner;
import com.google.android.gms.ads.mediation.customevent.CustomEventBannerListener;

public class LorlevikMediationBannerAdAdapter implements CustomEventBanner {
    @Nullable
    public BannerBridge mBridge;

    @Override
    public void onDestroy() {
        // The bridge is null if destroy comes before any request.
        if (mBridge != null) {
            if (mBridge.adView != null) {
                mBridge.adView.unloadAd();
                // Clearing the field makes BannerBridge.onLoaded skip forwarding after destroy.
                mBridge.adView = null;
            }
        }
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void requestBannerAd(Context context, CustomEventBannerListener listener, String serverParameter, AdSize size, MediationAdRequest mediationAdRequest, Bundle extras) {
        // Each request replaces the bridge field with a new bridge built from this request's
        // listener and size.
        mBridge = new BannerBridge(context, listener, serverParameter, size);
        if (mBridge.adView != null) {
            mBridge.adView.loadAd();
        }
    }
}
