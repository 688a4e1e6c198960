/*
 * Stand-in for the Ad Generation (ADG) SDK's VAST ad, which no registry serves: the media file URL
 * read from a VAST document's first MediaFile, and where it was cached on disk.
 */
package com.socdm.d.adgeneration.video.vast;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class VastAd {
    static final Pattern MEDIA_FILE = Pattern.compile("<MediaFile[^>]*>\\s*(?:<!\\[CDATA\\[)?\\s*([^<\\]\\s]+)");

    public final String mediaFileUrl;
    public String diskUrl;

    public VastAd(String mediaFileUrl) {
        this.mediaFileUrl = mediaFileUrl;
    }

    /** The ad of a VAST document, or null when it names no media file. */
    public static VastAd parse(String xml) {
        Matcher matcher = MEDIA_FILE.matcher(xml == null ? "" : xml);
        return matcher.find() ? new VastAd(matcher.group(1)) : null;
    }
}
