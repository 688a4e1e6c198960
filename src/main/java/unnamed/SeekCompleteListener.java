/*
 * After a seek finishes, resumes the view with start() only when VideoView.g returns 3 for it; any
 * other value leaves the view untouched.
 */
package unnamed;

import android.media.MediaPlayer;

import com.socdm.d.adgeneration.video.view.VideoView;

/**
 * シーク完了時に {@link VideoView} の再開を処理.
 */
public class SeekCompleteListener implements MediaPlayer.OnSeekCompleteListener {

	public VideoView videoView;

	/**
	 * インスタンスを構築する.
	 *
	 * @param videoView     {@link VideoView}
	 */
	public SeekCompleteListener(final VideoView videoView) {
		this.videoView = videoView;
	}

	@Override
	public void onSeekComplete(final MediaPlayer mediaPlayer) {
		if (VideoView.g(videoView) == 3) {
			videoView.start();
		}
	}

}
