/*
 * Stand-in for an AdColony SDK internal that no registry serves: the runnable that DelegatingHandler
 * posts with each message (the first commit's DelegatingRunnable is the Loader's runnable). Like
 * ItemDispatchTask and ResponseTask, it dispatches the message through the handler's delegate and
 * then flushes it.
 */
package unnamed;

public class DelegatedDispatchTask implements Runnable {
    public final DelegatingHandler handler;
    public final AdMessage message;

    public DelegatedDispatchTask(DelegatingHandler handler, AdMessage message) {
        this.handler = handler;
        this.message = message;
    }

    @Override
    public void run() {
        handler.delegate.dispatch(message);
        handler.delegate.flush();
    }
}
