/*
 * Stand-in for the Ad Generation (ADG) SDK's 320x50 native template, which no registry serves:
 * inflates adg_native_ad_template_banner_view, binds the ad's title, sponsor, call to action and
 * image into it, keeps the media (a) at 16:9 of its height (AspectRatioLayoutListener), and
 * forwards taps to the listener.
 */
package com.socdm.d.adgeneration.nativead.template;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.socdm.d.adgeneration.R;
import com.socdm.d.adgeneration.nativead.ADGNativeAd;
import com.socdm.d.adgeneration.nativead.ADGNativeAdOnClickListener;

import unnamed.AspectRatioLayoutListener;

public class ADGNativeAdTemplateBannerView extends FrameLayout {
    public ViewGroup a;

    public ADGNativeAdTemplateBannerView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.adg_native_ad_template_banner_view, this, true);
        a = (ViewGroup) findViewById(R.id.adg_native_ad_template_banner_view_media_container);
        a.getViewTreeObserver().addOnGlobalLayoutListener(new AspectRatioLayoutListener(this));
    }

    public void apply(ADGNativeAd ad, final ADGNativeAdTemplateListener listener) {
        ((TextView) findViewById(R.id.adg_native_ad_template_banner_view_title)).setText(ad.getTitle().getText());
        ((TextView) findViewById(R.id.adg_native_ad_template_banner_view_sponsored)).setText(ad.sponsored);
        ((TextView) findViewById(R.id.adg_native_ad_template_banner_view_cta_text)).setText(ad.ctatext);
        ADGMediaView.show(a, ad);
        ad.setClickEvent(getContext(), findViewById(R.id.adg_native_ad_template_banner_view), new ADGNativeAdOnClickListener() {
            @Override
            public void onClickAd() {
                listener.onClickAd();
            }
        });
    }
}
