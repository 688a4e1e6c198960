/*
 * Connects a LorlevikAdView to a Google Mobile Ads custom event banner listener. The constructor
 * parses the server parameter into group and unit ids, picks a matching ad size and builds the
 * view with this object as its listener. The adapter then starts the load, and the view's events
 * are passed on to the listener.
 */
package jp.lorlevik.mediation.gma;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.mediation.customevent.CustomEventBannerListener;

import jp.lorlevik.fluctsdk.banner.LorlevikAdSize;
import jp.lorlevik.fluctsdk.banner.LorlevikAdView;

import unnamed.AdErrorCode;

public final class BannerBridge implements LorlevikAdView.Listener {
    @Nullable
    public LorlevikAdView adView;
    @NonNull
    public final CustomEventBannerListener listener;

    public BannerBridge(Context context, CustomEventBannerListener listener, String serverParameter, AdSize size) {
        AdapterUtils.setSdkInfo();
        this.listener = listener;
        // Index 0 is taken as the group id and index 1 as the unit id, so the split must produce
        // at least two parts.
        String[] splitIds = AdapterUtils.splitIds(serverParameter);
        String groupId = splitIds[0];
        String unitId = splitIds[1];
        LorlevikAdSize lorlevikAdSize = AdapterUtils.findAdSize(size);
        this.adView = new LorlevikAdView(context, groupId, unitId, lorlevikAdSize, null, this);
    }

    public final void onLoaded() {
        // Once onUnloaded or the adapter's onDestroy has cleared adView, a late load event is not
        // forwarded.
        if (adView != null) {
            listener.onAdLoaded(this.adView);
        }
    }

    public final void onFailedToLoad(@NonNull AdErrorCode errorCode) {
        listener.onAdFailedToLoad(AdapterUtils.mapErrorCode(errorCode));
    }

    /**
     * Leaving the application is reported as a click, followed by a left-application event.
     */
    public final void onLeftApplication() {
        listener.onAdClicked();
        listener.onAdLeftApplication();
    }

    public final void onUnloaded() {
        adView = null;
    }
}
