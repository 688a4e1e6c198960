/*
 * Handles a MediaPlayer finishing preparation for a VideoView. It hands the video's width and
 * height to the view through VideoView.a and VideoView.b, then starts and at once pauses the
 * player. It seeks to VideoView.d's value when that is non-zero, and requests a layout when both
 * stored sizes are non-zero. The object from VideoView.c gets onPrepared first, and onError if the
 * player throws IllegalStateException.
 */
package unnamed;

import android.media.MediaPlayer;

import com.socdm.d.adgeneration.utils.LogUtils;
import com.socdm.d.adgeneration.video.ADGPlayerError;
import com.socdm.d.adgeneration.video.view.VideoView;

public class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    public VideoView videoView;

    public VideoPreparedListener(VideoView videoView2) {
        this.videoView = videoView2;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        LogUtils.d(toString() + ": onPreparedListener");
        VideoView.c(this.videoView, 2);
        // When VideoView.c returns null, the notification is skipped and the setup still runs.
        if (VideoView.c(this.videoView) != null) {
            VideoView.c(this.videoView).onPrepared();
        }
        try {
            VideoView.a(this.videoView, mediaPlayer.getVideoWidth());
            VideoView.b(this.videoView, mediaPlayer.getVideoHeight());
            mediaPlayer.start();
            mediaPlayer.pause();
            int seekTime = VideoView.d(this.videoView);
            if (seekTime != 0) {
                this.videoView.seekTo(seekTime);
            }
            if (VideoView.a(this.videoView) != 0 && VideoView.b(this.videoView) != 0) {
                this.videoView.requestLayout();
            }
        } catch (IllegalStateException e) {
            LogUtils.e(ADGPlayerError.UNSPECIFIED.toString(), e);
            if (VideoView.c(this.videoView) != null) {
                VideoView.c(this.videoView).onError();
            }
        }
    }
}
