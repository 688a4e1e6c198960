/*
 * Result callback that passes every AdMessage straight to its EventDispatcher's onMessage, with no
 * filtering.
 */
package unnamed;

public class EventForwarder4 implements ResultCallback {

    public final EventDispatcher target;

    public EventForwarder4(EventDispatcher dispatcher) {

        this.target = dispatcher;

    }
    @Override
    public void onResult(AdMessage response) {

        this.target.onMessage(response);

    }
}
