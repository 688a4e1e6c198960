/*
 * Contract for an ad player: loading an ad with ids, size and extras, plus pause, resume and
 * destroy hooks.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

public interface AdPlayer {
	public void onPause();
	public void onResume();
	public void loadAd(Context context, AdViewContract callback,
					   String unit_id, String client_id, AdSizeType size, Bundle ext);

	public void onDestroy();
}
