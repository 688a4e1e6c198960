/*
 * Stand-in for the VeltaNex SDK's ad server response, which no registry serves: the "ads" array of
 * the server's JSON answer, as the ids in their order and a map from id to ad.
 */
package com.veltanex.model;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.HashMap;

public class AdResponse {
    private final ArrayList<String> adIds = new ArrayList<>();
    private final HashMap<String, DownloadableAd> adMap = new HashMap<>();

    public AdResponse(String body) throws JSONException, MalformedURLException {
        JSONArray ads = new JSONObject(body).getJSONArray("ads");
        for (int i = 0; i < ads.length(); i++) {
            DownloadableAd ad = new DownloadableAd(ads.getJSONObject(i));
            adIds.add(ad.getAdId());
            adMap.put(ad.getAdId(), ad);
        }
    }

    public ArrayList<String> getAdIds() {
        return adIds;
    }

    public HashMap<String, DownloadableAd> getAdMap() {
        return adMap;
    }
}
