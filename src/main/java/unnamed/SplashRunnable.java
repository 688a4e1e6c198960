/*
 * The old title's button animation (portrait designs): posted once the title opens, it fades the
 * start and Dalterel buttons in.
 */
package unnamed;

import net.dalterel.pstemp.activities.deprecated.OldTitleActivity;

public class SplashRunnable implements Runnable {
    public final OldTitleActivity activity;

    public SplashRunnable(OldTitleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.startBtn.setAnimation(ColorUtils.createFadeAnimation(0.0f, 1.0f, 1000));
        activity.dalterelBtn.setAnimation(ColorUtils.createFadeAnimation(0.0f, 1.0f, 1000));
    }
}
