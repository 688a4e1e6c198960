/*
 * On each click, opens a fixed web address with ColorUtils.openUrl, using the activity held
 * statically by AdManager.
 */
package unnamed;

import android.view.View;

public final class OpenWebsiteClickListener implements View.OnClickListener {
    // overrides -------------------------------------------------------------------------------------------------------
    @Override
    public void onClick(View v) {
        ColorUtils.openUrl(AdManager.activity, "https://studio.example");
    }
}
