/*
 * Finishes its PatchResultActivity when the PlaybackTimer it extends calls onFinish.
 */
package unnamed;

import net.dalterel.pstemp.patch.PatchResultActivity;

public class ResultFinishCallback extends PlaybackTimer {
    public final PatchResultActivity activity;

    public ResultFinishCallback(PatchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.finish();
    }
}
