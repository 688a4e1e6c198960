/*
 * Result callback that dispatches each AdMessage for its owner through MessageDispatcher, but only
 * when shouldDispatch allows that owner and message.
 */
package unnamed;

public class QueueOwnerListener implements ResultCallback {

    public final MessageDispatcher owner;

    public QueueOwnerListener(MessageDispatcher owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(AdMessage container2Message) {
        if (MessageDispatcher.shouldDispatch(owner, container2Message)) {
            MessageDispatcher.dispatch(owner, container2Message);
        }
    }
}
