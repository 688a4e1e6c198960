/*
 * Bridges a SeekBar to SettingsHolder2. User drags mark the view as seeking and record the
 * position, and releasing the thumb hands the final position to the listener's onSeekFinished.
 * Starting a drag cancels any running view animation. Every callback logs and swallows Throwables,
 * so a failure never escapes into the widget's touch handling.
 */
package unnamed;

import android.view.animation.Animation;
import android.widget.SeekBar;

public class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
   public final SettingsHolder2 view;
   public final AdInfo2 preferences;
   public final SettingsHolder2.Listener listener;
   public int lastProgress;

   public SeekBarListener(SettingsHolder2 view, AdInfo2 preferences, SettingsHolder2.Listener listener) {
      this.view = view;
      this.preferences = preferences;
      this.listener = listener;
   }


   @Override
   public void onStopTrackingTouch(SeekBar seekBar) {
      int progress;
      boolean seeking;
      SettingsHolder2.Listener currentListener;
      try {
         if (this.view.userSeeking) {
            progress = this.lastProgress;
         } else {
            progress = seekBar.getProgress();
         }

         seeking = this.view.userSeeking;
         SettingsHolder2.setUserSeeking(this.view, false);
         currentListener = this.listener;
      } catch (Throwable e) {
         ErrorLogger.logError(e);
         return;
      }

      SeekHandler handler = (SeekHandler)currentListener;
      try {
         handler.onSeekFinished(seekBar, progress, seeking);
      } catch (Throwable e) {
         ErrorLogger.logError(e);
      }
   }

   @Override
   public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
      try {
         // Programmatic changes, and changes while not seekable, leave lastProgress and the flag
         // untouched.
         if (this.preferences.seekable && fromUser) {
            SettingsHolder2.setUserSeeking(this.view, true);
            this.lastProgress = progress;
         }
      } catch (Throwable e) {
         ErrorLogger.logError(e);
      }

   }

   @Override
   public void onStartTrackingTouch(SeekBar seekBar) {
      try {
         Animation animation = this.view.getAnimation();
         if (animation != null) {
            // The listener is removed before cancel, so cancelling does not deliver an end
            // callback to it.
            animation.setAnimationListener(null);
            animation.cancel();
         }

         this.view.clearAnimation();
      } catch (Throwable e) {
         ErrorLogger.logError(e);
      }
   }
}
