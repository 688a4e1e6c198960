/*
 * Renderer whose onFinish callback finishes the held PlayActivity.
 */
package unnamed;

import net.dalterel.pstemp.activities.deprecated.PlayActivity;

public class FinishOnBackAction extends Renderer {
    public final PlayActivity activity;

    public FinishOnBackAction(PlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.finish();
    }
}
