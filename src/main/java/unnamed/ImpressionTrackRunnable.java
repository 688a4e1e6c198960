/*
 * When run, starts the renderer of the slot's owner. The renderer is read at run time, not
 * captured at construction, and a null renderer makes the run a no-op.
 */
package unnamed;

public final class ImpressionTrackRunnable implements Runnable {

    public final AdSlot host;

    public ImpressionTrackRunnable(AdSlot host) {
        this.host = host;
    }

    @Override
    public final void run() {

        Renderer renderer = this.host.owner.renderer;
        if (renderer == null) {
            return;
        }

        renderer.start();
    }
}
