/*
 * ResultCallback that hands every AdMessage it receives to the EventDispatcher's dispatch method,
 * with no filtering.
 */
package unnamed;

public class ForwardingResultListener implements ResultCallback {
    public final EventDispatcher target;

    public ForwardingResultListener(EventDispatcher target) {
        this.target = target;
    }

    @Override
    public void onResult(AdMessage result) {
        this.target.dispatch(result);
    }
}
