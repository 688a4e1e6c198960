/*
 * Runnable that makes the owner's overlay view visible; Android allows this only on the view's UI
 * thread.
 */
package unnamed;

import android.view.View;

public class VisibilityTask2 implements Runnable {

  public final AdViewHolder owner;

  public VisibilityTask2(AdViewHolder owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    owner.overlayView.setVisibility(View.VISIBLE);
  }
}
