/*
 * On click, inverts the model's isAdShowing value and passes it to the ad event listener's
 * setSoundEnabled; any Throwable is logged instead of propagating.
 */
package unnamed;

import android.view.View;

/**
 * 反転クリックリスナー
 */
public class ToggleClickListener implements View.OnClickListener {

	// dependencies
	public final SettingsHolder2 owner;

	public ToggleClickListener(SettingsHolder2 owner){
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		try {
			// toggle setting and update model
			SettingsModel m = this.owner.model;
			boolean newVal = !this.owner.model.isAdShowing();
			m.adEventListener.setSoundEnabled(newVal);

		} catch (Throwable localException) {
			ErrorLogger.logError(localException);
		}
	}
}
