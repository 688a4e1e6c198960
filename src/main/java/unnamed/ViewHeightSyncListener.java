/*
 * On every global layout, writes the view's current height into its layout params, pinning the
 * height at whatever it last measured to. The fragment argument is unused.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

public class ViewHeightSyncListener implements ViewTreeObserver.OnGlobalLayoutListener {
   public final View view;

   public ViewHeightSyncListener(EditTextDialogFragment fragment, View view) {
      this.view = view;
   }

   @Override
   public void onGlobalLayout() {
      this.view.getLayoutParams().height = this.view.getHeight();
   }
}
