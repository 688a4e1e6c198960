/*
 * Runnable that makes a button frame clickable again and clears its clicking flag, ending the
 * click lockout once it runs.
 */
package unnamed;

import net.dalterel.widgetbuttonunit.ButtonUnitFrame;

public class FrameClickResetTask implements Runnable {
	public final ButtonUnitFrame frame;

	public FrameClickResetTask(ButtonUnitFrame frame) {
		this.frame = frame;
	}

	@Override
	public void run() {
		this.frame.setClickable(true);
		ButtonUnitFrame.setClicking(this.frame, false);
	}
}
