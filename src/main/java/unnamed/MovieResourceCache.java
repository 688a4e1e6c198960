package unnamed;

import android.os.Handler;
import android.os.HandlerThread;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The cache manager.
 */
public class MovieResourceCache {

    /**
     * The media source being used.
     */
    @NonNull
    public final MediaSourceFactory cacheSource;

    /**
     * Handed to every new download group.
     */
    @NonNull
    public final ResponseReader downloadPolicy;

    /**
     * Max number of groups downloading at the same time.
     */
    public final int maxActive;

    /**
     * Size value handed to new download groups; updated from the config.
     */
    public int cacheSizeLimit;

    /**
     * Token of the currently scheduled delayed update; replacing or clearing it invalidates the old one.
     */
    public Object scheduledToken = null;

    /**
     * All items available for downloading.
     */
    public List<DownloadWorkerGroup> allItems;

    /**
     * Currently active worker request.
     */
    public List<DownloadWorkerGroup> activeItems;

    /**
     * The Download Manager thread
     */
    @NonNull
    public final HandlerThread downloadThread = new HandlerThread("MovieResourceCacheDownloadManager");

    /**
     * The handler used to post delayed queue updates.
     */
    @Nullable
    public Handler handler;

    public MovieResourceCache(@NonNull MediaSourceFactory cacheSource, @NonNull ResponseReader downloadPolicy) {
        this.cacheSource = cacheSource;
        this.downloadPolicy = downloadPolicy;
        this.maxActive = 2;
        this.allItems = new ArrayList<>();
        this.activeItems = new ArrayList<>();
        this.cacheSizeLimit = 250000;
    }

    /**
     * Takes the size value from the given config.
     */
    public void applyConfig(@NonNull AnalyticsTracker cacheConfig) {
        this.cacheSizeLimit = cacheConfig.cacheSizeLimit;
    }

    /**
     * Ensure the item is included in the download queue, and if possible, downloads will be started.
     *
     * @param request  A request indicate how the items should be downloaded.
     * @return Whether the downloading process has been successfully scheduled.
     */
    public final Result<Boolean> requestMovieDownload(@NonNull WeakHolder request) {
        // Step 1. Check preconditions, reject if any failed.
        AdResponse2 response = request.getOwner();
        if (response == null || !request.isAlive() || response.creativeType != CreativeType.MOVIE) {
            return Result.ofValue(false);
        }

        // Step 2. Perform checks on destination.
        DownloadConfig config = response.primaryDownload;
        CacheSource target = this.cacheSource.getOrCreateFile(config);
        if (target.isStarted()) {
            return Result.ofValue(false);
        }

        // Step 3. If a partial cache already reaches the threshold, nothing needs downloading.
        Result<Integer> size = target.getFileLength();
        if (!size.succeeded) {
            return Result.failure(size.error);
        }
        if (response.isPartialCacheMovie() && size.value >= response.partialCache.threshold) {
            return Result.ofValue(false);
        }

        // Step 4. Construct worker from request.
        return this.startDownload(config, target, new MovieDownloadRequest(request));
    }

    /**
     * Start downloading of the given config if necessary. If there is already a group for this
     * destination, the worker is attached to it instead of creating a new one.
     *
     * @param config The destination of the download.
     * @param source The data source to read from.
     * @param worker The download worker.
     * @return Whether the downloading process has been successfully scheduled.
     */
    public final Result<Boolean> startDownload(@NonNull DownloadConfig config, @NonNull CacheSource source, @NonNull DownloadWorker worker) {
        // Abort if can't download.
        if (!worker.isReady() || source.isStarted()) {
            return Result.ofValue(false);
        }

        // Download in progress, then we are done.
        DownloadWorkerGroup group = null;
        for (DownloadWorkerGroup check : this.allItems) {
            if (check.config.equals(config)) {
                group = check;
                break;
            }
        }

        // Otherwise, start a new download.
        if (group == null) {
            Result<Integer> size = source.getFileLength();
            if (!size.succeeded) {
                return Result.failure(size.error);
            }
            group = new DownloadWorkerGroup(config, source, size.value, this.downloadPolicy, this, this.cacheSizeLimit);
            this.allItems.add(group);
        }

        group.addWorker(worker);

        return Result.ofValue(true);
    }

    /**
     * Rebuild the download queue.
     */
    public final void updateQueue() {
        // Clean up the items.
        List<DownloadWorkerGroup> filtered = new ArrayList<>();
        for (DownloadWorkerGroup item : this.allItems) {
            if (item.hasPendingWork()) {
                filtered.add(item);
            }
        }
        this.allItems = filtered;

        // Select more items to download, ordered by priority.
        while (this.activeItems.size() < this.maxActive) {
            DownloadWorkerGroup max = null;
            for (DownloadWorkerGroup item : this.allItems) {
                if (item.isWaiting() && (max == null || Priority.compare(item.getPriority(), max.getPriority()) > 0)) {
                    max = item;
                }
            }

            // No more items we can load.
            if (max == null) {
                break;
            }
            if (max.startDownload()) {
                this.activeItems.add(max);
            }
        }

        // We haven't done anything. Let's set up a delayed trigger instead.
        if (this.activeItems.isEmpty()) {
            long minTimeout = Long.MAX_VALUE;

            // Grab the first item that will get us back to life.
            for (DownloadWorkerGroup item : this.allItems) {
                if (item.hasPendingWork() && item.isFailed()) {
                    minTimeout = Math.min(minTimeout, item.getRetryDelay());
                }
            }

            // Schedule the trigger iff we have something to try.
            if (minTimeout != Long.MAX_VALUE) {
                this.scheduledToken = new Object();
                Object token = this.scheduledToken;
                this.handler.postDelayed(new GuardedCallback(this, token), minTimeout);
            }
        }
    }

    /**
     * Instantly retry everything for download. One for each group.
     */
    public static void resetAndPause(MovieResourceCache movieResourceCache) {
        // First, clear all scheduled events.
        movieResourceCache.scheduledToken = null;

        // Stop any active, non-critical tasks if we have a waiting critical task.
        boolean needsAttention = false;
        Iterator<DownloadWorkerGroup> iterator = movieResourceCache.allItems.iterator();
        while (iterator.hasNext()) {
            DownloadWorkerGroup item = iterator.next();
            if (item.getPriority() == Priority.PLAYING && item.hasPendingWork() && item.isWaiting()) {
                needsAttention = true;
                break;
            }
        }

        // If yes, cancel all non-playing tasks.
        if (needsAttention) {
            for (DownloadWorkerGroup item : movieResourceCache.activeItems) {
                if (item.getPriority() != Priority.PLAYING) {
                    item.cancelCurrentTask();
                }
            }
        }

        // Let every group retry.
        for (DownloadWorkerGroup item : movieResourceCache.allItems) {
            item.retry();
        }

        // Update the download queue.
        movieResourceCache.updateQueue();
    }
}
