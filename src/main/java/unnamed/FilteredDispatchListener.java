package unnamed;

/**
 * Passes each incoming AdMessage to the target's deliver method only when the target's accepts
 * check returns true; other messages are dropped.
 */
public class FilteredDispatchListener implements ResultCallback {
    public final MessageHandler2 target;

    public FilteredDispatchListener(MessageHandler2 messageHandler2) {
        this.target = messageHandler2;
    }

    @Override
    public void onResult(AdMessage adMessage) {
        if (this.target.accepts(adMessage)) {
            this.target.deliver(adMessage);
        }
    }
}
