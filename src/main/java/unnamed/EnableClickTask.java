/*
 * Runnable that sets the given labeled view clickable when run; it never sets it back to false.
 */
package unnamed;

import net.dalterel.labeledview.base.LabeledView;

public class EnableClickTask implements Runnable {
  public final LabeledView view;

  public EnableClickTask(LabeledView view) {
    this.view = view;
  }

  @Override
  public void run() {
    this.view.setClickable(true);
  }
}
