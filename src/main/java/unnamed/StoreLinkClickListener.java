/*
 * Click listener that opens a fixed market details link through ColorUtils.openUrl, using the
 * activity held statically by AdManager.
 */
package unnamed;

import android.view.View;

public final class StoreLinkClickListener implements View.OnClickListener {

	@Override
	public void onClick(View v) {
		// Open URL of store.
		String url = "market://details?id=com.example.storeapp";
		ColorUtils.openUrl(AdManager.activity, url);
	}
}
