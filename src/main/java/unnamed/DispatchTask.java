/*
 * SafeRunnable whose execute step asks the given VideoAdController to start tracking for the
 * stored AdSession when the task runs.
 */
package unnamed;

public class DispatchTask extends SafeRunnable {
    public final VideoAdController controller;
    public final AdSession session;

    @Override
    public void execute() throws Exception {
        controller.startMoatTracking(session);
    }

    public DispatchTask(VideoAdController videoAdController, AdSession adSession) {
        super();
        controller = videoAdController;
        session = adSession;
    }
}
