/*
 * On click, opens PrivacyPolicyActivity from the held activity and passes AdManager.config as the
 * "config" extra; the config is read at click time.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import net.dalterel.pstemp.activities.main.PrivacyPolicyActivity;

public final class PrivacyPolicyClickListener implements View.OnClickListener {
	
	public final Activity activity;
	
	public PrivacyPolicyClickListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent i = new Intent(activity, PrivacyPolicyActivity.class).putExtra("config", AdManager.config);
		activity.startActivity(i);
	}

}
