/*
 * Stand-in for the VeltaNex SDK's ad screen, which no registry serves: shows the ad that
 * VeltaNex.showRewardVideo handed it in the first commit's NativeAdView, starts playback once the
 * view is on screen and finishes when the view closes.
 */
package com.veltanex.sdk;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import unnamed.NativeAdView;

public class VeltaNexAdActivity extends Activity {
    public NativeAdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout content = new FrameLayout(this) {
            @Override
            public void onViewRemoved(android.view.View child) {
                super.onViewRemoved(child);
                finish();
            }
        };
        setContentView(content);
        adView = VeltaNex.createPendingView(this);
        if (adView == null) {
            finish();
            return;
        }
        content.addView(adView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        adView.post(new Runnable() {
            @Override
            public void run() {
                adView.handleFinish();
            }
        });
    }
}
