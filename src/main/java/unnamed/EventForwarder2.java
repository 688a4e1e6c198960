/*
 * Forwards every AdMessage it receives straight to its EventDispatcher, with no filtering.
 */
package unnamed;

public class EventForwarder2 implements ResultCallback {
    public final EventDispatcher target;

    public EventForwarder2(EventDispatcher target) {
        this.target = target;
    }

    @Override
    public void onResult(AdMessage message) {
        this.target.dispatch(message);
    }
}
