/*
 * Handles an audio-ready signal for an AdResponse. Only when its phase is AUDIO_PREPARING does it
 * switch to PLAYING. It then resets the response's AudioPlayer to start at the current position
 * with zero elapsed time and not finished. It starts a new TimeAnimator driven by
 * AnimationTimeListener and asks the owner's renderer to refresh its layout.
 */
package unnamed;

import android.animation.TimeAnimator;

public class AudioReadyHandler implements CacheFetcher {
	public final VideoPlayer owner;

	public AudioReadyHandler(VideoPlayer owner) {
		this.owner = owner;
	}

	@Override
	public void accept(Object obj) {
		final AdResponse player = (AdResponse) obj;
		final AdResponse.PlaybackPhase state = player.phase;
		if (state == AdResponse.PlaybackPhase.AUDIO_PREPARING) {
			player.phase = AdResponse.PlaybackPhase.PLAYING;
			AudioPlayer audioPlayer = player.queue;
			audioPlayer.offset = player.position;
			audioPlayer.elapsedUs = 0L;
			audioPlayer.finished = false;
			audioPlayer.animator = new TimeAnimator();
			audioPlayer.animator.setTimeListener(new AnimationTimeListener(audioPlayer, owner));
			audioPlayer.animator.start();
			owner.renderer.refreshLayout();
		} else {
			final String tag = owner.tag;
			String.format("onAudioPlayerReady unexpected state: %s", state);
		}
	}
}
