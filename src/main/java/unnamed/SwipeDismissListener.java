/*
 * Lets a view be dragged in any direction while fading, and on release either animates it out and
 * collapses its height, snaps it back, or forwards a tap. A drag is tracked only when
 * touchDownCallback is set: down records the raw start and obtains a VelocityTracker, moves past
 * the touch slop set swiping and move the view, and up decides dismissal by distance or fling. The
 * fields deltaX, deltaY, downRawX, downRawY, swiping and velocityTracker carry one gesture and are
 * reset at its end. Any Throwable is logged and the event reported unhandled.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

/**
 * Touch listener that lets a view be dragged in any direction while it fades out.
 * A long enough drag or a fling dismisses the view; a tap without dragging is
 * passed on to the {@link DismissCallback}.
 */
public class SwipeDismissListener implements View.OnTouchListener {

  // Cached ViewConfiguration and system-wide constant values
  public final int TOUCH_SLOP;
  /**
   * Set to 16 times the system minimum, so only a much faster swipe counts as a dismissing fling.
   */
  public final int MIN_FLING_VELOCITY;
  public final int MAX_FLING_VELOCITY;
  public final long ANIMATION_DURATION;

  // State related to the current dismiss item
  public final View view;
  public final Object token;
  @Nullable
  public final DismissCallback dismissCallback;
  @Nullable
  public final TouchDownCallback touchDownCallback;

  /**
   * Bound to the main looper so posted work runs on the UI thread.
   */
  public final Handler handler;

  /**
   * Non-null only from a tracked down until that gesture's up or cancel.
   */
  public VelocityTracker velocityTracker;
  /**
   * Last drag offset in raw pixels while swiping; onTouch adds it back to each incoming event.
   */
  public float deltaX;
  public float deltaY;
  public float downRawX;
  public float downRawY;

  // Touch slop
  public int slopX;
  public int slopY;
  /**
   * Becomes true only once a move passes the slop, and gates both dismissal and the cancel
   * animation.
   */
  public boolean swiping;

  /**
   * Client informed when the view is tapped without a swipe gesture.
   */
  public interface DismissCallback {}

  /**
   * Client informed on touch down; swiping is only possible when one is set.
   */
  public interface TouchDownCallback {}

  /**
   * Constructs a new swipe-to-dismiss touch listener for the given view.
   *
   * @param v The view that can be dragged and dismissed.
   * @param token The object passed on to the callbacks.
   * @param callback The callback to trigger when the view is tapped.
   * @param touchDownCallback The callback to trigger on touch down.
   */
  public SwipeDismissListener(View v, Object token,
                              @Nullable DismissCallback callback,
                              @Nullable TouchDownCallback touchDownCallback) {
    final ViewConfiguration vc = ViewConfiguration.get(v.getContext());
    TOUCH_SLOP = vc.getScaledTouchSlop();
    MIN_FLING_VELOCITY = vc.getScaledMinimumFlingVelocity() * 16;
    MAX_FLING_VELOCITY = vc.getScaledMaximumFlingVelocity();
    ANIMATION_DURATION = v.getContext().getResources().getInteger(
      android.R.integer.config_shortAnimTime);
    view = v;
    this.token = token;
    dismissCallback = callback;
    this.touchDownCallback = touchDownCallback;
    handler = new Handler(Looper.getMainLooper());
  }

