/*
 * Feeds a movie file's bytes to a player from two places: chunks read from the cached file through
 * a FileReader, and bytes pushed directly as the download receives them. All mutable state is
 * guarded by lock. currentOffset is the next byte to deliver, downloadedLength is the end of the
 * bytes known to exist, and loadPending selects the feed (true means disk). prepare or seek set
 * these bounds, start opens a reader at currentOffset, and loadNextChunk posts each further read.
 * Every failure is handed to the listener's postError rather than thrown, and data goes to its
 * onReadData.
 */
package unnamed;

import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Mediates movie file reads between the disk cache and the data arriving from the download.
 */
public class ReadSink implements TagInterface, DownloadListener, FileReader.ReadCallback {
    @NonNull
    public final PlayerConfig content;
    @NonNull
    public final Object lock = new Object();
    @NonNull
    public final TagInterface.Marker listener;
    @NonNull
    public final CacheSource source;
    @NonNull
    public final MovieResourceCache poster;
    /**
     * Reader of the cached file, or null while none is open.
     * Guarded by {@link #lock}.
     */
    public FileReader reader;
    /**
     * Whether loading has been started.
     * Guarded by {@link #lock}.
     */
    public boolean started;
    /**
     * Whether the download has completed.
     * Guarded by {@link #lock}.
     */
    public boolean downloadComplete;
    /**
     * The position in the file currently being read in bytes.
     * Guarded by {@link #lock}.
     */
    public int currentOffset;
    /**
     * The number of bytes downloaded so far.
     * Guarded by {@link #lock}.
     */
    public int downloadedLength;
    /**
     * Whether data is read from the disk rather than taken directly from the download.
     * Guarded by {@link #lock}.
     */
    public boolean loadPending;
    /**
     * Whether all data has been supplied.
     * Guarded by {@link #lock}.
     */
    public boolean endOfStream;
    /**
     * Whether the player is to be started once loading begins.
     * Guarded by {@link #lock}.
     */
    public boolean notifyPending;
    /**
     * Set by {@link #prepare}; its player is started when loading begins.
     * Guarded by {@link #lock}.
     */
    @Nullable
    public ProgressBridge sink;

    /**
     * The argument is ignored; only the started flag is read, under the lock.
     */
    public boolean isStarted(int currentOffset) {
        synchronized (lock) {
            return started;
        }
    }

    @Override
    public void start() {
        // The outcome is decided under the lock, but the error report, player start and chunk
        // request happen after it is released, so listener and player calls never run while lock
        // is held.
        final DetailedError error;
        boolean nextChunkLoadRequested;
        boolean notifyPlayerReady;

        synchronized (lock) {
            // A repeated start, or a start after the whole stream has been delivered, does
            // nothing.
            if (started || endOfStream) {
                return;
            }
            started = true;

            // Bytes at currentOffset already exist on disk when the download is finished or has
            // passed the offset; for example, offset 4096 with 10000 bytes downloaded opens a
            // reader at 4096 and switches to disk mode.
            if (downloadComplete || currentOffset < downloadedLength) {
                loadPending = true;
                final CacheSource source = this.source;
                final int offset = currentOffset;
                final String path = source.path;
                final Handler handler = source.handler;
                final StorageLocation location = source.cache.storage.location;
                final Result result = FileReader.open(location.resolve(path), offset, handler, this, location.config);
                // If opening fails, reader stays null and started stays true, and the failure is
                // reported after the lock is released.
                if (result.succeeded) {
                    reader = (FileReader) result.value;
                    error = null;
                } else {
                    error = result.error;
                }
            } else if (currentOffset == downloadedLength) {
                loadPending = false;
                error = null;
            } else {
                error = new DetailedError(
                        ErrorCode.MOVIE_FILE_IO_MEDIATOR_START_LOADING_CURRENT_OFFSET_EXCEED_DOWNLOADED_LENGTH,
                        String.format(
                                "CcId: %s, Current offset: %d, Downloaded file size: %d",
                                content.video.ccId.getValue(), currentOffset, downloadedLength
                        ),
                        null
                );
            }
            nextChunkLoadRequested = loadPending;
            // started is always true at this point, so the player start depends only on
            // notifyPending, which is cleared so it fires once.
            notifyPlayerReady = started && notifyPending;
            if (notifyPlayerReady) {
                notifyPending = false;
            }
        }

        if (error != null) {
            ((MediaLoader) listener).postError(error);
            return;
        }

        if (notifyPlayerReady) {
            sink.player.start();
        }

        // A first chunk is requested only in disk mode; in direct mode data arrives through
        // onDataDownloaded.
        if (nextChunkLoadRequested) {
            loadNextChunk();
        }
    }

