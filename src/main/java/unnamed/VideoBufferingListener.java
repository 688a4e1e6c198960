/*
 * Relays MediaPlayer buffering progress to the VideoView it was built with, passing the reported
 * percentage straight to VideoView.e unchanged.
 */
package unnamed;

import android.media.MediaPlayer;

import com.socdm.d.adgeneration.video.view.VideoView;

public class VideoBufferingListener implements MediaPlayer.OnBufferingUpdateListener {
    public VideoView videoView;

    public VideoBufferingListener(VideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mediaPlayer, int i) {
        VideoView.e(this.videoView, i);
    }
}
