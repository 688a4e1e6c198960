/* Stand-in for a Five ad SDK internal that no registry serves (the app names it unnamed.ExitFullscreenTask):
 * after the fullscreen closes, the ad's view goes back into its custom layout and the app's
 * listener is told (for the title's banner, it shows the ad in its slot again). */
package unnamed;

public class ExitFullscreenTask extends SafeRunnable {
    public final VideoAdController controller;
    public final BaseAdView adView;

    public ExitFullscreenTask(VideoAdController controller, BaseAdView adView) {
        this.controller = controller;
        this.adView = adView;
    }

    @Override
    public void execute() {
        if (controller instanceof CustomLayoutVideoAdController) {
            new ViewAttacher(adView).attach(((CustomLayoutVideoAdController) controller).layout);
        }
        MainThreadPoster listener = controller.listenerRef.get();
        if (listener != null) {
            listener.postTask();
        }
    }
}
