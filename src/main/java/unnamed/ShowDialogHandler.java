/*
 * Forwards dialog area taps to a wrapped callback and silently drops them when that callback is
 * null; the fragment argument is not kept.
 */
package unnamed;

public class ShowDialogHandler implements DialogDismissCallback {
    public final DialogDismissCallback delegate;

    public ShowDialogHandler(final DialogUnitFragment f, final DialogDismissCallback c) {
        delegate = c;
    }

    @Override
    public void dispatch(final DialogUnitFragment.DialogAreas areaType, final String areaGroup, final int areaID) {
        if (delegate != null) {
            delegate.dispatch(areaType, areaGroup, areaID);
        }
    }
}
