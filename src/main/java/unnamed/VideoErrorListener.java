/*
 * Passes the player error and the view to VideoView's static helpers, then calls onError on the
 * object returned by VideoView.c when that is non-null.
 */
package unnamed;

import android.media.MediaPlayer;

import com.socdm.d.adgeneration.video.view.VideoView;

public class VideoErrorListener implements MediaPlayer.OnErrorListener {

    public VideoView videoView;

    public VideoErrorListener(VideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        VideoView.a(this.videoView, mediaPlayer, what, extra);
        VideoView.c(this.videoView, -1);
        VideoView.d(this.videoView, -1);
        if (VideoView.c(this.videoView) != null) {
            VideoView.c(this.videoView).onError();
        }
        // Returning false tells MediaPlayer the error was not handled, so it goes on to call its
        // OnCompletionListener.
        return false;
    }
}
