/*
 * Stand-in for the VeltaNex SDK's ad entry, which no registry serves: one ad of the server's
 * answer, read with the first commit's models (format, movie address, end card, click address,
 * countdown rule, title, buttons), the cached movie it is downloaded to and whether the latest
 * answer kept it.
 */
package com.veltanex.model;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class DownloadableAd {
    public final String adId;
    public final AdFormat format;
    public final URL url;
    public final AdDisplayInfo endCard;
    public final ClickUrlInfo clickUrl;
    public final CountdownRule countdownRule;
    public final AdTitleInfo title;
    public final List<AdButtonInfo> buttons = new ArrayList<>();
    public final CachedMovie cachedMovie = new CachedMovie();
    public File endCardFile;
    private boolean downloaded;

    public DownloadableAd(JSONObject obj) throws MalformedURLException {
        adId = obj.optString("ad_id", null);
        int formatCode = obj.optInt("format", 0);
        format = formatCode >= 0 && formatCode < AdFormat.values().length ? AdFormat.values()[formatCode] : AdFormat.UNDEFINED;
        url = new URL(obj.optString("movie_url"));
        endCard = new AdDisplayInfo(obj.optJSONObject("end_card"));
        clickUrl = new ClickUrlInfo(obj.optJSONObject("click"));
        countdownRule = new CountdownRule(obj.optJSONObject("countdown"));
        title = new AdTitleInfo(obj.optJSONObject("title"));
        JSONArray buttonList = obj.optJSONArray("buttons");
        for (int i = 0; buttonList != null && i < buttonList.length(); i++) {
            buttons.add(new AdButtonInfo(buttonList.optJSONObject(i)));
        }
    }

    public String getAdId() {
        return adId;
    }

    public URL getUrl() {
        return url;
    }

    public boolean isDownloaded() {
        return downloaded;
    }

    public void setDownloaded(boolean downloaded) {
        this.downloaded = downloaded;
    }
}