    @Override
    public void stop() {
        synchronized (lock) {
            // The offsets are kept, so a later start resumes from currentOffset.
            started = false;
            if (this.reader != null) {
                final FileReader reader = this.reader;
                // The reader is closed on its own handler thread. Clearing the field makes the
                // identity check in onDiskDataReceived drop any late callbacks from it.
                reader.handler.post(new CloseReaderTask(reader));
                this.reader = null;
            }
        }
    }

    @Override
    public void prepare(int fileLength, boolean localCache, @NonNull ProgressBridge sink, boolean notifyPending) {
        final int offset;
        synchronized (lock) {
            offset = currentOffset;
            downloadComplete = localCache;
            downloadedLength = fileLength;
            this.notifyPending = notifyPending;
            this.sink = sink;
        }

        // The requested offset lies beyond the downloaded data.
        if (localCache && offset > fileLength) {
            final DetailedError error = new DetailedError(
                    ErrorCode.MOVIE_FILE_IO_MEDIATOR_PREPARE_REQUESTED_OFFSET_EXCEED_DOWNLOADED_LENGTH_NOT_FULL_CACHED,
                    String.format(
                            "CcId: %s, Requested offset: %d, Downloaded file size: %d",
                            content.video.ccId.getValue(), offset, fileLength
                    ),
                    null
            );
            ((MediaLoader) listener).postError(error);
            return;
        }
        final MediaLoader loader = (MediaLoader) this.listener;
        final PreparedTask preparedTask = new PreparedTask(loader);
        final Handler handler = loader.handler;
        // With no handler the prepared notice is skipped. An IllegalStateException from posting is
        // swallowed, so prepare still returns normally without a notice.
        if (handler != null) {
            try {
                handler.post(new LoaderCallbackTask(loader, preparedTask));
            } catch (IllegalStateException e) {
                // ignored
            }
        }
    }

    @Override
    public VoidResultTask seek(int targetOffset) {
        // When the cache source has started, its file length is taken as final: the whole file
        // counts as downloaded. For example, with length 5000, a target of 6000 is rejected and a
        // target of 5000 is accepted.
        if (source.isStarted()) {
            final Result result = source.getFileLength();

            if (!result.succeeded) {
                return VoidResultTask.createWithCallback(result.error);
            }

            final int fileLength = (Integer) result.value;

            if (fileLength < targetOffset) {
                final DetailedError error = new DetailedError(
                        ErrorCode.MOVIE_FILE_IO_MEDIATOR_PREPARE_REQUESTED_OFFSET_EXCEED_DOWNLOADED_LENGTH_FULL_CACHED,
                        String.format(
                                "CcId: %s, Requested offset: %d, Downloaded file size: %d",
                                content.video.ccId.getValue(), targetOffset, fileLength
                        ),
                        null
                );
                return VoidResultTask.createWithCallback(error);
            }

            synchronized (lock) {
                downloadComplete = true;
                currentOffset = targetOffset;
                downloadedLength = fileLength;
            }

            final MediaLoader loader = (MediaLoader) this.listener;
            final PreparedTask preparedTask = new PreparedTask(loader);
            final Handler handler = loader.handler;
            if (handler != null) {
                try {
                    handler.post(new LoaderCallbackTask(loader, preparedTask));
                } catch (IllegalStateException e) {
                    // ignored
                }
            }
            return VoidResultTask.createDefault();
        }

        // Otherwise only the offset moves. A DownloadRequestTask carrying the config and this sink
        // is posted to the resource cache's handler, and the new data then arrives through this
        // sink's DownloadListener methods.
        synchronized (lock) {
            currentOffset = targetOffset;
        }

        // Otherwise the data is requested through the resource cache.
        final MovieResourceCache cineMaker = this.poster;
        final PlayerConfig config = this.content;
        cineMaker.handler.post(new DownloadRequestTask(cineMaker, config, this));

        return VoidResultTask.createDefault();
    }

