/*
 * Handles one clock tick for a VideoPlayer at the fixed timestamp delay. Outside the PLAYING phase
 * it only formats a message. Otherwise it fills buffers and calls onComplete if either stream has
 * ended. If the queues are not both ready it calls onStall instead. Only after both checks pass
 * does it store the position and sync both controllers.
 */
package unnamed;

public class ClockUpdateHandler implements Consumer {

	public final VideoPlayer target;
	public final long delay;

	@Override
	public void onTick(final Object parameter) {

		final AdResponse nativeInterfaceData = (AdResponse) parameter;

		if (nativeInterfaceData.phase != AdResponse.PlaybackPhase.PLAYING) {
			String output = "onClockUpdate unexpected state: %s";
			final String tag = target.tag;
			Object[] args;
			(
					args = new Object[1])[0] = nativeInterfaceData.phase;

			String.format(output, args);
		} else {
			// Buffers are filled ahead by durationUs; for example, a delay of 5000 with durationUs
			// 2000 fills up to 7000.
			target.fillBuffers(delay + target.durationUs);

			// オーディオの終端かどうかをチェックする
			boolean audioCompleted = target.audioQueue.ended
					&& target.audioQueue.armed
					&& delay > target.audioQueue.endUs;

			// ビデオの終端かどうかをチェックする
			boolean videoCompleted = target.videoQueue.stopped
					&& delay > target.videoQueue.lastReceivedTime;

			// Completion is tested before the stall check, so a finished stream reaches onComplete
			// rather than onStall.
			boolean completed = audioCompleted || videoCompleted;

			if (completed) {
				target.onComplete(
						nativeInterfaceData);
				return;
			}

			boolean paused = (target.audioQueue.isDrained(delay)
					&& target.videoQueue.isStale(delay));

			if (!paused) {
				target.onStall(
						nativeInterfaceData);
				return;
			}

			nativeInterfaceData.position = delay;

			// コントローラ同期
			target.audioController.sync(nativeInterfaceData, nativeInterfaceData.position);
			target.videoController.sync(nativeInterfaceData, nativeInterfaceData.position);
		}
	}

	public ClockUpdateHandler(final VideoPlayer delegate, final long timestamp) {
		this.target = delegate;
		this.delay = timestamp;
	}
}
