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
    TouchTarget target = this.holder.target;
    TouchTarget.TouchDownCallback callback = target.touchDownCallback;
    View view = target.view;
    Object token = target.token;
    // The cast requires the touch-down callback to be a DisposingTouchHandler; any other type
    // throws ClassCastException.
    DisposingTouchHandler handler = (DisposingTouchHandler) callback;
    DisposableItem primary = handler.host.primary;
    if (primary != null) {
      primary.dispose();
    }
    DisposableItem secondary = handler.host.secondary;
    if (secondary != null) {
      secondary.dispose();
    }
  }
}
