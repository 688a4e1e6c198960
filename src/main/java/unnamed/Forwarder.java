/*
 * Passes a list of targets and an event to the wrapped item, which must be an ItemTarget; the
 * context argument is not kept.
 */
package unnamed;

import java.util.List;

public class Forwarder implements ResultSink {
    public final ContentItem delegate;

    public Forwarder(final Context2 context, final ContentItem target) {
        delegate = target;
    }

    public void forward(final List<SystemFieldsObject> targets, final Event2 event) {
        ((ItemTarget)delegate).forward((List) targets, event);
    }
}
