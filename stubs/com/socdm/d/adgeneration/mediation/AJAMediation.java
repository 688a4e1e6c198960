/*
 * Stand-in for the Ad Generation (ADG) SDK's AJA adapter, which no registry serves: fetches the
 * network's answer (NativeAdLoadListener) and makes a native ad of its first ad's title,
 * description, link text and square image; no ad in the answer gives null.
 */
package com.socdm.d.adgeneration.mediation;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.socdm.d.adgeneration.nativead.ADGNativeAd;
import com.socdm.d.adgeneration.utils.HttpGetTask;

import unnamed.LinkTextParams;
import unnamed.MediationParams;
import unnamed.MediationParams2;
import unnamed.NativeAdLoadListener;
import unnamed.ParamsMap2;

public class AJAMediation extends ADGNativeInterfaceChild {
    @Override
    public void loadProcess() {
        HttpGetTask.get(adId, new NativeAdLoadListener(this));
    }

    public static ADGNativeAd a(AJAMediation mediation, String json) throws JSONException {
        JSONArray ads = new JSONObject(json).optJSONArray("ads");
        if (ads == null || ads.length() == 0) {
            return null;
        }
        JSONObject ad = ads.getJSONObject(0);
        ADGNativeAd nativeAd = new ADGNativeAd();
        nativeAd.setTitle(new MediationParams(mediation, ad));
        nativeAd.setDesc(new MediationParams2(mediation, ad));
        nativeAd.setCtatext(new LinkTextParams(mediation, ad));
        nativeAd.setMainImage(new ParamsMap2(mediation, ad));
        return nativeAd;
    }
}
