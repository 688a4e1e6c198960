package unnamed;

/**
 * メッセージをハンドラに委譲
 */
public class ForwardingCallback implements ResultCallback {

	// dependencies
	public final MessageHandler2 handler;

	public ForwardingCallback(MessageHandler2 handler) {
		this.handler = handler;
	}

	@Override
	public void onResult(AdMessage message) {
		// delegate messages to the handler
		this.handler.handleMessage(message);
	}
}
