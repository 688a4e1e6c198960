/*
 * Plays a video from partially cached data. An extractor reads audio and video samples into two
 * queues, and an audio renderer and a video controller work on a shared playback state. Public
 * controls wrap a task in PartialCacheRunnable and post it to the worker handler, so playback
 * changes run in order on one looper. Listener and UI notifications are posted to the main thread.
 * Before leaving a stall, buffers must cover a read-ahead window from the current position.
 */
package unnamed;

import android.animation.TimeAnimator;
import android.annotation.TargetApi;
import android.media.MediaFormat;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@TargetApi(16)
public class VideoPlayer implements MoviePlayer, Extractor.Listener, AudioPlayer.Listener, VideoController.Listener, TrackRenderer.Listener {
	/**
	 * The identity hash makes the tag differ per instance.
	 */
	public final String tag = VideoPlayer.class.getName() + System.identityHashCode(this);
	@NonNull
	public final Handler mainHandler;
	@NonNull
	public final Handler workerHandler;
	@NonNull
	public final MoviePlayer.MoviePlayerCallback listener;
	@NonNull
	public final AdResponse playbackState;
	@NonNull
	public final Object lock;
	@NonNull
	public final CacheSource dataSource;
	@NonNull
	public final AdViewHolder renderer;
	@NonNull
	public final Extractor extractor;
	@NonNull
	public final SampleQueue audioQueue;
	@NonNull
	public final PendingQueue videoQueue;
	@NonNull
	public final VideoController videoController;
	@NonNull
	public final TrackRenderer audioController;

	/**
	 * Read-ahead window in microseconds; durationMillis 1500 gives 1,500,000.
	 */
	public final long durationUs;
	public final StorageWriter clock;
	@NonNull
	public final CacheDataSource stallCallback;

	public VideoPlayer(
			@NonNull MoviePlayer.MoviePlayerCallback listener,
			@NonNull CacheSource dataSource,
			@NonNull PlayerConfig session,
			@NonNull MovieResourceCache assetCache,
			StorageWriter clock,
			@NonNull AdViewHolder renderer,
			@NonNull CacheDataSource stallCallback,
			@NonNull Looper looper) {
		this.lock = new Object();
		this.mainHandler = new Handler(Looper.getMainLooper());
		this.listener = listener;
		this.dataSource = dataSource;
		final PartialCacheSettings cachePolicy = session.request.partialCache;
		// Without partial cache settings the window is 2,000,000 microseconds, two seconds.
		this.durationUs = cachePolicy == null ? 2000000L : cachePolicy.durationMillis * 1000L;
		this.clock = clock;
		this.renderer = renderer;
		this.stallCallback = stallCallback;
		this.extractor = new MovieExtractor(
				new DataSource(), dataSource, session, assetCache, this, looper);
		this.audioQueue = new SampleQueue();
		this.videoQueue = new PendingQueue();
		this.playbackState = new AdResponse(audioQueue, videoQueue);
		// The controllers get this same looper, so their callbacks run in sequence with the posted
		// tasks.
		this.workerHandler = new Handler(looper);
		this.audioController = new TrackRenderer(
				workerHandler.getLooper(), playbackState, this);
		this.videoController = new VideoController(
				workerHandler.getLooper(), playbackState, this.stallCallback, this);
	}

	/**
	 * Reads audio until the queue covers fetchUntilUs, then video the same way; a null read stops
	 * that track early, so true needs both tracks covered.
	 */
	public final boolean fillBuffers(long fetchUntilUs) {
		boolean audioReady = audioQueue.hasSamplesUntil(fetchUntilUs);
		while (!audioReady) {
			final BufferTimestamp sample = ((MovieExtractor) extractor).readAudio();
			if (sample == null) {
				break;
			}
			audioQueue.samples.addLast(sample);
			audioQueue.lastTimestampUs = sample.presentationTimeUs;
			// The end-of-stream flag stays set until release resets it.
			if (sample.endOfStream) {
				audioQueue.endOfStream = true;
			}
			audioReady = audioQueue.hasSamplesUntil(fetchUntilUs);
		}
		boolean videoReady = videoQueue.isStale(fetchUntilUs);
		while (!videoReady) {
			final BufferTimestamp sample = ((MovieExtractor) extractor).readVideo();
			if (sample == null) {
				break;
			}
			videoQueue.pendingQueue.addLast(sample);
			videoQueue.lastSendTime = sample.presentationTimeUs;
			if (sample.endOfStream) {
				videoQueue.stopped = true;
			}
			videoReady = videoQueue.isStale(fetchUntilUs);
		}
		return audioReady && videoReady;
	}

	public void postSeek(final long timeUs) {
		PartialCacheRunnable task = new PartialCacheRunnable(this, new SeekRunnable(this, timeUs));
		workerHandler.post(task);
	}

	/**
	 * Stops both tracks and resets the views before notifying the main thread through
	 * StallHandler.
	 */
	public final void onStall(AdResponse event) {
		event.phase = AdResponse.PlaybackPhase.STALL;
		cancelStallTimer(event);
		audioController.stop(event);
		videoController.pause(event);
		renderer.scheduleHide();
		renderer.showViews();
		renderer.handler.post(new VisibilityTask2(renderer));
		mainHandler.post(new StallHandler(this));
	}

