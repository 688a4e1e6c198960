/*
 * Long-click listener that returns true for every long press, marking it consumed so no other
 * long-click handling runs.
 */
package unnamed;

import android.view.View;

public final class NoOpLongClickListener implements View.OnLongClickListener {
  public NoOpLongClickListener(WebViewAd ad) {
  }

  @Override
  public final boolean onLongClick(View view) {
    return true;
  }
}
