/*
 * The old title's start button: opens the old quiz screen with the title's ad settings ("config")
 * and the width of the title's motif area ("motif_lay_width", which the landscape quiz screen gives
 * its question area).
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import net.dalterel.pstemp.activities.deprecated.OldTitleActivity;
import net.dalterel.pstemp.activities.deprecated.PlayActivity;

public class OldTitleStartListener implements View.OnClickListener {
    public final OldTitleActivity activity;
    public final View motifLayout;

    public OldTitleStartListener(OldTitleActivity activity, View motifLayout) {
        this.activity = activity;
        this.motifLayout = motifLayout;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, PlayActivity.class);
        intent.putExtra("config", activity.titleConfig);
        intent.putExtra("motif_lay_width", motifLayout.getWidth());
        activity.startActivity(intent);
    }
}