	/**
	 * Returns everything to its initial state, with empty queues and zeroed counters; any
	 * throwable is reported on the main thread as a release failure, and steps after it are
	 * skipped.
	 */
	public final void onRelease(AdResponse event) {
		DetailedError error;
		try {
			event.phase = AdResponse.PlaybackPhase.INIT;
			cancelStallTimer(event);
			audioController.release(event);
			videoController.reset(event);
			((MovieExtractor) extractor).release();
			audioQueue.samples.clear();
			audioQueue.outputSamples.clear();
			audioQueue.endOfStream = false;
			audioQueue.lastTimestampUs = 0L;
			videoQueue.pendingQueue.clear();
			videoQueue.sentQueue.clear();
			videoQueue.bytesSent = 0L;
			videoQueue.lastReceivedTime = 0L;
			videoQueue.stopped = false;
			videoQueue.lastSendTime = 0L;
			stallCallback.releaseSurface();
			return;
		} catch (Throwable error2) {
			error = new DetailedError(ErrorCode.PARTIAL_CACHE_MOVIE_PLAYER_ERROR_RELEASE_FAILED, null, error2);
			mainHandler.post(new ErrorNotifyTask(this, error));
		}
	}

	@Override
	public void restart() {
		PartialCacheRunnable task = new PartialCacheRunnable(this, new PlaybackResetListener(this));
		workerHandler.post(task);
	}

	public void onPause() {
		PartialCacheRunnable task = new PartialCacheRunnable(this, new AudioReadyHandler(this));
		workerHandler.post(task);
	}

	@Override
	public void pause() {
		PartialCacheRunnable task = new PartialCacheRunnable(this, new PlayerStateListener(this));
		workerHandler.post(task);
	}

	public void onSeekComplete() {
		PartialCacheRunnable task = new PartialCacheRunnable(this, new ResultConsumer(this));
		workerHandler.post(task);
	}

	@Override
	public void stop() {
		PartialCacheRunnable task = new PartialCacheRunnable(this, new StopTask(this));
		workerHandler.post(task);
	}

	public void onBuffering() {
		PartialCacheRunnable task = new PartialCacheRunnable(this, new BufferingTask(this));
		workerHandler.post(task);
	}

	public final void onVideoReady(AdResponse event) {
		// With the default window and position 5,000,000, buffers must reach 7,000,000; if not,
		// the phase stays as it is.
		if (!fillBuffers(event.position + durationUs)) {
			return;
		}
		// A stall resumes playing and restarts the video timer, while a stall-pause returns to
		// PAUSE without it; other phases are left unchanged.
		if (event.phase == AdResponse.PlaybackPhase.STALL) {
			event.phase = AdResponse.PlaybackPhase.VIDEO_PREPARING;
			videoController.timer.start();
			renderer.refreshLayout();
			mainHandler.post(new ReadyTask(this));
		} else if (event.phase == AdResponse.PlaybackPhase.STALL_PAUSE) {
			event.phase = AdResponse.PlaybackPhase.PAUSE;
			renderer.refreshLayout();
			mainHandler.post(new ReadyTask(this));
		}
	}

	/**
	 * Ends and clears the animator so a repeated call does nothing.
	 */
	public final void cancelStallTimer(AdResponse event) {
		AudioPlayer audioPlayer = event.queue;
		TimeAnimator animator = audioPlayer.animator;
		if (animator != null) {
			animator.end();
			audioPlayer.animator = null;
		}
	}

	@Override
	public void prepare() {
		// Preparing is the same as posting PrepareTask through onReady.
		onReady();
	}

	public void onReady() {
		PartialCacheRunnable task = new PartialCacheRunnable(this, new PrepareTask(this));
		workerHandler.post(task);
	}

	@Override
	public void start() {
		PartialCacheRunnable task = new PartialCacheRunnable(this, new StateChangeHandler(this));
		workerHandler.post(task);
	}

	/**
	 * Like a stall but marks COMPLETE, skips the visibility task and notifies CompleteHandler.
	 */
	public final void onComplete(AdResponse event) {
		event.phase = AdResponse.PlaybackPhase.COMPLETE;
		cancelStallTimer(event);
		audioController.stop(event);
		videoController.pause(event);
		renderer.scheduleHide();
		renderer.showViews();
		mainHandler.post(new CompleteHandler(this));
	}

	public void onFormatChanged(final int trackIndex, @NonNull final MediaFormat format, @Nullable final MediaFormat mediaFormat) {
		PartialCacheRunnable task = new PartialCacheRunnable(this, new FormatChangedTask(this, trackIndex, format, mediaFormat));
		workerHandler.post(task);
	}

	@Override
	public void setVolumeOn(final boolean timedOut) {
		PartialCacheRunnable task = new PartialCacheRunnable(this, new ToggleCallback(this, timedOut));
		workerHandler.post(task);
	}

	@Override
	public void onEnded() {
		PartialCacheRunnable task = new PartialCacheRunnable(this, new EndedCallback(this));
		workerHandler.post(task);
	}

	@Override
	public void onIdle() {
	}

	@Override
	public void onVideoPrepared() {
		PartialCacheRunnable task = new PartialCacheRunnable(this, new VideoStateListener(this));
		workerHandler.post(task);
	}

	@Override
	public int getPosition() {
		// Position is in microseconds, so 12,345,678 gives 12345 ms.
		return (int) (playbackState.position / 1000L);
	}

}
