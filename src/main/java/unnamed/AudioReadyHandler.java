package unnamed;

import android.animation.TimeAnimator;

public class AudioReadyHandler implements CacheFetcher {
	public final VideoPlayer owner;

	public AudioReadyHandler(VideoPlayer owner) {
		this.owner = owner;
	}

	@Override
	public void handle(Object obj) {
		final AdResponse player = (AdResponse) obj;
		final AdResponse.State state = player.state;
		if (state == AdResponse.State.AUDIO_PREPARING) {
			player.state = AdResponse.State.PLAYING;
			AudioPlayer audioPlayer = player.audioPlayer;
			audioPlayer.startTime = player.startTime;
			audioPlayer.elapsedTime = 0L;
			audioPlayer.running = true;
			audioPlayer.animator = new TimeAnimator();
			audioPlayer.animator.setTimeListener(new AudioTimeListener(audioPlayer, owner));
			audioPlayer.animator.start();
			owner.renderer.startRendering();
		} else {
			final String tag = owner.tag;
			String.format("onAudioPlayerReady unexpected state: %s", state);
		}
	}
}
