/*
 * Checks each AdMessage result with EventOwner.shouldForward and passes only accepted results to
 * EventOwner.forward, giving both the owner stored at construction.
 */
package unnamed;

/**
 * Forwards a result to its owner when the owner accepts it.
 */
public class ConditionalForwarder2 implements ResultCallback {

    public final EventOwner eventOwner;

    /**
     * Instantiates a new Conditional forwarder 2.
     *
     * @param eventOwner the event owner
     */
    public ConditionalForwarder2(EventOwner eventOwner) {
        this.eventOwner = eventOwner;
    }

    @Override
    public void onResult(AdMessage adMessageResult) {
        // A rejected result is dropped without any notice.
        if (EventOwner.shouldForward(eventOwner, adMessageResult)) {
            EventOwner.forward(eventOwner, adMessageResult);
        }
    }
}
