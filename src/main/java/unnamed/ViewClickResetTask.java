/*
 * A Runnable that makes the button view clickable again and sets its clicking flag back to false
 * when it runs.
 */
package unnamed;

import net.dalterel.widgetbuttonunit.ButtonUnitView;

public class ViewClickResetTask implements Runnable {
    public final ButtonUnitView buttonView;

    public ViewClickResetTask(ButtonUnitView buttonView) {
        this.buttonView = buttonView;
    }

    @Override
    public void run() {
        this.buttonView.setClickable(true);
        ButtonUnitView.setClicking(this.buttonView, false);
    }
}
