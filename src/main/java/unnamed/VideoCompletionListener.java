/*
 * On playback completion it does nothing when VideoView.e(view) returns 5. Otherwise it passes 5
 * to VideoView.c and VideoView.d, and if VideoView.c(view) returns non-null, it calls VideoView.f
 * and then onCompletion on that object.
 */
package unnamed;

import android.media.MediaPlayer;

import com.socdm.d.adgeneration.video.view.VideoView;

public class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
    public VideoView view;

    public VideoCompletionListener(VideoView videoView) {
        this.view = videoView;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        if (VideoView.e(this.view) != 5) {
            VideoView.c(this.view, 5);
            VideoView.d(this.view, 5);
            if (VideoView.c(this.view) != null) {
                VideoView.f(this.view);
                VideoView.c(this.view).onCompletion();
            }
        }
    }
}
