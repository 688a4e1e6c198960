/*
 * Stand-in for the Ad Generation (ADG) SDK's JSON helper, which no registry serves: parses a body
 * into a JSONObject, or gives null for a body that isn't one.
 */
package com.socdm.d.adgeneration.utils;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {
    public static JSONObject fromJson(String json) {
        try {
            return new JSONObject(json);
        } catch (JSONException | NullPointerException e) {
            LogUtils.w("Not a JSON object: " + e.getMessage());
            return null;
        }
    }
}
