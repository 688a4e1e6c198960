/*
 * Stand-in for the nend SDK's interstitial ad, which no registry serves: there is no ad server
 * behind it, so a load fetches nothing and no interstitial is ever open to dismiss.
 */
package net.nend.android;

import android.content.Context;
import android.util.Log;

public class NendAdInterstitial {

    /** Starts loading the interstitial of a spot; nothing arrives. */
    public static void loadAd(Context context, String apiKey, int spotId) {
        Log.d("NendAdInterstitial", "no ad for spot " + spotId);
    }

    /** Closes the shown interstitial; none is ever open, so nothing was closed. */
    public static boolean dismissAd() {
        return false;
    }
}
