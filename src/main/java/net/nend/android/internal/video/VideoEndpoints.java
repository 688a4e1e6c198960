/*
 * Builds once, at class load, the HTTPS addresses used to fetch video ads and to report playback
 * events. Both builders share one scheme and host and differ only in the path prefix.
 */
package net.nend.android.internal.video;

import android.net.Uri;

public final class VideoEndpoints {

    /**
     * Ad paths need a leading slash because the prefix lacks one: "/rewarded" gives
     * v1/video/ad/rewarded.
     */
    public static final String interstitialAdUrl = buildAdUrl("/interstitial");
    public static final String rewardedAdUrl = buildAdUrl("/rewarded");
    public static final String nativeAdUrl = buildAdUrl("/native");
    /**
     * Event paths omit the slash because the prefix ends with one. Nested paths like start/native
     * keep their inner slash.
     */
    public static final String startEventUrl = buildEventUrl("start");
    public static final String startNativeEventUrl = buildEventUrl("start/native");
    public static final String stopEventUrl = buildEventUrl("stop");
    public static final String viewEventUrl = buildEventUrl("view");
    public static final String closeEndcardEventUrl = buildEventUrl("close_endcard");
    public static final String clickEventUrl = buildEventUrl("click");

    public static String buildAdUrl(final String path) {
        return new Uri.Builder()
                .scheme("https")
                .authority("video.ads.example")
                .path("v1/video/ad" + path)
                .toString();
    }

    public static String buildEventUrl(final String path) {
        return new Uri.Builder()
                .scheme("https")
                .authority("video.ads.example")
                .path("v1/video/event/" + path)
                .toString();
    }
}
