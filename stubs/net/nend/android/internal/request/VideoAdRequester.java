/*
 * Stand-in for the nend SDK's video ad requester (the SDK is not served), the AdRequester that
 * its video ads use: the request body carries the spot, API key and uid, and Parser reads the ad
 * server's JSON answer at one of VideoEndpoints' addresses as a VideoAd.
 */
package net.nend.android.internal.request;

import android.content.Context;

import net.nend.android.internal.model.AdData;

import org.json.JSONObject;

public class VideoAdRequester extends AdRequester {

    public VideoAdRequester(Context context) {
        super(context);
    }

    @Override
    public RequestBody.Builder createBuilder(int spotId, String apiKey, String uid) {
        return new RequestBody.Builder(spotId, apiKey, uid);
    }

    public static class VideoAd implements AdData {
        public final JSONObject json;

        public VideoAd(JSONObject json) {
            this.json = json;
        }
    }

    public static class Parser extends JsonResponseParser<VideoAd> {
        public final String url;

        public Parser(String url) {
            this.url = url;
        }

        @Override
        public String getRequestUrl() {
            return url;
        }

        @Override
        public VideoAd parseJson(JSONObject jsonObject) {
            return new VideoAd(jsonObject);
        }
    }
}
