/*
 * On each click, opens a fixed web address with ColorUtils.openUrl, using AdManager's static
 * activity.
 */
package unnamed;

import android.view.View;

public final class RankLinkClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        ColorUtils.openUrl(AdManager.activity, "https://quizsite.example/shindan/home#rank");
    }
}
