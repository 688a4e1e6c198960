/*
 * Forwards a left-button click, with its view, to the owning ConfirmDialog's listener.
 */
package unnamed;

import android.view.View;

public class LeftClickListener2 implements View.OnClickListener {

    public final ConfirmDialog owner;

    public LeftClickListener2(ConfirmDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        ConfirmDialog.getListener(this.owner).onLeftClick(v);
    }
}
