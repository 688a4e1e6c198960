/*
 * Passes a list of targets and an event to the wrapped item, which must be an ItemTarget; the
 * context argument is not kept.
 */
package unnamed;

import java.util.List;

public class Forwarder implements ApiCallback {
    public final ContentItem delegate;

    public Forwarder(final PlacementLoader context, final ContentItem target) {
        delegate = target;
    }

    public void forward(final List<SystemFieldsObject> targets, final ApiException event) {
        ((ItemTarget)delegate).forward((List) targets, event);
    }
}
