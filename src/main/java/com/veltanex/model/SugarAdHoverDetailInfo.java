/*
 * Parses an ad's hover detail settings from JSON, fills in a default button label or screen area
 * when the values are missing or invalid, and logs the parsed result.
 */
package com.veltanex.model;

import android.text.TextUtils;
import android.util.Log;

import java.io.Serializable;

import org.json.JSONObject;

import unnamed.StringUtil;

public class SugarAdHoverDetailInfo implements Serializable {
    public enum Area {
        UNDEFINED, RIGHT_BOTTOM, LEFT_BOTTOM, LEFT_TOP, RIGHT_TOP, FULL_SCREEN
    }

    public String url;
    public String beaconCode;
    public String btnText;
    public Area area;
    public Integer after;


    public SugarAdHoverDetailInfo(JSONObject obj) {
        if (obj != null) {
            this.url = obj.optString("url");
            this.beaconCode = obj.optString("bc");
            this.btnText = obj.optString("btn_text");

            // optInt with no fallback yields 0 when "after" is absent or not numeric, so the boxed
            // field is never null once an object is given.
            this.after = obj.optInt("after");

            // optString returns an empty string for a missing key, so both a missing and an empty
            // "btn_text" get the fixed default label.
            if (TextUtils.isEmpty(this.btnText)) {
                this.btnText = "詳しくはこちら";
            }

            try {
                // A missing "area" defaults to ordinal 1, RIGHT_BOTTOM, and 0 gives UNDEFINED; an
                // out-of-range value such as 6 or -1 throws on the array index and is caught below
                // as RIGHT_BOTTOM.
                int areaInt = obj.optInt("area", Area.RIGHT_BOTTOM.ordinal());
                this.area = Area.values()[areaInt];
            } catch (Exception e) {
                this.area = Area.RIGHT_BOTTOM;
            }
            Log.d("SugarAdHoverDetailInfo", StringUtil.newBuilderWith(" - area=").append(area).append(" after=").append(after).append(" url=").append(url).append(" bc=").append(beaconCode).append(" btn_text=").append(btnText).toString());
        }
    }

    public String getUrl() { return this.url; }
    public String getBeaconCode() { return this.beaconCode; }
    public String getBtnText() { return this.btnText; }
    public Area getArea() { return this.area; }
    public Integer getAfter() { return this.after; }
}
