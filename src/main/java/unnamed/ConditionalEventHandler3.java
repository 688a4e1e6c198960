/*
 * Result callback that passes each AdMessage to its EventFilter's handle only when
 * matchesContainer accepts it; rejected messages are dropped without notice.
 */
package unnamed;

public class ConditionalEventHandler3 implements ResultCallback {

    public final EventFilter processor;

    public ConditionalEventHandler3(EventFilter processor) {
        this.processor = processor;

    }

    @Override
    public void onResult(AdMessage response) {
        if (this.processor.matchesContainer(response)) {
            this.processor.handle(response);
        }

    }
}
