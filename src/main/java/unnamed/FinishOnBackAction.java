package unnamed;

import net.dalterel.pstemp.activities.deprecated.PlayActivity;

public class FinishOnBackAction extends PlaybackTimer {
    public final PlayActivity activity;

    public FinishOnBackAction(PlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
    }
}
