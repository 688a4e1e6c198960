/*
 * Holds the click URL parsed from an ad's JSON, and leaves url null when no object is given.
 */
package com.veltanex.model;

import java.io.Serializable;

import org.json.JSONObject;

public class ClickUrlInfo implements Serializable {
    public String url;


    public ClickUrlInfo(JSONObject obj) {
        if (obj != null) {
            url = obj.optString("url");
        }
    }

    public String getUrl() { return url; }
}
