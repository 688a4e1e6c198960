/*
 * Click listener that calls goBack() on the object reached through the static accessors of
 * GNAdWebActivity from the held navigator.
 */
package unnamed;

import android.view.View;

import jp.co.geniee.gnadsdk.banner.GNAdWebActivity;

public class BackButtonListener implements View.OnClickListener {

	public BackButtonListener(GNAdWebActivity.b owner) {
		navigator = owner;
	}

	public final GNAdWebActivity.b navigator;

	@Override
	public void onClick(View view) {
		GNAdWebActivity.b(GNAdWebActivity.b.a(navigator)).goBack();
	}
}
