/*
 * Click listener that runs the owner's action and logs any Throwable it raises through
 * ErrorLogger, so a failing action never propagates out of onClick.
 */
package unnamed;

import android.view.View;

public class OnClickHandler implements View.OnClickListener {

    public final ActionOwner owner;

    public OnClickHandler(ActionOwner owner) {
        this.owner = owner;
    }

    /**
     * 例外に対応
     */
    @Override
    public void onClick(View view) {
        try {
            this.owner.action.run();
        } catch (Throwable e) {
            ErrorLogger.logError(e);
        }
    }
}
