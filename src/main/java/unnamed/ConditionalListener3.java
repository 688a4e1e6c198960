/*
 * Passes a result message to a ColorAdView only when the view's accepts check approves it.
 * Rejected messages are dropped silently.
 */
package unnamed;

public class ConditionalListener3 implements ResultCallback {
    public final ColorAdView target;

    public ConditionalListener3(ColorAdView target) {
        this.target = target;
    }

    @Override
    public void onResult(AdMessage msg) {
        if (target.accepts(msg)) {
            target.handle(msg);
        }
    }
}
