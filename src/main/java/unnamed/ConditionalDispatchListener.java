package unnamed;

/**
 * Passes each incoming AdMessage to the target's process method only when the target's accepts
 * check returns true; other messages are dropped.
 */
public class ConditionalDispatchListener implements ResultCallback {
    public final EventProcessor target;

    public ConditionalDispatchListener(EventProcessor eventProcessor) {
        this.target = eventProcessor;
    }

    @Override
    public void onResult(AdMessage adMessage) {
        if (this.target.accepts(adMessage)) {
            this.target.process(adMessage);
        }
    }
}