  @Override
  public boolean onTouch(View v, final MotionEvent event) {
    try {
      // The view has been moved by roughly this offset, so adding it back keeps getX and getY
      // close to the view's unmoved frame for the tap hit test.
      event.offsetLocation(deltaX, deltaY);

      // Clamped to 1 so the half-size checks and the alpha divisions work before the view is laid
      // out.
      int viewWidth = Math.max(view.getWidth(), 1);
      int viewHeight = Math.max(view.getHeight(), 1);

      switch (event.getActionMasked()) {
        case MotionEvent.ACTION_DOWN: {
          this.downRawX = event.getRawX();
          this.downRawY = event.getRawY();

          if (touchDownCallback != null) {
            ((TouchDownHandler) touchDownCallback).accepts(this.token);
            velocityTracker = VelocityTracker.obtain();
            velocityTracker.addMovement(event);
          }
          // Returning false lets the view's own onTouchEvent see the down; later events reach this
          // listener only if something in the view consumes it.
          return false;
        }

        case MotionEvent.ACTION_UP: {
          float touchX = event.getX();
          float touchY = event.getY();
          boolean handled = false;
          if (touchDownCallback != null && velocityTracker != null) {
            // These locals shadow the fields and measure the whole drag from the down point.
            float deltaX = event.getRawX() - this.downRawX;
            float deltaY = event.getRawY() - this.downRawY;
            velocityTracker.addMovement(event);
            // Velocities come out in pixels per second.
            velocityTracker.computeCurrentVelocity(1000);
            float velocityX = velocityTracker.getXVelocity();
            float velocityY = velocityTracker.getYVelocity();
            float absVelocityX = Math.abs(velocityX);
            float absVelocityY = Math.abs(velocityY);
            // Integer half size: for a 300 px wide view, a 151 px horizontal drag dismisses and a
            // 150 px one does not.
            boolean dismiss = Math.abs(deltaX) > viewWidth / 2 && swiping;
            // 上か下に移動したかをチェック
            if (Math.abs(deltaY) > viewHeight / 2 && swiping) {
              dismiss = true;
            }
            if (!dismiss && ((MIN_FLING_VELOCITY <= absVelocityX && absVelocityX <= MAX_FLING_VELOCITY)
                    || (MIN_FLING_VELOCITY <= absVelocityY && absVelocityY <= MAX_FLING_VELOCITY))
                    && swiping) {
              // A fling dismisses unless it goes against the drag on both axes
              dismiss = !((velocityX < 0) != (deltaX < 0) && (velocityY < 0) != (deltaY < 0));
            }

            // The view slides to twice the drag distance while fading to 0, then collapseView
            // shrinks its height.
            if (dismiss) {
              // dismiss
              view.animate()
                      .translationX(deltaX * 2)
                      .translationY(deltaY * 2)
                      .alpha(0)
                      .setDuration(ANIMATION_DURATION)
                      .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                          collapseView(SwipeDismissListener.this);
                        }
                      });
              handled = true;
            } else if (swiping) {
              // cancel
              view.animate()
                      .translationX(0)
                      .translationY(0)
                      .alpha(1)
                      .setDuration(ANIMATION_DURATION)
                      .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                          // Empty
                        }
                      });
              handled = true;
            }
            // The tracker is recycled only in this branch, but the field is cleared either way.
            velocityTracker.recycle();
          }
          velocityTracker = null;

          // A tap is forwarded only if no swipe handled the release and it lies within the view
          // grown by TOUCH_SLOP on each side: for width 200 and slop 8, x from -8 to 208.
          if (!handled && dismissCallback != null &&
                  -TOUCH_SLOP <= touchX && touchX <= viewWidth + TOUCH_SLOP &&
                  -TOUCH_SLOP <= touchY && touchY <= viewHeight + TOUCH_SLOP) {

            // dismissCallback must be a ListenerFilter, whose view and itemClickListener carry the
            // tap to an item.
            ListenerFilter tapCallback = (ListenerFilter) this.dismissCallback;
            tapCallback.accept(this.token);
            // Forward the tap to the item under the touch point
            ItemLayoutView grid = tapCallback.view;
            if (grid.layout != null) {
              BaseAdView positionSource = grid.controller;
              if (positionSource != null) {
                // The item is looked up at the controller's current position and the touch point;
                // a miss goes to the empty-tap listener if one is set.
                int position = positionSource.getCurrentPosition();
                ItemLayoutView presenter = tapCallback.view;
                Action item = presenter.findItemAt(position, presenter.layout.actions, touchX, touchY);
                if (item == null) {
                  TouchDownCallback emptyTapListener = tapCallback.view.touchListener;
                  if (emptyTapListener != null) {
                    ((TouchDownHandler) emptyTapListener).onEmptyTap();
                  }
                } else {
                  tapCallback.itemClickListener.onItemClick(item, position);
                }
              }
            }
            // Set even when the layout or controller is null and nothing was forwarded.
            handled = true;
          }

          // Cleared so the next gesture's offsetLocation starts from zero.
          deltaX = 0;
          deltaY = 0;
          downRawX = 0;
          downRawY = 0;
          swiping = false;

          return handled;
        }

        case MotionEvent.ACTION_CANCEL: {
          // cancel
          if (touchDownCallback != null && velocityTracker != null) {
            view.animate()
                    .translationX(0)
                    .translationY(0)
                    .alpha(1)
                    .setDuration(ANIMATION_DURATION)
                    .setListener(new AnimatorListenerAdapter() {
                      @Override
                      public void onAnimationEnd(Animator animation) {
                        // Empty
                      }
                    });

            velocityTracker.recycle();
            velocityTracker = null;
            deltaX = 0;
            deltaY = 0;
            downRawX = 0;
            downRawY = 0;
            swiping = false;
          }
          return false;
        }

        case MotionEvent.ACTION_MOVE: {
          if (touchDownCallback == null || velocityTracker == null) {
            return false;
          }

          // The value before this move, used to spot the move that starts the swipe.
          boolean inSwiping = this.swiping;

          velocityTracker.addMovement(event);
          float deltaX = event.getRawX() - this.downRawX;
          float deltaY = event.getRawY() - this.downRawY;
          // Example: with slop 8 and deltaX 10, slopX is 8 and the view moves 2 px, not 10.
          if (Math.abs(deltaX) > TOUCH_SLOP || Math.abs(deltaY) > TOUCH_SLOP) {
            swiping = true;
            slopX = (deltaX > 0 ? TOUCH_SLOP : -TOUCH_SLOP);
            slopY = (deltaY > 0 ? TOUCH_SLOP : -TOUCH_SLOP);
            // Keeps the parent from taking over the gesture once a swipe starts.
            view.getParent().requestDisallowInterceptTouchEvent(true);

            // Cancel the view's own touch handling
            MotionEvent cancelEvent = MotionEvent.obtain(event);
            // A copy of the event turned into a cancel clears the view's own pressed state and
            // pending click; the copy is recycled right after.
            cancelEvent.setAction(MotionEvent.ACTION_CANCEL |
                    (event.getActionIndex()
                            << MotionEvent.ACTION_POINTER_INDEX_SHIFT));
            view.onTouchEvent(cancelEvent);
            cancelEvent.recycle();
          }

          if (swiping) {
            this.deltaX = deltaX;
            this.deltaY = deltaY;
            view.setTranslationX(deltaX - slopX);
            view.setTranslationY(deltaY - slopY);

            // Each axis fades linearly to 0.5 at a drag of a full view size: width 200 and deltaX
            // 100 give alphaX 0.75, and with no vertical drag alpha is 0.75.
            float alphaX = Math.max(0f, Math.min(1f,
                    1f - 0.5f * Math.abs(deltaX) / viewWidth));
            float alphaY = Math.max(0f, Math.min(1f,
                    1f - 0.5f * Math.abs(deltaY) / viewHeight));
            float alpha = alphaX * alphaY;
            view.setAlpha(alpha);

            if (!inSwiping) {
              // Posted once per gesture, on the move that starts the swipe.
              handler.post(new KeySetRefresher(this));
            }

            // Consumes the move so the view does not also handle it.
            return true;
          }
          break;
        }
      }
    } catch (Throwable t) {
      // Errors are swallowed after logging and fall through to return false.
      ErrorLogger.logError(t);
    }
    return false;
  }

  /**
   * Animates the view's height from its current value down to 1 over ANIMATION_DURATION; the end
   * listener gets the original height and layout params. It runs only when touchDownCallback is
   * set.
   */
  public static void collapseView(SwipeDismissListener listener) {
    if (listener.touchDownCallback != null) {
      final ViewGroup.LayoutParams lp = listener.view.getLayoutParams();
      final int originalHeight = listener.view.getHeight();

      ValueAnimator animator = ValueAnimator.ofInt(originalHeight, 1).setDuration(listener.ANIMATION_DURATION);
      animator.addListener(new AnimationEndListener3(listener, lp, originalHeight));
      animator.addUpdateListener(new HeightAnimatorListener(listener, lp));
      animator.start();
    }
  }
}
