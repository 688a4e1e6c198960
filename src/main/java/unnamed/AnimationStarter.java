/*
 * Starts the poster's stored animation on the poster's view when this runnable executes.
 */
package unnamed;

public class AnimationStarter extends SafeRunnable {
    public final AnimationEndPoster poster;

    public AnimationStarter(AnimationEndPoster poster) {
        this.poster = poster;
    }

    @Override
    public void execute() {
        poster.view.startAnimation(poster.animation); //この中でアニメーションを開始。
    }
}
