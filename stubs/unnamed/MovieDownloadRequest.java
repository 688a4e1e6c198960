/*
 * Stand-in for a Five ad SDK internal that no registry serves (the app names it
 * unnamed.MovieDownloadRequest): the DownloadWorker of a movie that is cached ahead of playback.
 * It consumes no data itself (the group writes the file); it only tells the group whether the ad
 * is still wanted, whether the whole file is needed, and up to which offset it wants data.
 */
package unnamed;

import androidx.annotation.NonNull;

public class MovieDownloadRequest implements DownloadWorker {
    @NonNull
    public final WeakHolder request;

    public MovieDownloadRequest(@NonNull WeakHolder request) {
        this.request = request;
    }

    @Override
    public void feed(byte[] data, int offset, int length, int syncHint) {
    }

    /**
     * A partial-cache movie wants data only below its cache threshold; any other movie wants all.
     */
    @Override
    public boolean isSupported(int offset) {
        AdResponse2 ad = request.getOwner();
        if (ad == null || !request.isAlive()) {
            return false;
        }
        if (!ad.isPartialCacheMovie()) {
            return true;
        }
        return offset < ad.partialCache.threshold;
    }

    @Override
    public void prepare(int expectedSize, boolean allowConcurrent, @NonNull ProgressBridge progress, boolean fallbackToSingle) {
    }

    @Override
    public void pause() {
    }

    /**
     * True when the whole file has to be downloaded, i.e. for a movie that is not partially cached.
     */
    @Override
    public boolean isPlaying() {
        AdResponse2 ad = request.getOwner();
        if (ad == null || !request.isAlive()) {
            return false;
        }
        return !ad.isPartialCacheMovie();
    }

    @Override
    public boolean isReady() {
        return request.isAlive();
    }

    @Override
    public void stop() {
    }

    @NonNull
    @Override
    public Priority getInfo() {
        return request.config;
    }
}
