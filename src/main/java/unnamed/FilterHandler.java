/*
 * Result callback that passes a message to the Holder's process only when the same Holder's
 * accepts returns true; other messages are dropped.
 */
package unnamed;

public class FilterHandler implements ResultCallback {

    public final Holder router;

    @Override
    public void onResult(AdMessage message) {
        if (router.accepts(message)) {
            router.process(message);
        }
    }

    public FilterHandler(final Holder router) {
        this.router = router;
    }

}
