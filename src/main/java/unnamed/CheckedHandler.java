/*
 * When the filter matches the message's container, dispatches a CheckedAction carrying this
 * handler and the message; otherwise it does nothing.
 */
package unnamed;

public class CheckedHandler implements ResultCallback {

    public final EventFilter checker;

    public CheckedHandler(final EventFilter checker) {
        this.checker = checker;
    }


    @Override
    public void onResult(AdMessage message) {
        if (checker.matchesContainer(message)) {
            Dispatcher.dispatch(new CheckedAction(this, message));
        }
    }

}
