/*
 * Stand-in for the nend SDK's banner load listener.
 */
package net.nend.android.internal.ui.adview.interfaces;

import net.nend.android.NendAdView;

public interface AdListener {
    void onReceiveAd();

    void onFailedToReceiveAd(NendAdView.NendError error);
}
