/*
 * On click, opens the store details page for the package id kept in url, using the activity held
 * by AdManager.
 */
package unnamed;

import android.view.View;

public final class MarketLinkListener implements View.OnClickListener {
    public final String url;

    public MarketLinkListener(String url){
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        ColorUtils.openUrl(AdManager.activity, "market://details?id=" + this.url);
    }
}
