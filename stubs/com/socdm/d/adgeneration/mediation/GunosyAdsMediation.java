/*
 * Stand-in for the Ad Generation (ADG) SDK's Gunosy adapter, which no registry serves: fetches the
 * network's ad (GunosyNativeAdListener) and makes a native ad of its title, images and sponsor.
 */
package com.socdm.d.adgeneration.mediation;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.socdm.d.adgeneration.nativead.ADGNativeAd;
import com.socdm.d.adgeneration.utils.HttpGetTask;

import unnamed.GunosyNativeAdListener;
import unnamed.ImageParams;
import unnamed.ImageParams2;
import unnamed.NativeAdData;
import unnamed.ParamsMap;

public class GunosyAdsMediation extends ADGNativeInterfaceChild {
    @Override
    public void loadProcess() {
        HttpGetTask.get(adId, new GunosyNativeAdListener(this));
    }

    public static ADGNativeAd a(GunosyAdsMediation mediation, String json) throws JSONException {
        JSONObject ad = new JSONObject(json);
        ADGNativeAd nativeAd = new ADGNativeAd();
        nativeAd.setTitle(new NativeAdData(mediation, ad));
        nativeAd.setMainImage(new ImageParams(mediation, ad));
        nativeAd.setIconImage(new ImageParams2(mediation, ad));
        nativeAd.setSponsored(new ParamsMap(mediation, ad));
        JSONArray trackers = ad.optJSONArray("imp_urls");
        for (int i = 0; trackers != null && i < trackers.length(); i++) {
            nativeAd.imptrackers.add(trackers.getString(i));
        }
        return nativeAd;
    }
}
