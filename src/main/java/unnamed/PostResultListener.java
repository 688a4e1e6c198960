/*
 * Forwards each result by posting a DeliverMessageRunnable through Dispatcher, but only while the
 * host has a listener. Otherwise the result is dropped.
 */
package unnamed;

public class PostResultListener implements ResultCallback {

    public final Delegate host;

    public PostResultListener(Delegate host) {
        this.host = host;
    }

    @Override
    public void onResult(AdMessage result) {
        if (this.host.listener != null) {
            Dispatcher.post(
                    new DeliverMessageRunnable(this.host, result));
        }
    }
}
