/*
 * Binds an ActionState to a ViewBinder callback, taking two retains on that state when
 * constructed.
 */
package unnamed;

public class BoundCallback extends ListAdapter.ViewBinder.Callback {
    public final ActionState state;

    public BoundCallback(ListAdapter.ViewBinder binder, ActionState state) {
        binder.super();
        this.state = state;
        this.state.retain();
        this.state.retain();
    }

}
