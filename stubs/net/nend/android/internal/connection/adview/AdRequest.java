/*
 * Stand-in for the nend SDK's banner request (the SDK is not served): its parameters and the GET
 * address scheme://authority/path/<spot id>?apikey=..&uid=..&ua=.. of the stand-in ad server.
 */
package net.nend.android.internal.connection.adview;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import net.nend.android.internal.request.AdRequestParams;

public class AdRequest extends AdRequestParams {

    public AdRequest(Context context, int spotId, String apiKey) {
        super(context, spotId, apiKey);
    }

    @Override
    public String encodeUid(String uid) {
        return Uri.encode(uid);
    }

    @Override
    public String getAuthority() {
        return "nend-ad.example";
    }

    @Override
    public String getPath() {
        return "banner";
    }

    public String getRequestUrl(String userAgent) {
        Uri.Builder builder = new Uri.Builder().scheme(adScheme).authority(adAuthority)
                .path(adPath + "/" + spotId)
                .appendQueryParameter("apikey", apiKey)
                .appendQueryParameter("sdkver", getSdkVersion())
                .appendQueryParameter("os", getPlatform())
                .appendQueryParameter("model", getModel())
                .appendQueryParameter("locale", getLocale())
                .appendQueryParameter("ua", userAgent);
        String deviceId = getDeviceId();
        if (!TextUtils.isEmpty(deviceId)) {
            builder.appendQueryParameter("uid", getUid(deviceId));
        }
        return builder.build().toString();
    }
}
