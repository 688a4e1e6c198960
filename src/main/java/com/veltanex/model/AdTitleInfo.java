/*
 * Holds an ad title read from JSON, left null when no object is given.
 */
package com.veltanex.model;

import org.json.JSONObject;

public class AdTitleInfo {
    public String title;

    public AdTitleInfo(JSONObject obj) {
        if (obj != null) {
            title = obj.optString("title");
        }
    }

    public String getTitle() { return title; }
}
