/*
 * On any response, including an error, drains the shared SingletonQueue for the host's target,
 * passing null as the second argument.
 */
package unnamed;

public final class QueueDrainCallback implements ResponseCallback {

    public final AdHost host;

    public QueueDrainCallback(AdHost host) {
        this.host = host;
    }

    @Override
    public void onResponse(ApiException error) {
        SingletonQueue.getInstance().drain(host.getTarget(), null);
    }
}
