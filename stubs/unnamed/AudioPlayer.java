/* Stand-in for a Five ad SDK internal that no registry serves (the app names it unnamed.AudioPlayer):
 * the playback clock driven by a TimeAnimator (see AnimationTimeListener). */
package unnamed;

import android.animation.TimeAnimator;

public class AudioPlayer {
    public interface TimeCallback {
    }

    public interface Listener extends TimeCallback {
    }

    public boolean finished = true;
    public boolean pendingSeek = false;
    public long offset = 0L;
    public long elapsedUs = 0L;
    public TimeAnimator animator;
}
