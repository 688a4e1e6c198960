/*
 * Adapts a DownloadItem to the DownloadWorker interface; only the download and cache-readiness
 * checks carry logic, and the stream callbacks do nothing.
 */
package unnamed;

import androidx.annotation.NonNull;

public class VideoControllerAdapter implements DownloadWorker {
    @NonNull
    public DownloadItem item;

    public VideoControllerAdapter(@NonNull final DownloadItem item) {
        this.item = item;
    }

    /**
     * A download is needed only when the item has an ad, is active, and the ad is not a
     * partial-cache movie.
     */
    @Override
    public boolean needsDownload() {
        final AdResponse2 ad = item.getAd();
        if (ad == null || !item.isActive()) {
            return false;
        }
        return !ad.isPartialCacheMovie();
    }

    @Override
    public boolean isActive() {
        return item.isActive();
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onDataReceived(byte[] data, int offset, int length, int totalLength) {

    }

    @Override
    public void onEnd() {

    }

    /**
     * An ad that is not a partial-cache movie counts as ready at once. A partial-cache ad is ready
     * only while timeoutMillis is below its limit; with a limit of 3000, a timeout of 2000 gives
     * true and 3000 gives false.
     */
    @Override
    public boolean isCacheReady(int timeoutMillis) {
        final AdResponse2 ad = item.getAd();
        if (ad == null || !item.isActive()) {
            return false;
        }
        if (!ad.isPartialCacheMovie()) {
            return true;
        }
        return timeoutMillis < ad.cachePolicy.limit;
    }

    @NonNull
    @Override
    public Priority getPriority() {
        return item.priority;
    }

    @Override
    public void onPlaybackChanged(int playbackMode, boolean isPlaying, @NonNull final ProgressBridge progressBridge, boolean needsBuffering) {

    }
}
