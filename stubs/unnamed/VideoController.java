/* Stand-in for a Five ad SDK internal that no registry serves (the app names it unnamed.VideoController):
 * the video side of VideoPlayer. It keeps the frame clock (timer) on the player's worker looper and
 * the surface that frames go to; a tick while the video prepares tells the listener that the video
 * is ready (the audio starts next), each tick while the video phase runs tells the listener it is
 * idle, and the end of the video queue tells it playback has ended. */
package unnamed;

import android.animation.TimeAnimator;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

public class VideoController {
    public interface Listener {
        void onEnded();

        void onIdle();

        void onVideoPrepared();
    }

    @NonNull
    public final Handler handler;
    @NonNull
    public final AdResponse state;
    @NonNull
    public final CacheDataSource surfaceSource;
    @NonNull
    public final Listener listener;
    @NonNull
    public final FrameTimer timer;

    public VideoController(@NonNull Looper looper, @NonNull AdResponse state, @NonNull CacheDataSource surfaceSource, @NonNull Listener listener) {
        this.handler = new Handler(looper);
        this.state = state;
        this.surfaceSource = surfaceSource;
        this.listener = listener;
        this.timer = new FrameTimer(this);
    }

    public void pause(@NonNull AdResponse state) {
        timer.stop();
    }

    // The first frame is on the surface (VideoStateListener): the frame clock waits for start.
    public void onFrameRendered(@NonNull AdResponse state) {
        timer.stop();
    }

    public void reset(@NonNull AdResponse state) {
        timer.stop();
        state.callbacks.pendingQueue.clear();
        state.callbacks.sentQueue.clear();
    }

    /** Frame clock run on the controller's looper. */
    public static class FrameTimer implements TimeAnimator.TimeListener {
        @NonNull
        public final VideoController owner;
        public TimeAnimator animator;

        public FrameTimer(@NonNull VideoController owner) {
            this.owner = owner;
        }

        public void start() {
            owner.handler.post(new Runnable() {
                @Override
                public void run() {
                    if (animator != null) {
                        return;
                    }
                    animator = new TimeAnimator();
                    animator.setTimeListener(FrameTimer.this);
                    animator.start();
                }
            });
        }

        public void stop() {
            owner.handler.post(new Runnable() {
                @Override
                public void run() {
                    if (animator != null) {
                        animator.end();
                        animator = null;
                    }
                }
            });
        }

        @Override
        public void onTimeUpdate(TimeAnimator animation, long totalTime, long deltaTime) {
            if (owner.state.phase == AdResponse.PlaybackPhase.VIDEO_PREPARING) {
                owner.listener.onVideoPrepared();
            }
            PendingQueue queue = owner.state.callbacks;
            if (queue.pendingQueue.isEmpty() && queue.stopped) {
                stop();
                owner.listener.onEnded();
            } else {
                if (!queue.pendingQueue.isEmpty()) {
                    queue.sentQueue.addLast(queue.pendingQueue.pollFirst());
                }
                owner.listener.onIdle();
            }
        }
    }
}
