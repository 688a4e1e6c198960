/*
 * On click, opens AdManager's configured privacy URL using AdManager's stored activity.
 */
package unnamed;

import android.view.View;

public final class ConfigClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        ColorUtils.openUrl(AdManager.activity, AdManager.config.privacyUrl);
    }
}
