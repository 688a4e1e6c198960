package unnamed;

public class ConditionalEventHandler2 implements EventListener {

    public final EventProcessor processor;

    public ConditionalEventHandler2(EventProcessor processor) {
        this.processor = processor;
    }

    @Override
    public void onEvent(ConnectionEvent event) {
        if (processor.shouldHandle(event)) {
            processor.handleEvent(event);
        }
    }
}
