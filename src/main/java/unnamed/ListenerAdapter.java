/*
 * Adapts result callbacks to an event dispatcher by passing each AdMessage to the target's
 * handleEvent.
 */
package unnamed;

public class ListenerAdapter implements ResultCallback {

    public final EventDispatcher target;

    public ListenerAdapter(EventDispatcher wsListener) {
        this.target = wsListener;
    }

    @Override
    public void onResult(AdMessage event) {
        target.handleEvent(event);
    }

}
