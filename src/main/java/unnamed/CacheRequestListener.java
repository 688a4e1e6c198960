/*
 * Passes each result to the bridge's shouldProcess, and only for accepted messages posts a
 * TransparentSetter task through Dispatcher.
 */
package unnamed;

public class CacheRequestListener implements ResultCallback {

    public final MraidBridge cache;
    public CacheRequestListener(MraidBridge cache) {
        this.cache = cache;
    }
    @Override
    public void onResult(final AdMessage resJson) {
        if (cache.shouldProcess(resJson)) {
            Dispatcher.post(new TransparentSetter(this, resJson));
        }
    }

}
