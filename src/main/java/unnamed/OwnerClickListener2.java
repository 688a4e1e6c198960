/*
 * A click listener that forwards the click to the OK handler of the listener held by the given
 * InformDialog.
 */
package unnamed;

import android.view.View;

public class OwnerClickListener2 implements View.OnClickListener {
    public final InformDialog owner;

    public OwnerClickListener2(InformDialog informDialog) {
        this.owner = informDialog;
    }

    @Override
    public void onClick(View view) {
        InformDialog.getListener(this.owner).onOKClick(view);
    }
}
