/*
 * Delivers a custom message to the listener registered for its source type. It logs receipt, looks
 * up the listener in the shared Utils registry keyed by source, wraps source and event in a
 * CustomMessage and calls the listener. A missing listener, or any RuntimeException during lookup
 * or inside the listener, ends the run quietly.
 */
package unnamed;

public class CustomMessageTask implements Runnable {

    public final String event;
    public final String source;

    public CustomMessageTask(CustomMessageHandler handler, String event, String source) {
        this.event = event;
        this.source = source;
    }

    @Override
    public void run() {
        LogLevel.log(LogLevel.DEBUG, "Received custom message " + event + " of type " + source);
        CustomMessageListener handler2;
        CustomMessage customMessage;
        try {
            handler2 = Utils.getInstance().customMessageListeners.get(source);

            if (handler2 == null) {
                return;
            }
            customMessage = new CustomMessage(source, event);

        } catch (RuntimeException exception) {
            return;
        }
        CustomMessageListener dispatcher = handler2;
        try {
            dispatcher.onCustomMessage(customMessage);
        } catch (RuntimeException exception) {
            // errors thrown by the listener are ignored
        }
    }
}
