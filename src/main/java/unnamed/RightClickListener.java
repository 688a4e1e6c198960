/*
 * Click listener that forwards the clicked view to onRightClick of the listener that
 * ConfirmDialog.getListener returns for the held dialog.
 */
package unnamed;

import android.view.View;

public class RightClickListener implements View.OnClickListener {
    public final ConfirmDialog handler;

    public RightClickListener(ConfirmDialog h) { super(); handler = h; }

    @Override
    public void onClick(View view) {
        ConfirmDialog.getListener(handler).onRightClick(view);
    }
}
