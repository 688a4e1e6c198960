/*
 * Passes a result message to an EditableTextView only when its accepts check approves it. Other
 * messages are dropped silently.
 */
package unnamed;

public class FilteredListener2 implements ResultCallback {
    public final EditableTextView target;

    public FilteredListener2(EditableTextView target) {
        this.target = target;
    }

    @Override
    public void onResult(AdMessage msg) {
        if (target.accepts(msg)) {
            target.handle(msg);
        }
    }
}
