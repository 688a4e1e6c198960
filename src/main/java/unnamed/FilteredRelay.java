/*
 * Forwards a result message as a queued task, but only when the bridge accepts it.
 */
package unnamed;

public class FilteredRelay implements ResultCallback {
    public final MraidBridge filter;

    public FilteredRelay(MraidBridge filter) {
        this.filter = filter;
    }

    @Override
    public void onResult(AdMessage message) {
        // Rejected messages are dropped without queueing anything.
        if (this.filter.accept(message)) {
            TaskQueue.post(new PostTask(this, message));
        }
    }
}
