/*
 * Runnable that, when run, executes the custom_js value from the message data through the relay
 * filter's script runner.
 */
package unnamed;

public class PostTask implements Runnable {
    public final FilteredRelay bridge;
    public final AdMessage response;

    public PostTask(FilteredRelay bridge, AdMessage response) {
        this.bridge = bridge;
        this.response = response;
    }

    @Override
    public void run() {
        bridge.filter.runScript(response.data.optString("custom_js"));
    }
}
