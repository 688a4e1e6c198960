/*
 * Runnable that marks a session as expiring, tells the listener about it, then dismisses any
 * dialog held by the shared ad presenter from ShapeFactory.
 */
package unnamed;

import android.app.AlertDialog;

public class ExpiringTask implements Runnable {
  public final AdInfo session;
  public final AdEventListener listener;

  public ExpiringTask(Delegate dispatcher, AdInfo session, AdEventListener listener) {
    this.session = session;
    this.listener = listener;
  }

  @Override
  public void run() {
    this.session.expiring = true;
    this.listener.onExpiring(this.session);
    AdPresenter adPresenter = ShapeFactory.getInstance().getAdPresenter();
    if (adPresenter.dialog != null) {
      adPresenter.dialog.dismiss();
      // Clearing the field after dismissing means a later run finds no dialog and skips the
      // dismiss.
      adPresenter.dialog = null;
    }
  }
}
