/*
 * Stand-in for the nend SDK's native ad (the SDK is not served): the ad's texts and image
 * addresses as the ad server's JSON gives them (title, content, promotion_url, promotion_name,
 * action, ad_image_url, logo_image_url, click_url, information_url); its images are kept in the
 * SDK's bitmap cache; impression and clicks are counted.
 */
package net.nend.android;

import android.content.Context;
import android.graphics.Bitmap;

import net.nend.android.internal.utilities.UrlLauncher;

import org.json.JSONObject;

public class NendAdNative {

    public interface Callback {
        void onSuccess(Bitmap bitmap);

        void onFailure(Exception e);
    }

    public final JSONObject json;
    public boolean sentImpression;
    public int clicks;

    public NendAdNative(JSONObject json) {
        this.json = json;
    }

    public String getTitleText() {
        return json.optString("title", null);
    }

    public String getContentText() {
        return json.optString("content", null);
    }

    public String getPromotionUrl() {
        return json.optString("promotion_url", null);
    }

    public String getPromotionName() {
        return json.optString("promotion_name", null);
    }

    public String getActionText() {
        return json.optString("action", null);
    }

    public String getAdImageUrl() {
        return json.optString("ad_image_url", null);
    }

    public String getLogoImageUrl() {
        return json.optString("logo_image_url", null);
    }

    public String getClickUrl() {
        return json.optString("click_url", null);
    }

    public Bitmap getCache(String url) {
        return net.nend.android.internal.utilities.a.a.a(url);
    }

    public void setCache(String url, Bitmap bitmap) {
        net.nend.android.internal.utilities.a.a.a(url, bitmap);
    }

    public boolean isSentImpression() {
        return sentImpression;
    }

    public void onImpression() {
        sentImpression = true;
    }

    public void onClick() {
        clicks++;
    }

    public void onClickInformation(Context context) {
        UrlLauncher.launch(context, json.optString("information_url", null));
    }
}
