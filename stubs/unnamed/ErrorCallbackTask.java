/*
 * Stand-in for an i-mobile SDK internal that no registry serves (the app names it
 * unnamed.ErrorCallbackTask): posted by a spot whose show had no ad, to tell the show's renderer
 * that it is over.
 */
package unnamed;

public class ErrorCallbackTask implements Runnable {
    public final SpotState spot;
    public final Renderer renderer;

    public ErrorCallbackTask(SpotState spot, Renderer renderer) {
        this.spot = spot;
        this.renderer = renderer;
    }

    @Override
    public void run() {
        spot.notifyLoadFailed(renderer);
    }
}
