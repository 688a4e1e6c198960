/*
 * A Renderer whose onFinish closes the given ResultActivity when rendering ends.
 */
package unnamed;

import net.dalterel.pstemp.activities.main.ResultActivity;

public class CutinCallback extends Renderer {
    public final ResultActivity activity;

    public CutinCallback(ResultActivity resultActivity) {
        this.activity = resultActivity;
    }

    @Override
    public void onFinish() {
        this.activity.finish();
    }
}
