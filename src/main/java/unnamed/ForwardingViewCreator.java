/*
 * Passes onCreateView through to the delegate with the same fragment, areas and tag; a null
 * delegate turns every call into a no-op.
 */
package unnamed;

public class ForwardingViewCreator implements DialogCreateCallback {
    public final DialogCreateCallback delegate;

    public ForwardingViewCreator(DialogUnitFragment creator, DialogCreateCallback delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onCreateView(DialogUnitFragment fragment, DialogUnitFragment.DialogAreas areas, String tag) {
        if (this.delegate != null) {
            this.delegate.onCreateView(fragment, areas, tag);
        }

    }
}
