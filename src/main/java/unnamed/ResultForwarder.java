/*
 * Result callback that hands each AdMessage directly to the target's handleMessage, on the calling
 * thread.
 */
package unnamed;

public class ResultForwarder implements ResultCallback {
    public final EventDispatcher target;
    public ResultForwarder(EventDispatcher target) {
        this.target = target;
    }

    @Override
    public void onResult(AdMessage result) {
        this.target.handleMessage(result);
    }
}
