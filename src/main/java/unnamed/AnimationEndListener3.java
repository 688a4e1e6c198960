/*
 * After a swipe animation ends, returns the view to full opacity and zero translation, and applies
 * targetHeight to its layout params. It then posts a PostAnimationTask to the owner's handler.
 * Reapplying the params through setLayoutParams makes the view lay out again with the new height.
 * Posting lets that task run after this callback returns. Throwables are logged, not rethrown.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.ViewGroup;

public class AnimationEndListener3 extends AnimatorListenerAdapter {
   public final SwipeDismissListener owner;
   public final ViewGroup.LayoutParams params;
   public final int targetHeight;

   @Override
   public void onAnimationEnd(Animator animation) {
      try {
         owner.view.setAlpha(1.0F);
         owner.view.setTranslationX(0.0F);
         owner.view.setTranslationY(0.0F);
         params.height = targetHeight;
         owner.view.setLayoutParams(params);
         owner.handler.post(new PostAnimationTask(this));
      } catch (Throwable e) {
         ErrorLogger.logError(e);
      }
   }

   public AnimationEndListener3(SwipeDismissListener owner, ViewGroup.LayoutParams params, int targetHeight) {
      this.owner = owner;
      this.params = params;
      this.targetHeight = targetHeight;
   }
}
