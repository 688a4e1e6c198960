/*
 * Activity that holds up to three ad views and forwards its lifecycle to them: pause on onPause,
 * refresh or resume on onResume, and release or destroy on onDestroy. Each field is checked for
 * null first, so any ad that was never assigned is skipped.
 */
package net.dalterel.pstemp.patch;

import android.app.Activity;
import android.os.Bundle;

import com.google.android.gms.ads.AdView;

import unnamed.AdView2;

public class PatchActivity extends Activity {

    public AdView2 firstAd;
    public AdView2 secondAd;
    public AdView adView;

    /**
     * A boxed Boolean, so unlike a plain boolean it can also hold null; it starts true.
     */
    public Boolean adsEnabled = true;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (firstAd != null) {
            firstAd.releaseViews();
        }
        if (secondAd != null) {
            secondAd.releaseViews();
        }
        if (adView != null) {
            adView.destroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        if (firstAd != null) {
            firstAd.pause();
        }
        if (secondAd != null) {
            secondAd.pause();
        }
        if (adView != null) {
            adView.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (firstAd != null) {
            firstAd.refresh(false);
        }
        if (secondAd != null) {
            secondAd.refresh(false);
        }
        if (adView != null) {
            adView.resume();
        }
    }
}
