/*
 * Stand-in for the Ad Generation (ADG) SDK's 300x250 native template, which no registry serves:
 * inflates adg_native_ad_template_rect_view, binds the ad's title, sponsor, call to action and
 * image into it, and forwards taps (TemplateClickForwarder) to its listener (b).
 */
package com.socdm.d.adgeneration.nativead.template;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.socdm.d.adgeneration.R;
import com.socdm.d.adgeneration.nativead.ADGNativeAd;

import unnamed.TemplateClickForwarder;

public class ADGNativeAdTemplateRectView extends FrameLayout {
    public ADGNativeAdTemplateListener b;

    public ADGNativeAdTemplateRectView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.adg_native_ad_template_rect_view, this, true);
    }

    public void setAdListener(ADGNativeAdTemplateListener listener) {
        this.b = listener;
    }

    public void apply(ADGNativeAd ad) {
        ((TextView) findViewById(R.id.adg_native_ad_template_rect_view_title)).setText(ad.getTitle().getText());
        ((TextView) findViewById(R.id.adg_native_ad_template_rect_view_sponsored)).setText(ad.sponsored);
        ((TextView) findViewById(R.id.adg_native_ad_template_rect_view_cta_text)).setText(ad.ctatext);
        ADGMediaView.show((ViewGroup) findViewById(R.id.adg_native_ad_template_rect_view_media_container), ad);
        ad.setClickEvent(getContext(), findViewById(R.id.adg_native_ad_template_rect_view), new TemplateClickForwarder(this));
    }
}
