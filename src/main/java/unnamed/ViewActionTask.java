/*
 * Task that pauses the primary and secondary timers of the SettingsModel reached through the swipe
 * listener's touch-down callback, skipping any timer that is null. The callback must be a
 * DisplayState, or the cast throws.
 */
package unnamed;

import android.view.View;

public class ViewActionTask extends SafeRunnable {

    public final SwipeDismissAction holder;

    public ViewActionTask(SwipeDismissAction holder) {
        this.holder = holder;
    }

    @Override
    public void execute() {
        SwipeDismissListener.TouchDownCallback callback = holder.listener.touchDownCallback;
        View view = holder.listener.view;
        Object token = holder.listener.token;

        DisplayState dialog = (DisplayState)callback;
        if (dialog.owner.primaryTimer != null) {
            dialog.owner.primaryTimer.pause();
        }
        if (dialog.owner.secondaryTimer != null) {
            dialog.owner.secondaryTimer.pause();
        }
    }
}
