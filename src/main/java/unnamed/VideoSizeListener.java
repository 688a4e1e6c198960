/*
 * Size-change callback that passes the player's reported video width to VideoView.a and its height
 * to VideoView.b, then may request a new layout.
 */
package unnamed;

import android.media.MediaPlayer;

import com.socdm.d.adgeneration.utils.LogUtils;
import com.socdm.d.adgeneration.video.view.VideoView;

public class VideoSizeListener implements MediaPlayer.OnVideoSizeChangedListener {
    public VideoView videoView;

    public VideoSizeListener(VideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mediaPlayer, int width, int height) {
        LogUtils.d(toString() + ": OnVideoSizeChangedListener");
        VideoView.a(this.videoView, mediaPlayer.getVideoWidth());
        VideoView.b(this.videoView, mediaPlayer.getVideoHeight());
        // Layout is requested only when the values read back through VideoView.a and VideoView.b
        // are both non-zero, so a zero size from the player triggers no layout.
        if (VideoView.a(this.videoView) != 0 && VideoView.b(this.videoView) != 0) {
            this.videoView.requestLayout();
        }
    }
}
