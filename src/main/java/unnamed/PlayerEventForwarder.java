/*
 * Relays DownloadWorker callbacks to a listener that is held only weakly, so this forwarder never
 * keeps it alive. Once that listener is collected, stop, both feed methods and pause do nothing,
 * and isSupported returns false. Player-state queries (isPlaying, isReady, getInfo) go instead to
 * a WeakHolder built around the AdSession with Priority.PLAYING.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;

public class PlayerEventForwarder implements DownloadWorker {

	public final WeakHolder player;
	/**
	 * The listener must be a PlayerReadSink, because every callback casts it; any other ReadSink
	 * type throws ClassCastException on first use.
	 */
	public final WeakReference<ReadSink> listener;

	public PlayerEventForwarder(final AdSession player, final ReadSink listener) {
		this.player = new WeakHolder(null, player, Priority.PLAYING);
		this.listener = new WeakReference<>(listener);
	}

	@Override
	public void stop() {
		ReadSink source = listener.get();
		if (source != null) {
			((PlayerReadSink) source).onDownloadComplete();
		}
	}

	@Override
	public void feed(int streamIndex, boolean fatal, @NonNull ProgressBridge error, boolean punch) {
		ReadSink source = listener.get();
		if (source != null) {
			((PlayerReadSink) source).prepare(streamIndex, fatal, error, punch);
		}
	}

	@Override
	public void feed(byte[] data, int offset, int size, int tag) {
		ReadSink sink = listener.get();
		if (sink != null) {
			((PlayerReadSink) sink).onDataDownloaded(data, offset, size, tag);
		}
	}

	@Override
	public boolean isSupported(int ms) {
		ReadSink source = listener.get();
		if (source != null) {
			return ((PlayerReadSink) source).isStarted(ms);
		}
		return false;
	}

	@Override
	public void pause() {
		ReadSink source = listener.get();
		if (source != null) {
			((PlayerReadSink) source).setNotifyPending();
		}
	}

	@Override
	public boolean isPlaying() {
		AdResponse2 player = this.player.getOwner();
		// Reports not playing when the owner is gone or the holder is no longer alive; a
		// partial-cache movie also counts as not playing.
		if (player == null || !this.player.isAlive()) {
			return false;
		}
		return !player.isPartialCacheMovie();
	}

	@Override
	public boolean isReady() {
		return player.isAlive();
	}

	@NonNull
	@Override
	public Priority getInfo() {
		return player.config;
	}
}
