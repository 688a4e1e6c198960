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
	public final String tag = VideoPlayer.class.getName() + System.identityHashCode(this);
	@NonNull
	public final Handler mainHandler;
	@NonNull
	public final Handler workerHandler;
	@NonNull
	public final MoviePlayer.Callback listener;
	@NonNull
	public final Event playbackState;
	@NonNull
	public final Object lock;
	@NonNull
	public final CacheSource dataSource;
	@NonNull
	public final SurfaceRenderer renderer;
	@NonNull
	public final Extractor extractor;
	@NonNull
	public final SampleQueue audioQueue;
	@NonNull
	public final SampleBuffer videoQueue;
	@NonNull
	public final VideoController videoController;
	@NonNull
	public final TrackRenderer audioController;

	public final long durationUs;
	public final StorageWriter clock;
	@NonNull
	public final StallCallback stallCallback;

	public VideoPlayer(
			@NonNull MoviePlayer.Callback listener,
			@NonNull CacheSource dataSource,
			@NonNull AdSession session,
			@NonNull MovieResourceCache assetCache,
			StorageWriter clock,
			@NonNull SurfaceRenderer renderer,
			@NonNull StallCallback stallCallback,
			@NonNull Looper looper) {
		this.lock = new Object();
		this.mainHandler = new Handler(Looper.getMainLooper());
		this.listener = listener;
		this.dataSource = dataSource;
		final CachePolicy cachePolicy = session.response.cachePolicy;
		this.durationUs = cachePolicy == null ? 2000000L : cachePolicy.durationMillis * 1000L;
		this.clock = clock;
		this.renderer = renderer;
		this.stallCallback = stallCallback;
		this.extractor = new MovieExtractor(
				new Logger2(), dataSource, session, assetCache, this, looper);
		this.audioQueue = new SampleQueue();
		this.videoQueue = new SampleBuffer();
		this.playbackState = new Event(audioQueue, videoQueue);
		this.workerHandler = new Handler(looper);
		this.audioController = new TrackRenderer(
				workerHandler.getLooper(), playbackState, this);
		this.videoController = new VideoController(
				workerHandler.getLooper(), playbackState, this.stallCallback, this);
	}

	public final boolean fillBuffers(long fetchUntilUs) {
		boolean audioReady = audioQueue.hasSamplesUntil(fetchUntilUs);
		while (!audioReady) {
			final BufferTimestamp sample = ((MovieExtractor) extractor).readAudio();
			if (sample == null) {
				break;
			}
			audioQueue.samples.addLast(sample);
			audioQueue.lastTimestampUs = sample.timestamp;
			if (sample.endOfStream) {
				audioQueue.endOfStream = true;
			}
			audioReady = audioQueue.hasSamplesUntil(fetchUntilUs);
		}
		boolean videoReady = videoQueue.endOfStream || videoQueue.lastTimestampUs >= fetchUntilUs;
		while (!videoReady) {
			final BufferTimestamp sample = ((MovieExtractor) extractor).readVideo();
			if (sample == null) {
				break;
			}
			videoQueue.samples.addLast(sample);
			videoQueue.lastTimestampUs = sample.timestamp;
			if (sample.endOfStream) {
				videoQueue.endOfStream = true;
			}
			videoReady = videoQueue.endOfStream || videoQueue.lastTimestampUs >= fetchUntilUs;
		}
		return audioReady && videoReady;
	}

	public void postSeek(final long timeUs) {
		PartialCacheRunnable task = new PartialCacheRunnable(this, new SeekRunnable(this, timeUs));
		workerHandler.post(task);
	}

	public final void onStall(Event event) {
		event.state = Event.State.STALL;
		cancelStallTimer(event);
		audioController.stop(event);
		videoController.pause(event);
		renderer.clear();
		renderer.flush();
		renderer.handler.post(new VisibilityTask2(renderer));
		mainHandler.post(new StallHandler(this));
	}

	public final void onRelease(Event event) {
		DirectoryError error;
		try {
			event.state = Event.State.INIT;
			cancelStallTimer(event);
			audioController.release(event);
			videoController.reset(event);
			((MovieExtractor) extractor).release();
			audioQueue.samples.clear();
			audioQueue.outputSamples.clear();
			audioQueue.endOfStream = false;
			audioQueue.lastTimestampUs = 0L;
			videoQueue.samples.clear();
			videoQueue.outputSamples.clear();
			videoQueue.startTimeUs = 0L;
			videoQueue.elapsedTimeUs = 0L;
			videoQueue.endOfStream = false;
			videoQueue.lastTimestampUs = 0L;
			stallCallback.reset();
			return;
		} catch (Throwable error2) {
			error = new DirectoryError(ErrorCode.PARTIAL_CACHE_MOVIE_PLAYER_ERROR_RELEASE_FAILED, null, error2);
			mainHandler.post(new ErrorNotifyTask(this, error));
		}
	}

	@Override
	public void resetPlayback() {
		PartialCacheRunnable task = new PartialCacheRunnable(this, new PlaybackResetListener(this));
		workerHandler.post(task);
	}

	public void onPause() {
		PartialCacheRunnable task = new PartialCacheRunnable(this, new AudioReadyHandler(this));
		workerHandler.post(task);
	}

	@Override
	public void onAudioReady() {
		PartialCacheRunnable task = new PartialCacheRunnable(this, new PlayerStateListener(this));
		workerHandler.post(task);
	}

	public void onSeekComplete() {
		PartialCacheRunnable task = new PartialCacheRunnable(this, new ResultConsumer(this));
		workerHandler.post(task);
	}

	public void onStop() {
		PartialCacheRunnable task = new PartialCacheRunnable(this, new StopTask(this));
		workerHandler.post(task);
	}

	public void onBuffering() {
		PartialCacheRunnable task = new PartialCacheRunnable(this, new BufferingTask(this));
		workerHandler.post(task);
	}

	public final void onVideoReady(Event event) {
		if (!fillBuffers(event.timeUs + durationUs)) {
			return;
		}
		if (event.state == Event.State.STALL) {
			event.state = Event.State.VIDEO_PREPARING;
			videoController.timer.start();
			renderer.draw();
			mainHandler.post(new ReadyTask(this));
		} else if (event.state == Event.State.STALL_PAUSE) {
			event.state = Event.State.PAUSE;
			renderer.draw();
			mainHandler.post(new ReadyTask(this));
		}
	}

	public final void cancelStallTimer(Event event) {
		AudioPlayer audioPlayer = event.audioPlayer;
		TimeAnimator animator = audioPlayer.animator;
		if (animator != null) {
			animator.end();
			audioPlayer.animator = null;
		}
	}

	@Override
	public void onReady() {
		PartialCacheRunnable task = new PartialCacheRunnable(this, new PrepareTask(this));
		workerHandler.post(task);
	}

	public final void onComplete(Event event) {
		event.state = Event.State.COMPLETE;
		cancelStallTimer(event);
		audioController.stop(event);
		videoController.pause(event);
		renderer.clear();
		renderer.flush();
		mainHandler.post(new CompleteHandler(this));
	}

	public void onFormatChanged(final int trackIndex, @NonNull final MediaFormat format, @Nullable final MediaFormat mediaFormat) {
		PartialCacheRunnable task = new PartialCacheRunnable(this, new FormatChangedTask(this, trackIndex, format, mediaFormat));
		workerHandler.post(task);
	}

	@Override
	public void onToggle(final boolean timedOut) {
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
	public int getPositionMillis() {
		return (int) (playbackState.timeUs / 1000L);
	}

}
