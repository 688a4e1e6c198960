/*
 * Start button of the Mini Dalterel card dialog (wired by ResultCallback5 once the card's contents
 * are in): plays the selected card's test in the deprecated PlayActivity as a mini test, with the
 * card's contents as its questions and the card's design type as the result type.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import net.dalterel.pstemp.activities.deprecated.PlayActivity;
import net.dalterel.pstemp.activities.main.MiniDalterelActivity;

public class StartButtonClickListener implements View.OnClickListener {
    public final ResultCallback5 owner;

    public StartButtonClickListener(ResultCallback5 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        MiniDalterelActivity activity = owner.activity;
        AdManager.contentsObj = MiniDalterelActivity.getContentsJson(activity);
        AdConfig config = MiniDalterelActivity.getConfig(activity);
        config.currentType = MiniDalterelActivity.getSelectedCard(activity).designType;
        Intent intent = new Intent(activity, PlayActivity.class);
        intent.putExtra("config", config);
        intent.putExtra("mt", true);
        activity.startActivity(intent);
    }
}
