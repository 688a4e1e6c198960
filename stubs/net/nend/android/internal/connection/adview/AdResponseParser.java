/*
 * Stand-in for the nend SDK's banner response parser: the stand-in ad server's JSON (type, html,
 * title, description, click_url, image_url, icon_url, width, height, refresh, rich) as an
 * AdResponse. A WEBVIEW ad's html is the address of its page, which AdWebView fetches.
 */
package net.nend.android.internal.connection.adview;

import android.content.Context;

import net.nend.android.internal.AdResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class AdResponseParser {
    public final Context context;

    public AdResponseParser(Context context) {
        this.context = context;
    }

    public Object parse(String body) throws JSONException {
        return new Response(new JSONObject(body));
    }

    static final class Response implements AdResponse {
        final JSONObject json;
        final AdType type;

        Response(JSONObject json) {
            this.json = json;
            this.type = AdType.valueOf(json.optString("type", "NONE"));
        }

        @Override
        public AdType getAdType() {
            return type;
        }

        @Override
        public String getTitle() {
            return json.optString("title", null);
        }

        @Override
        public String getDescription() {
            return json.optString("description", null);
        }

        @Override
        public String getHtml() {
            return json.optString("html", null);
        }

        @Override
        public String getClickUrl() {
            return json.optString("click_url", null);
        }

        @Override
        public int getWidth() {
            return json.optInt("width", 320);
        }

        @Override
        public int getHeight() {
            return json.optInt("height", 50);
        }

        @Override
        public int getRefreshInterval() {
            return json.optInt("refresh", 60);
        }

        @Override
        public String getImageUrl() {
            return json.optString("image_url", null);
        }

        @Override
        public String getIconUrl() {
            return json.optString("icon_url", null);
        }

        @Override
        public boolean isRich() {
            return json.optBoolean("rich", false);
        }
    }
}
