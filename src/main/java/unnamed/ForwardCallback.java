/*
 * Forwards every result message unchanged to its MessageHandler2 sink.
 */
package unnamed;

public class ForwardCallback implements ResultCallback {
    public final MessageHandler2 sink;

    public ForwardCallback(MessageHandler2 sink) {
        this.sink = sink;
    }

    @Override
    public void onResult(AdMessage m) {
        sink.handleMessage(m);
    }
}
