/*
 * Result callback that drops messages failing the owner's matchesContainer check. For the rest, it
 * builds a text view with createTextView and passes it to the owner's view listener when one is
 * set.
 */
package unnamed;

import android.view.View;

public class ViewCallbackAdapter implements ResultCallback {
  public final EventFilter owner;

  public ViewCallbackAdapter(EventFilter owner) {
    this.owner = owner;
  }

  @Override
  public void onResult(AdMessage result) {
    if( owner.matchesContainer(result)==false )return;

    View view = owner.createTextView(result);
    ViewListener listener = owner.viewListener;
    if( listener!=null )listener.handleView(view);
    return;
  }
}
