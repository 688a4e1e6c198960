/*
 * Calls Loader.retryEvent for the held loader each time this runnable is run.
 */
package unnamed;

public class CallbackRunner implements Runnable {
    public final Loader owner;

    public CallbackRunner(Loader owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        Loader.retryEvent(owner);
    }
}
