/*
 * SafeRunnable step that reaches the host behind the holder's touch target and disposes its
 * primary and secondary items, each only when present.
 */
package unnamed;

import android.view.View;

public class DisposeAction extends SafeRunnable {

  public final DisposeHolder holder;

  public DisposeAction(DisposeHolder disposeHolder) {
    this.holder = disposeHolder;
  }

  @Override
  public void execute() {
    SwipeDismissListener target = this.holder.target;
    SwipeDismissListener.TouchDownCallback callback = target.touchDownCallback;
    View view = target.view;
    Object token = target.token;
    // The cast requires the touch-down callback to be a TouchDownHandler; any other type
    // throws ClassCastException.
    TouchDownHandler handler = (TouchDownHandler) callback;
    ActionOwner primary = handler.host.primaryOwner;
    if (primary != null) {
      primary.dispose();
    }
    ActionOwner secondary = handler.host.secondaryOwner;
    if (secondary != null) {
      secondary.dispose();
    }
  }
}
