/*
 * Forwards a left-button click, with its view, to the owning ActionDialog's listener.
 */
package unnamed;

import android.view.View;

public class LeftClickListener2 implements View.OnClickListener {

    public final ActionDialog owner;

    public LeftClickListener2(ActionDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        ActionDialog.getListener(this.owner).onLeftClick(v);
    }
}
