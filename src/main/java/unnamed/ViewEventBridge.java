/*
 * Callback that wraps each AdMessage with the host in a ViewEvent and hands it to host.post.
 */
package unnamed;

public class ViewEventBridge implements ResultCallback {

	public final EventHost host;
	public ViewEventBridge(EventHost host) {
		this.host = host;
	}
	@Override
	public void onResult(AdMessage event) {
		host.post(new ViewEvent(event, host));
	}
}
