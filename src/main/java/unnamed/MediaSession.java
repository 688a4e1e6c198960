/*
 * Schedules downloads from three priority queues, running at most maxConcurrent ActiveDownload
 * instances at once. Each BackoffState keeps a pending deque of DownloadEntry items and a current
 * collection that decides the delay before a later resume. processQueue fills free slots from the
 * highest non-empty queue and merges equal configs into a running download. When nothing is left
 * to run, it schedules a delayed resume through handler. pauseDownloads starts such a pass, and
 * resumeDownloads either resumes idle downloads or falls back to pauseDownloads.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * ダウンロードを制御するためのクラスです。
 */
public class MediaSession {

    @NonNull
    public final DataSource assetCache;
    @NonNull
    public final MediaSourceFactory sourceResolver;
    @NonNull
    public final ResponseReader cachePolicy;
    /**
     * Upper bound on activeDownloads. Entries merged into an existing download take no extra slot.
     */
    public final int maxConcurrent;
    public BackoffState lowQueue;
    public BackoffState mediumQueue;
    public BackoffState highQueue;
    public boolean paused;
    @Nullable
    public Object pendingToken;
    @Nullable
    public Handler handler;
    public List<ActiveDownload> activeDownloads;
    @NonNull
    public final HandlerThread thread = new HandlerThread("AuxiliaryResourceCacheDownloadManager");

    public MediaSession(@NonNull DataSource assetCache, @NonNull MediaSourceFactory sourceResolver, @NonNull ResponseReader cachePolicy) {
        this.assetCache = assetCache;
        this.sourceResolver = sourceResolver;
        this.cachePolicy = cachePolicy;
        this.maxConcurrent = 3;
        this.pendingToken = null;
        this.paused = false;
        this.activeDownloads = new ArrayList<>();
        // The low and medium queues are built with 30000 as their BackoffState argument, and the
        // high queue with 500.
        this.lowQueue = new BackoffState(30000L);
        this.mediumQueue = new BackoffState(30000L);
        this.highQueue = new BackoffState(500L);
    }

    public static void resumeDownloads(MediaSession session) {

        boolean pausePlayback = true;
        // Clearing the token forgets any earlier scheduled resume. Idle downloads are resumed only
        // when paused is set and the high queue has pending work. In every other case
        // pauseDownloads runs, which returns at once if paused is already true.
        session.pendingToken = null;
        if (session.paused) {
            if (!session.highQueue.pending.isEmpty()) {
                for (ActiveDownload dl : session.activeDownloads) {
                    boolean idle = true;
                    for (DownloadEntry e : dl.entries) {
                        // A download counts as idle only if none of its entries belongs to a
                        // holder whose config is PLAYING.
                        if ((e.holder.config == Priority.PLAYING)) {
                            idle = false;
                            break;
                        }
                    }

                    if (idle) {
                        dl.resumeIfIdle();
                    }
                }

                pausePlayback = false;
            }
        }

        if (pausePlayback) {
            session.pauseDownloads();
        }

    }

    public final void pauseDownloads() {

        // The guard makes repeated calls no-ops until processQueue clears paused. Each queue's
        // generation advances before a pass that has no finished download to remove.
        if (!paused) {
            paused = true;

            lowQueue.advanceGeneration();
            mediumQueue.advanceGeneration();
            highQueue.advanceGeneration();
            processQueue((ActiveDownload) null);


        }
    }

