/*
 * Hands each result message directly to the dispatcher, without filtering or queueing.
 */
package unnamed;

public class Relay implements ResultCallback {
    public final EventDispatcher target;

    public Relay(EventDispatcher target) {
        this.target = target;
    }

    @Override
    public void onResult(AdMessage message) {
        target.dispatch(message);
    }
}
