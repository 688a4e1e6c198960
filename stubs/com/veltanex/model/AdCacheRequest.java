/*
 * Stand-in for the VeltaNex SDK's cache request, which no registry serves: the cached movie that
 * one ad's download is written to.
 */
package com.veltanex.model;

public class AdCacheRequest {
    private final CachedMovie cachedMovie;

    public AdCacheRequest(CachedMovie cachedMovie) {
        this.cachedMovie = cachedMovie;
    }

    public CachedMovie getCachedMovie() {
        return cachedMovie;
    }
}
