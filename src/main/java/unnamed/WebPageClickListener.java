/*
 * Opens the bridge's click URL with an ACTION_VIEW intent through Dispatcher, then records the
 * bridge's click event with the controller's tracker.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

public class WebPageClickListener implements View.OnClickListener {

	public final MraidBridge page;

	public WebPageClickListener(MraidBridge page) {
		this.page = page;
	}

	@Override
	public void onClick(View v) {
		Dispatcher.startActivity(
				new Intent(Intent.ACTION_VIEW, Uri.parse(MraidBridge.getClickUrl(this.page)))
		);
		ColorUtils.getController().getTracker().track(MraidBridge.getClickEvent(this.page));
	}
}
