/*
 * Holds a URL and a display flag from JSON; isDisplayed is true only when "display" is exactly 1,
 * and a missing value counts as 0.
 */
package com.veltanex.model;

import java.io.Serializable;

import org.json.JSONObject;

public class AdDisplayInfo implements Serializable {
    public String url;
    public int display;


    public AdDisplayInfo(JSONObject obj) {
        if (obj != null) {
            url = obj.optString("url");
            display = obj.optInt("display", 0);
        }
    }

    public String getUrl() { return url; }

    public boolean isDisplayed() { return display == 1; }
}
