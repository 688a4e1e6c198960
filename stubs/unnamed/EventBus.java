/*
 * Stand-in for an AdColony SDK internal that no registry serves: the owner that LazyAdEventListener
 * and CallbackForwarder post each message to (wrapped in ActionRunnable or FileDownloadTask), which
 * handles the message or takes the file it names and then flushes or finishes. Nothing in the app
 * implements it, so those listeners are never registered.
 */
package unnamed;

import java.io.File;

public interface EventBus {
    void post(Runnable task);
    void handle(AdMessage message);
    void flush();
    void onFileLoaded(AdMessage message, File file);
    void finish();
}
