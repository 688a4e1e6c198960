/*
 * Shows an ad as a still image instead of playing media. start fetches the image named by the
 * request's download config through the provider's bitmap cache and hands the result to a callback
 * built around this view. Playback controls do nothing, and every position, duration and status
 * query reports zero or false. refresh reports the current visible-area ratio with a timestamp to
 * the playback listener.
 */
package unnamed;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

public class ImageViewTarget extends BaseAdView {
    public final Context context;
    public final PlayerConfig playerConfig;
    public final DataSourceProvider dataSourceProvider;
    public final PlaybackListener playbackListener;
    public DataSourceProvider.ImageLoaderCallback imageLoaderCallback;
    public ImageView imageView;

    public ImageViewTarget(@NonNull Context context, @NonNull PlayerConfig appConfig, @NonNull PlaybackListener log, @NonNull VideoMetadata videoMetadata, @NonNull DataSourceProvider http, @NonNull AnalyticsTracker playerController) {
        super(context, appConfig.request.adSize, videoMetadata, playerController, false);
        this.context = context;
        this.playerConfig = appConfig;
        this.playbackListener = log;
        this.dataSourceProvider = http;
    }

    @Override
    public void start() {
        // Built on the first start and reused on later calls.
        if (this.imageLoaderCallback == null) {
            this.imageLoaderCallback = new ImageViewLoadCallback(this);
        }

        DataSourceProvider provider = this.dataSourceProvider;
        DownloadConfig adRequest = this.playerConfig.request.primaryDownload;
        DataSourceProvider.ImageLoaderCallback lisent = this.imageLoaderCallback;
        // The loader gets the provider's main handler along with the URL; a null primaryDownload
        // throws here when its url is read.
        provider.bitmapCache.getOrCreateFile(adRequest).getOrCreateWriterHandle(adRequest.url, provider.mainHandler).addCallback(lisent);
    }

    @Override
    public void setPlayerState(int state) {
    }

    @Override
    public void replay() {
    }

    @Override
    public void setPaused(boolean paused) {
    }

    @Override
    public void setMuted(boolean muted) {
    }

    /**
     * An image has no timeline, so position, duration and progress are always 0.
     */
    @Override
    public int getCurrentPosition() {
        return 0;
    }

    @Override
    public int getDuration() {
        return 0;
    }

    @Override
    public int getProgress() {
        return 0;
    }

    @Override
    public boolean isPlaying() {
        return false;
    }

    @Override
    public boolean isMuted() {
        return false;
    }

    @Override
    public boolean isCompleted() {
        return false;
    }

    @Override
    public boolean isReady() {
        return false;
    }

    @Override
    public boolean isError() {
        return false;
    }

    @Override
    public void refresh() {
        double visibleArea;
        // Only the ratio read holds lock; the listener call runs after the monitor is released.
        synchronized(this.lock) {
            visibleArea = this.getVisibleAreaRatio();
        }

        (this.playbackListener).onPosition(System.currentTimeMillis(), visibleArea);
    }

    @Override
    public void resume() {
    }

    @Override
    public void play() {
    }

    @Override
    public void release() {
    }
}