    public final void processQueue(@Nullable ActiveDownload newDownload) {
        // Removes the download that just finished; with null, nothing is removed.
        activeDownloads.remove(newDownload);

        DownloadEntry topEntry;
        DownloadConfig selectedConfig;

        while (activeDownloads.size() < maxConcurrent) {
            BackoffState remainingQueue = null;


            // Strict priority: medium entries are considered only once the high pending queue is
            // empty, and low only once both others are.
            if (!highQueue.pending.isEmpty()) (remainingQueue) = highQueue;
            else if (!mediumQueue.pending.isEmpty()) (remainingQueue) = mediumQueue;
            else if (!lowQueue.pending.isEmpty()) (remainingQueue) = lowQueue;


            if (remainingQueue != null) {
                // The head entry stays queued while it has configs left, so the next iteration
                // picks its next config. Configs whose file the entry's own sourceFactory reports
                // as started are discarded, and the chosen one is recorded in selected. A dead
                // holder, or an entry with no configs left, is popped. Example: configs [A, B]
                // with A started skips A and selects B.
                topEntry = remainingQueue.pending.peekFirst();
                {
                    if (!topEntry.holder.isAlive()) {
                        selectedConfig = null;

                    } else {
                        selectedConfig = null;
                        do {
                            if (topEntry.pendingConfigs.isEmpty()) {
                                selectedConfig = null;
                                break;
                            }

                            DownloadConfig candidateConfig = topEntry.pendingConfigs.pollFirst();
                            if (!topEntry.sourceFactory.getOrCreateFile(candidateConfig).isStarted()) {
                                topEntry.selected.add(candidateConfig);
                                selectedConfig = candidateConfig;
                                break;
                            }
                        } while (true);
                    }
                }

                if (selectedConfig != null) {
                    boolean merged = false;

                    // A config equal to one already downloading attaches the entry to that
                    // download instead of opening a second transfer, and the loop continues
                    // without using a slot.
                    for (ActiveDownload existingDl : activeDownloads) {
                        if (existingDl.config.equals(selectedConfig)) {

                            existingDl.entries.add(topEntry);
                            merged = true;
                            break;
                        }
                    }

                    if (merged) {
                        continue;
                    }

                    // New downloads resolve their file through the session's sourceResolver rather
                    // than the entry's factory, and are started before being tracked.
                    CacheSource resolvedSource = sourceResolver.getOrCreateFile(selectedConfig);
                    {
                        ActiveDownload newDl = new ActiveDownload(selectedConfig, resolvedSource, topEntry, cachePolicy, this);
                        newDl.start();
                        activeDownloads.add(newDl);

                    }
                } else {
                    remainingQueue.pending.pollFirst();
                }
                continue;
            }

            // Reached only when every pending queue is empty. If nothing is active, paused is
            // cleared and a resume is scheduled with the delay of the highest-priority queue whose
            // current collection is non-empty. If all current collections are empty, nothing is
            // scheduled.
            if (activeDownloads.size() == 0) {
                paused = false;


                BackoffState backoffQueue = null;

                if (!highQueue.current.isEmpty()) (backoffQueue) = highQueue;
                else if (!mediumQueue.current.isEmpty()) (backoffQueue) = mediumQueue;
                else if (!lowQueue.current.isEmpty()) (backoffQueue) = lowQueue;

                if (backoffQueue == null) {
                    return;
                }
                long backoffMs = backoffQueue.computeDelay();
                scheduleResume(backoffMs);

            }
            break;
        }
    }

    /**
     * 新しいダウンロードリクエストエントリを生成する。
     * 動画の場合、主要なアクションは対象から除外する。
     *
     * @param holder AdResponse2 を保持するもの
     * @return A new DownloadEntry, or null if there is no owner or no config to download
     */
    @Nullable
    public final DownloadEntry createEntry(@NonNull WeakHolder holder) {
        // Returns null when the holder has no owner. For a MOVIE creative the primary action is
        // dropped, so actions [P, X] with P primary give [X], and [P] alone gives null.
        AdResponse2 adResponse = holder.getOwner();
        if (adResponse == null) {
            return null;
        }
        List<DownloadConfig> filteredActions = new ArrayList<>();

        for (DownloadConfig action : adResponse.trackedForms) {
            if (action.equals(adResponse.primaryDownload) && (adResponse.creativeType == CreativeType.MOVIE)) {
                continue;
            }

            filteredActions.add(action);
        }

        if (filteredActions.isEmpty()) {
            return null;
        }

        return new DownloadEntry(holder, sourceResolver, filteredActions, assetCache);
    }

    @NonNull
    public final BackoffState queueFor(@NonNull Priority priority) {
        // Maps ordinals 0, 1 and 2 to low, medium and high, so the mapping depends on Priority's
        // declaration order; any other ordinal throws.
        int prioInt = priority.ordinal();

        BackoffState result;

        switch (prioInt) {
            case 0:
                (result) = (this.lowQueue);
                break;
            case 1:
                (result) = this.mediumQueue;
                break;
            case 2:
                (result) = this.highQueue;
                break;
            default:
                throw new RuntimeException(String.format("Unknown DownloadRequesterPriority: %s", priority.name()));
        }

        return result;
    }


    /**
     * ダウンロードを行う前に||再開する前に待機後開始する。
     *
     * @param backoffMs 待機時間
     */
    public final void scheduleResume(long backoffMs) {
        // Each call makes a fresh token, so a GuardedClearTask posted earlier holds a token that
        // no longer equals pendingToken; resumeDownloads also clears it.
        this.pendingToken = new Object();
        {
            Object localToken = this.pendingToken;
            GuardedClearTask guardedClearTask = new GuardedClearTask(this, localToken);

            this.handler.postDelayed(guardedClearTask, backoffMs);
        }
    }
}