    public ReadSink(@NonNull CacheSource source, @NonNull PlayerConfig content, @NonNull TagInterface.Marker listener, @NonNull MovieResourceCache poster) {
        this.source = source;
        this.content = content;
        this.listener = listener;
        this.poster = poster;
        this.reader = null;
        this.started = false;
        this.downloadComplete = false;
        this.currentOffset = 0;
        this.downloadedLength = 0;
        // loadPending starts true, so onDataDownloaded calls made before start only extend
        // downloadedLength.
        this.loadPending = true;
        this.endOfStream = false;
        this.notifyPending = false;
        this.sink = null;
    }

    /**
     * Returns the number of bytes to read next, at most 8192.
     */
    public final int getReadableLength() {
        synchronized (lock) {
            // Example: with 20000 downloaded, offset 15000 gives 5000 and offset 0 gives the 8192
            // cap; offset equal to the length gives 0.
            return Math.min(downloadedLength - currentOffset, 8192);
        }
    }

    /**
     * Read further written data.
     */
    public final void loadNextChunk() {
        final DetailedError error;

        synchronized (lock) {
            if (endOfStream) {
                // end of stream
                return;
            }
            if (!started) {
                // not started
                return;
            }
            // Applies the same three-way test as start, reusing the reader that start opened. The
            // read is posted to the reader's handler, and its result returns through
            // onDiskDataReceived.
            if (downloadComplete || currentOffset < downloadedLength) {
                // Data not yet read
                loadPending = true;
                final FileReader reader = this.reader;
                final int length = getReadableLength();
                reader.handler.post(new ReadChunkTask(reader, length));
                return;
            }
            // Disk reading has caught up with the download, so the sink switches to direct mode
            // for the following onDataDownloaded blocks.
            if (currentOffset == downloadedLength) {
                // all saved data has been played
                loadPending = false;
                return;
            }

            // currentOffset > downloadedLength
            error = new DetailedError(
                    ErrorCode.MOVIE_FILE_IO_MEDIATOR_SHOULD_LOAD_FROM_DISK_CURRENT_OFFSET_EXCEED_DOWNLOADED_LENGTH,
                    String.format(
                            "CcId: %s, Current offset: %d, Downloaded file size: %d",
                            content.video.ccId.getValue(), currentOffset, downloadedLength
                    ),
                    null
            );
        }

        ((MediaLoader) listener).postError(error);
    }

