/*
 * Passes each AdMessage to the holder's deliver only when its shouldHandle accepts it; otherwise
 * drops it.
 */
package unnamed;

public class FilteredDispatcher implements ResultCallback {
    public final Holder target;

    public FilteredDispatcher(Holder target) {
        this.target = target;
    }

    public void onResult(AdMessage message) {
        if(this.target.shouldHandle(message))
            this.target.deliver(message);
    }

}
