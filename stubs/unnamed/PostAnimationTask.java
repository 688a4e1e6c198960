/* Stand-in for a Five ad SDK internal that no registry serves (the app names it
 * unnamed.PostAnimationTask): AnimationEndListener3 posts it once the collapse animation of a
 * swiped-away view has ended and the view has its height, position and opacity back; it tells the
 * swipe's touch-down callback that the view was dismissed. */
package unnamed;

public class PostAnimationTask extends SafeRunnable {
    public final AnimationEndListener3 listener;

    public PostAnimationTask(AnimationEndListener3 listener) {
        this.listener = listener;
    }

    @Override
    public void execute() {
        ((TouchDownHandler) listener.owner.touchDownCallback).onDismissed();
    }
}
