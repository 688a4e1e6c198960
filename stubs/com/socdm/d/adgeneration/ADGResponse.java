/*
 * Stand-in for the Ad Generation (ADG) SDK's ad response, which no registry serves. The stand-in
 * ad server's answer is a JSON object: "ad" (HTML), "native" (title, sponsored, ctatext, imgurl,
 * imptrackers), "beacon" (impression URL), "rotation" (seconds before the next ad, 0 for none),
 * "lateimp" (send the beacon only once the ad is received) and "origininterstitial".
 */
package com.socdm.d.adgeneration;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import com.socdm.d.adgeneration.nativead.ADGNativeAd;

public class ADGResponse {
    public final JSONObject json;
    public String beacon;

    public ADGResponse(JSONObject json) {
        this.json = json == null ? new JSONObject() : json;
        this.beacon = this.json.optString("beacon");
    }

    public String getAd() {
        return json.optString("ad");
    }

    public String getBeacon() {
        return beacon;
    }

    public void setBeacon(String beacon) {
        this.beacon = beacon;
    }

    public int getRotationTime() {
        return json.optInt("rotation");
    }

    public boolean isLateImp() {
        return json.optBoolean("lateimp");
    }

    public boolean isOriginInterstitial() {
        return json.optBoolean("origininterstitial");
    }

    public boolean isInvalidResponse() {
        return getAd().length() == 0 && getNativeAd() == null;
    }

    /** The native ad the answer holds, or null. */
    public ADGNativeAd getNativeAd() {
        JSONObject parts = json.optJSONObject("native");
        if (parts == null) {
            return null;
        }
        ADGNativeAd ad = new ADGNativeAd();
        ad.title = new ADGNativeAd.Title(parts.optString("title"));
        ad.sponsored = parts.optString("sponsored");
        ad.ctatext = parts.optString("ctatext");
        ad.imageUrl = parts.optString("imgurl");
        List<String> trackers = new ArrayList<>();
        JSONArray imps = parts.optJSONArray("imptrackers");
        for (int i = 0; imps != null && i < imps.length(); i++) {
            trackers.add(imps.optString(i));
        }
        ad.imptrackers = trackers;
        return ad;
    }
}
