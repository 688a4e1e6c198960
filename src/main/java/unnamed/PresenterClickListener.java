/*
 * Passes a click, received through ClickDebouncer's onSafeClick, to the privacy card listener of
 * the given EndCardView, and does nothing when no listener is set.
 */
package unnamed;

import android.view.View;

public class PresenterClickListener extends ClickDebouncer {
    public final EndCardView presenter;

    public PresenterClickListener(EndCardView presenter) {
        this.presenter = presenter;
    }

    // overrides -------------------------------------------------------------------------------------------------------

    /**
     * Notifies the presenter's privacy card listener, if one is set.
     *
     * @param v The view that was clicked.
     */
    @Override
    public void onSafeClick(View v) {
        // The listener is read twice, once to check it and once to call it.
        if (EndCardView.getPrivacyCardListener(presenter) != null) {
            EndCardView.getPrivacyCardListener(presenter).onPrivacyCardClick();
        }
    }
}
