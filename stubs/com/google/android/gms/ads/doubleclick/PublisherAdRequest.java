/*
 * Stand-in for the Google Mobile Ads SDK's PublisherAdRequest (Ad Manager request), which no
 * registry serves: an empty request built by its Builder.
 */
package com.google.android.gms.ads.doubleclick;

public class PublisherAdRequest {
    public static class Builder {
        public PublisherAdRequest build() {
            return new PublisherAdRequest();
        }
    }
}
