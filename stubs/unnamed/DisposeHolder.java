/* Stand-in for a Five ad SDK internal that no registry serves (the app names it
 * unnamed.DisposeHolder): holds the swipe listener (target) of a popup whose action owners
 * DisposeAction disposes. Nothing in the app creates one. */
package unnamed;

public class DisposeHolder {
    public final SwipeDismissListener target;

    public DisposeHolder(SwipeDismissListener target) {
        this.target = target;
    }
}
