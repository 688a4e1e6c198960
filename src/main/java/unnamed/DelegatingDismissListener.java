/*
 * Dismiss listener that forwards each dismissal to its delegate, or ignores it when the delegate
 * is null; the fragment argument is not kept.
 */
package unnamed;

public class DelegatingDismissListener implements DismissListener {

  public final DismissListener delegate;

  public DelegatingDismissListener(final DialogUnitFragment activity, final DismissListener delegate) {
    this.delegate = delegate;
  }

  @Override
  public void onDismissDialog(final DialogUnitFragment.DialogAreas dialogAreas, final String dialogNo) {
    if (null != delegate) {
      delegate.onDismissDialog(dialogAreas, dialogNo);
    }
  }
}
