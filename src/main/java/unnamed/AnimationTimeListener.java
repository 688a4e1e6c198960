/*
 * Turns TimeAnimator ticks into VideoPlayer seeks. Each tick either applies a pending seek at the
 * base offset, or advances elapsed time and seeks to offset plus elapsed; the callback must be a
 * VideoPlayer or the cast throws.
 */
package unnamed;

import android.animation.TimeAnimator;

public class AnimationTimeListener implements TimeAnimator.TimeListener {
  public final AudioPlayer timer;
  public final AudioPlayer.TimeCallback callback;

  public AnimationTimeListener(AudioPlayer timer, AudioPlayer.TimeCallback callback) {
    this.timer = timer;
    this.callback = callback;
  }

  @Override
  public void onTimeUpdate(TimeAnimator animator, long totalTimeMs, long deltaTimeMs) {
    if (timer.finished) {
      return;
    }
    if (timer.pendingSeek) {
      timer.pendingSeek = false;
      ((VideoPlayer) callback).postSeek(timer.offset);
    } else {
      // deltaTimeMs is in milliseconds and elapsedUs in microseconds, so the delta is scaled by
      // 1000; a 16 ms tick adds 16000.
      timer.elapsedUs += 1000 * deltaTimeMs;
      ((VideoPlayer) callback).postSeek(timer.offset + timer.elapsedUs);
    }
  }
}
