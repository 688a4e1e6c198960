/*
 * Long-click listener that reports every long press as handled, so nothing else responds to it.
 */
package unnamed;

import android.view.View;

/**
 * ロングタップしても何も反応しないOnLongClickである。
 */
public final class ConsumeLongClickListener implements View.OnLongClickListener {

  @Override
  public boolean onLongClick(final View view) {
    return true;
  }

}
