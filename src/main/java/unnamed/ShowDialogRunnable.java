/*
 * Runs when the dialog's view is created. It gives each button the listener and clickable flag at
 * the same index, then appends the custom content view if a factory was supplied.
 */
package unnamed;

import android.view.View;

import java.util.ArrayList;

/**
 * Sets the click listeners and clickable states of the dialog buttons and adds the custom content view.
 */
public class ShowDialogRunnable implements DialogCreateCallback {
    public final ArrayList listeners;
    public final DialogParams clickableState;
    public final ButtonDialog.CustomLayoutCallback viewFactory;

    public ShowDialogRunnable(final ButtonDialog dialog, ArrayList listeners, DialogParams clickableState, ButtonDialog.CustomLayoutCallback viewFactory) {
        this.listeners = listeners;
        this.clickableState = clickableState;
        this.viewFactory = viewFactory;
    }

    @Override
    public void onCreateView(DialogUnitFragment fragment, DialogUnitFragment.DialogAreas areas, String tag) {
        final int buttonsSize = areas.buttons.size();
        // Iteration follows the button count, so listeners and clickableState.visibility need at
        // least as many entries as there are buttons, or indexing throws.
        for (int index = 0; index < buttonsSize; index++) {
            areas.buttons.get(index).setOnClickListener((View.OnClickListener) listeners.get(index));
            areas.buttons.get(index).setClickable(clickableState.visibility[index]);
        }
        if (viewFactory != null) {
            // The factory receives the fragment and the already-configured button list, so its
            // content can refer to those buttons.
            areas.contentArea.addView(
                    viewFactory.onCreate(fragment, areas.buttons)
            );
        }
    }
}
