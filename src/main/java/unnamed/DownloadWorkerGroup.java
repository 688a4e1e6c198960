/*
 * Drives a chunked, resumable download of one resource into a cache source and fans the received
 * bytes out to the attached workers. startDownload moves the state from WAITING to RUNNING. After
 * that, download() does one of three things: it finishes the group, starts the next DownloadTask
 * at targetOffset while some ready worker can use that offset, or drops to STOPPING and pauses the
 * workers. Failures set FAILED, and retry returns to WAITING. onRangeResponse, onContentLength and
 * onDataReceived track response progress against targetOffset and append only the bytes past it to
 * a lazily opened ByteStream. All state fields are guarded by lock, and calls on tasks and streams
 * are made after it is released.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class DownloadWorkerGroup implements DownloadTaskListener, ByteStream.ByteStreamListener, CacheSource.StatusCallback {
    @NonNull
    public final Object lock;
    @NonNull
    public final DownloadConfig config;
    @NonNull
    public final ResponseReader responseReader;
    @NonNull
    public final MovieResourceCache dispatcher;
    public final int chunkSize;
    @NonNull
    public final WorkerBridge bridge;
    /**
     * Task fetching the current chunk; null between chunks, after stop or error, and once
     * finished.
     */
    public DownloadTask currentTask;
    /**
     * Writer into the source, opened on the first bytes past targetOffset and closed and cleared
     * by download, stop and onError.
     */
    public ByteStream stream;
    /**
     * Replaced with a new list rather than changed in place, so a reference copied under the lock
     * can be iterated after the lock is released.
     */
    public List<DownloadWorker> workers;
    @NonNull
    public final CacheSource source;
    public DownloadWorkerGroup.WorkerState state;
    /**
     * Position in the resource of the next byte the current response will deliver.
     */
    public int downloadedBytes;
    /**
     * First byte not yet written; bytes before it count as written, and each new task starts here.
     */
    public int targetOffset;
    public boolean complete;
    /**
     * Set when a worker that is playing at the time it is added joins, and never cleared; it makes
     * every task request 0 instead of chunkSize.
     */
    public boolean fullDownloadRequired;
    /**
     * Starts as source.isStarted() and becomes true when the download finishes; it is passed to
     * each worker's prepare.
     */
    public boolean alreadyCached;
    /**
     * Number of retries out of FAILED; it drives the backoff in getRetryDelay.
     */
    public int retryCount;

    public DownloadWorkerGroup(@NonNull DownloadConfig config, @NonNull CacheSource source, int offset, @NonNull ResponseReader responseReader, @NonNull MovieResourceCache dispatcher, int chunkSize) {
        this.config = config;
        this.source = source;
        this.responseReader = responseReader;
        this.dispatcher = dispatcher;
        this.chunkSize = chunkSize;
        this.lock = new Object();
        this.currentTask = null;
        this.stream = null;
        this.workers = new ArrayList();
        this.complete = false;
        this.retryCount = 0;
        this.fullDownloadRequired = false;
        this.targetOffset = offset;
        this.alreadyCached = source.isStarted();
        // A source that is already started makes the group FINISHED from the outset, so
        // startDownload returns false and download does nothing.
        this.state = this.alreadyCached ? DownloadWorkerGroup.WorkerState.FINISHED : DownloadWorkerGroup.WorkerState.WAITING;
        this.bridge = new WorkerBridge(this);
    }

    public void addWorker(@NonNull DownloadWorker worker) {
        boolean fullDownloadRequired = worker.isPlaying();
        boolean stateIsStopping;
        boolean e;
        int t;
        synchronized (this.lock) {
            // Workers that are no longer ready are dropped as the new one is added, so the list
            // does not keep growing.
            List<DownloadWorker> workerList = new ArrayList();
            for (DownloadWorker itemWorker : this.workers) {
                if (itemWorker.isReady()) {
                    workerList.add(itemWorker);
                }
            }
            workerList.add(worker);
            this.workers = workerList;
            if (!this.fullDownloadRequired && fullDownloadRequired) {
                this.fullDownloadRequired = true;
            }
            // State, cached flag and offset are copied so that prepare can run outside the lock.
            stateIsStopping = this.state == DownloadWorkerGroup.WorkerState.STOPPING;
            e = this.alreadyCached;
            t = this.targetOffset;
        }
        // A STOPPING group is revived only when the new worker supports the current offset;
        // otherwise the worker is prepared with the last flag true and the group stays STOPPING.
        if (!stateIsStopping) {
            worker.prepare(t, e, this.bridge, false);
        } else if (worker.isSupported(t)) {
            worker.prepare(t, e, this.bridge, false);
            this.requeue();
        } else {
            worker.prepare(t, e, this.bridge, true);
        }
    }

    public void retry() {
        synchronized (this.lock) {
            // Only a FAILED group can be retried, and each retry lengthens the delay from
            // getRetryDelay.
            if (this.state != DownloadWorkerGroup.WorkerState.FAILED) {
                return;
            }
            this.state = DownloadWorkerGroup.WorkerState.WAITING;
            ++this.retryCount;
        }
    }

    public boolean hasPendingWork() {
        List<DownloadWorker> workerList;
        synchronized (this.lock) {
            if (this.state == DownloadWorkerGroup.WorkerState.FINISHED) {
                return false;
            }
            workerList = this.workers;
        }
        // The snapshot is iterated outside the lock, which relies on the list being replaced and
        // never modified in place.
        for (DownloadWorker item : workerList) {
            if (item.isReady()) {
                return true;
            }
        }
        return false;
    }

    public boolean isFailed() {
        synchronized (this.lock) {
            return this.state == DownloadWorkerGroup.WorkerState.FAILED;
        }
    }

    @Override
    public void markComplete() {
        synchronized (this.lock) {
            // Once this is set, the next download() on a RUNNING group finishes it.
            this.complete = true;
            this.downloadedBytes = 0;
        }
    }

    @Override
    public void onContentLength(int contentLength) {
        synchronized (this.lock) {
            // A content length no greater than targetOffset means nothing remains to fetch, for
            // example targetOffset 500 and length 500; any larger length counts as a size mismatch
            // and fails the group.
            if (this.targetOffset >= contentLength) {
                this.complete = true;
                return;
            }
        }
        this.failWith(new DetailedError(ErrorCode.MOVIE_CACHE_PROGRESSIVE_DOWNLOADER_RANGE_RESPONSE_ERROR_MISMATCH_DOWNLOADED_FILE_SIZE));
    }

    @Override
    public void onRangeResponse(int offset, int index, int end) {
        DetailedError error = null;
        synchronized (this.lock) {
            // A response that starts after targetOffset would leave a gap in the written data, so
            // it fails the group; a start at or before it is accepted, and onDataReceived skips
            // the overlap.
            if (this.targetOffset < offset) {
                error = new DetailedError(ErrorCode.MOVIE_CACHE_PROGRESSIVE_DOWNLOADER_DISCONTINUOUS_RESPONSE_DATA);
            }
            // Complete when index is the last position before end, for example index 999 with end
            // 1000.
            this.complete = index + 1 == end;
            this.downloadedBytes = offset;
        }
        if (error != null) {
            this.failWith(error);
        }
    }

    @Override
    public void onDataReceived(@NonNull byte[] data, int length) {
        int start;
        int target;
        ByteStream currentStream;
        List<DownloadWorker> currentWorkers;
        synchronized (this.lock) {
            start = this.downloadedBytes;
            target = this.targetOffset;
            // Example: start 100, targetOffset 150 and length 100 give downloadedBytes 200, so 50
            // bytes are skipped, 50 are written at 150, and targetOffset becomes 200; a total at
            // or below targetOffset means the whole chunk is already written and it is dropped.
            this.downloadedBytes += length;
            if (this.downloadedBytes <= this.targetOffset) {
                return;
            }
            currentStream = this.stream;
            this.targetOffset = this.downloadedBytes;
            currentWorkers = this.workers;
        }
        // The writer opens at the old target offset on first use; if opening fails, the group
        // fails.
        if (currentStream == null) {
            Result<ByteStream> result = this.source.openWriter(target, this);
            if (!result.succeeded) {
                this.failWith(result.error);
                return;
            }
            currentStream = result.value;
            synchronized (this.lock) {
                this.stream = currentStream;
            }
        }
        // Skip the part of the chunk that was already written before the current target offset.
        int offset = target - start;
        int payloadLength = length - offset;
        // The write runs on the stream's own handler, and each worker receives the same slice
        // tagged with the offset where it starts.
        currentStream.handler.post(new FileWriteTask(currentStream, data, offset, payloadLength));
        for (DownloadWorker worker : currentWorkers) {
            worker.feed(data, offset, payloadLength, target);
        }
    }

    @Override
    public void download() {
        ByteStream currentStream;
        int offset;
        boolean completed;
        boolean requireFullDownload;
        boolean handedOff;
        List<DownloadWorker> currentWorkers;
        synchronized (this.lock) {
            // Only a RUNNING group acts; in any other state the call does nothing.
            if (this.state != DownloadWorkerGroup.WorkerState.RUNNING) {
                return;
            }
            currentStream = this.stream;
            offset = this.targetOffset;
            completed = this.complete;
            requireFullDownload = this.fullDownloadRequired;
            currentWorkers = this.workers;
            // Finishing clears the task and stream under the lock, so later calls see FINISHED and
            // no open writer.
            if (completed) {
                this.state = DownloadWorkerGroup.WorkerState.FINISHED;
                this.alreadyCached = true;
                this.currentTask = null;
                this.stream = null;
            }
        }
        if (completed) {
            if (currentStream != null) {
                currentStream.close();
            }
            for (DownloadWorker worker : currentWorkers) {
                worker.stop();
            }
            // Completion is reported to the source on the source's own handler.
            source.handler.post(new CompletionPost(this.source, this));
        } else {
            // The next chunk is fetched only if a ready worker supports the current offset;
            // otherwise the group stops and asks the dispatcher to remove it, and addWorker with a
            // suitable worker can revive it through requeue.
            handedOff = false;
            for (DownloadWorker worker : currentWorkers) {
                if (worker.isReady() && worker.isSupported(offset)) {
                    handedOff = true;
                    break;
                }
            }
            if (handedOff) {
                DownloadTask task = new DownloadTask(this.config, this, this.responseReader);
                synchronized (this.lock) {
                    this.currentTask = task;
                }
                task.start(offset, requireFullDownload ? 0 : this.chunkSize);
            } else {
                synchronized (this.lock) {
                    this.state = DownloadWorkerGroup.WorkerState.STOPPING;
                    this.currentTask = null;
                    this.stream = null;
                }
                if (currentStream != null) {
                    currentStream.close();
                }
                for (DownloadWorker worker : currentWorkers) {
                    worker.pause();
                }
                this.dispatcher.handler.post(new RemoveTask(this.dispatcher, this));
            }
        }
    }

    @Override
	public void onDone() {
		dispatcher.handler.post(new RemoveTask(dispatcher, this));
	}

	@Override
	public void stop() {
        ByteStream currentStream;
        synchronized (this.lock) {
            this.currentTask = null;
            currentStream = this.stream;
            this.stream = null;

            // A RUNNING group goes back to WAITING so startDownload can resume from targetOffset;
            // other states are kept.
            if (this.state == DownloadWorkerGroup.WorkerState.RUNNING) {
                this.state = DownloadWorkerGroup.WorkerState.WAITING;
            }
        }
        if (currentStream != null) {
            currentStream.close();
        }
        this.dispatcher.handler.post(new RemoveTask(this.dispatcher, this));
    }

    public boolean startDownload() {
        int offset;
        boolean requireFullDownload;
        synchronized (this.lock) {
            // Only a WAITING group starts; the task is built between the two lock sections and
            // started once the state is RUNNING.
            if (this.state != DownloadWorkerGroup.WorkerState.WAITING) {
                return false;
            }
            offset = this.targetOffset;
            requireFullDownload = this.fullDownloadRequired;
        }
        DownloadTask task = new DownloadTask(this.config, this, this.responseReader);
        synchronized (this.lock) {
            this.state = DownloadWorkerGroup.WorkerState.RUNNING;
            this.currentTask = task;
        }
        task.start(offset, requireFullDownload ? 0 : this.chunkSize);
        return true;
    }

    public void cancelCurrentTask() {
        DownloadTask task;
        synchronized (this.lock) {
            // Cancelling only applies while RUNNING; in other states any leftover task is left
            // alone.
            if (this.state != DownloadWorkerGroup.WorkerState.RUNNING) {
                return;
            }
            task = this.currentTask;
        }
        if (task != null) {
            task.cancel();
        }
    }

    public Priority getPriority() {
        List<DownloadWorker> currentWorkers;
        synchronized (this.lock) {
            currentWorkers = this.workers;
        }
        return highestPriority(currentWorkers);
    }

    public boolean isWaiting() {
        synchronized (this.lock) {
            return this.state == DownloadWorkerGroup.WorkerState.WAITING;
        }
    }

    public long getRetryDelay() {
        List<DownloadWorker> currentWorkers;
        int failures;
        synchronized (this.lock) {
            currentWorkers = this.workers;
            failures = this.retryCount;
        }
        long delay;
        // The base delay depends on the ordinal of the highest priority among ready workers and is
        // doubled per retry: ordinal 1 after 3 retries gives 1000 << 3 = 8000, and from 10 retries
        // on the factor stays 1024.
        switch (highestPriority(currentWorkers).ordinal()) {
            case 0:
                delay = 15000L;
                break;
            case 1:
                delay = 1000L;
                break;
            case 2:
                delay = 200L;
                break;
            default:
                delay = 15000L;
                break;
        }

        // Exponential backoff, capped at 2^10.
        return delay << Math.min(failures, 10);
    }

    /**
     * Request start and write completion need no handling here.
     */
    @Override
    public void onRequestStarted() {}

    @Override
    public void onWriteCompleted() {}

    @Override
    public void onWorkerFailed(@NonNull DetailedError error) {
        this.failWith(error);
    }

    @Override
    public void onFailure(@NonNull DetailedError error) {
        this.markFailed();
        this.dispatcher.handler.post(new RemoveTask(this.dispatcher, this));
    }

    @Override
    public void onError(@NonNull DetailedError error) {
        // Unlike onFailure, this also drops the current task and closes the stream before marking
        // the group FAILED.
        ByteStream currentStream;
        synchronized (this.lock) {
            this.currentTask = null;
            currentStream = this.stream;
            this.stream = null;
        }
        if (currentStream != null) {
            currentStream.close();
        }
        this.markFailed();
        this.dispatcher.handler.post(new RemoveTask(this.dispatcher, this));
    }

    public final void requeue() {
        synchronized (this.lock) {
            // Only a STOPPING group returns to WAITING, after which the dispatcher is notified on
            // its handler with a StopPost.
            if (this.state != DownloadWorkerGroup.WorkerState.STOPPING) {
                return;
            }
            this.state = DownloadWorkerGroup.WorkerState.WAITING;
        }
        this.dispatcher.handler.post(new StopPost(this.dispatcher));
    }

    public final void markFailed() {
        synchronized (this.lock) {
            this.state = DownloadWorkerGroup.WorkerState.FAILED;
        }
    }

    public final void failWith(@NonNull DetailedError error) {
        // Marks the group FAILED first, then cancels any current task outside the lock; the stream
        // is not closed here.
        this.markFailed();
        DownloadTask task;
        synchronized (this.lock) { task = this.currentTask; }
        if (task != null) {
            task.cancel();
        }
    }

    /**
     * Starts at DEFAULT and takes a ready worker's priority only when its code is higher, so ties
     * keep the earlier worker and an empty or all-unready list gives DEFAULT.
     */
    public static Priority highestPriority(List<DownloadWorker> workers) {
        Priority best = Priority.DEFAULT;
        for (DownloadWorker worker : workers) {
            if (worker.isReady()) {
                Priority candidate = worker.getInfo();
                if (best.code - candidate.code < 0) {
                    best = worker.getInfo();
                }
            }
        }
        return best;
    }

    /**
     * startDownload begins only from WAITING, download and cancelCurrentTask act only in RUNNING,
     * requeue acts only from STOPPING, and retry acts only from FAILED.
     */
    public enum WorkerState {
        WAITING,
        RUNNING,
        STOPPING,
        FINISHED,
        FAILED;
    }
}