    @Override
    public final void onDiskDataReceived(@NonNull FileReader reader, @NonNull byte[] data, int size) {
        final DetailedError error;
        final int offsetFromStartByteInclusive;
        synchronized (lock) {
            // Callbacks from a reader that stop cleared, or that a later start replaced, are
            // ignored.
            if (this.reader != reader) {
                // Reader is no longer valid
                return;
            }

            // The file position is captured before advancing, and it is reported to onReadData as
            // the start of this data.
            offsetFromStartByteInclusive = currentOffset;
            if (size < 0) {
                error = new DetailedError(
                        ErrorCode.MOVIE_FILE_IO_MEDIATOR_RECEIVE_DATA_FROM_DISK_NEGATIVE_SIZE,
                        String.format(
                                "CcId: %s, Current offset: %d, Downloaded file size: %d, length: %d",
                                content.video.ccId.getValue(), currentOffset, downloadedLength, size
                        )
                );
            } else {
                currentOffset += size;
                // A read that begins at the end of a finished download ends the stream; for
                // example, with 10000 bytes complete, a zero-size read at 10000 sets endOfStream.
                if (downloadComplete && offsetFromStartByteInclusive == downloadedLength) {
                    endOfStream = true;
                    error = null;
                } else if (offsetFromStartByteInclusive > downloadedLength) {
                    error = new DetailedError(
                            ErrorCode.MOVIE_FILE_IO_MEDIATOR_RECEIVE_DATA_FROM_DISK_CURRENT_OFFSET_EXCEED_DOWNLOADED_LENGTH,
                            String.format(
                                    "CcId: %s, Current offset: %d, Downloaded file size: %d",
                                    content.video.ccId.getValue(), currentOffset, downloadedLength
                            ),
                            null
                    );
                } else {
                    error = null;
                }
            }
        }

        // A zero-size read sets offsets and flags but sends no onReadData call.
        if (error != null) {
            ((MediaLoader) listener).postError(error);
        } else if (size > 0) {
            ((MediaLoader) listener).onReadData(this, data, 0, size, offsetFromStartByteInclusive);
        }
    }

    @Override
    public void onDownloadComplete() {
        synchronized (lock) {
            downloadComplete = true;
            if (currentOffset == downloadedLength) {
                endOfStream = true;
            }
        }
    }

    @Override
    public void onDataDownloaded(byte[] data, int offsetFromStartByteInclusive, int size, int offsetFromResourceFileHead) {
        final DetailedError error;
        synchronized (lock) {
            if (size < 0) {
                error = new DetailedError(
                        ErrorCode.MOVIE_FILE_IO_MEDIATOR_ON_DOWNLOAD_DATA_DOWNLOADED_FILE_LENGTH_NEGATIVE,
                        String.format(
                                "CcId: %s, Downloaded file size: %d, offsetFromStartByteInclusive: %d, size: %d, offsetFromResourceFileHead: %d",
                                content.video.ccId.getValue(), downloadedLength, offsetFromStartByteInclusive, size, offsetFromResourceFileHead
                        ),
                        null
                );
            } else if (downloadedLength > offsetFromResourceFileHead) {
                error = new DetailedError(
                        ErrorCode.MOVIE_FILE_IO_MEDIATOR_ON_DOWNLOAD_DATA_DOWNLOADED_FILE_LENGTH_MISMATCH,
                        String.format(
                                "CcId: %s, Downloaded file size: %d, Received data offset: %d",
                                content.video.ccId.getValue(), downloadedLength, offsetFromResourceFileHead
                        ),
                        null
                );
            } else {
                // Before start, or while reading from disk, a block only raises the known length;
                // for example, a block at 8000 of size 2000 gives 10000, which the disk reader
                // reaches later.
                if (!started || loadPending) {
                    downloadedLength = offsetFromResourceFileHead + size;
                    return;
                }

                // In direct mode a block must begin exactly at currentOffset, so no gap or overlap
                // reaches the player.
                if (currentOffset != offsetFromResourceFileHead) {
                    error = new DetailedError(
                            ErrorCode.MOVIE_FILE_IO_MEDIATOR_ON_DOWNLOAD_DATA_CURRENT_OFFSET_MISMATCH,
                            String.format(
                                    "CcId: %s, Current offset: %d, Received data offset: %d",
                                    content.video.ccId.getValue(), currentOffset, offsetFromResourceFileHead
                            ),
                            null
                    );
                } else {
                    // Both positions move to the block's end, which keeps direct mode active for
                    // the next block.
                    downloadedLength = offsetFromResourceFileHead + size;
                    currentOffset = downloadedLength;
                    error = null;
                }
            }
        }

        if (error != null) {
            ((MediaLoader) listener).postError(error);
        } else {
            ((MediaLoader) listener).onReadData(this, data, offsetFromStartByteInclusive, size, offsetFromResourceFileHead);
        }
    }

    @Override
    public void setNotifyPending() {
        synchronized (lock) {
            notifyPending = true;
        }
    }
}
