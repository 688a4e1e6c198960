/*
 * Stand-in for an unknown owner of a dialog whose close button DismissClickListener3 serves:
 * callback is told once the dialog is dismissed. Nothing in the app creates it.
 */
package unnamed;

public class Host {
    public Listener callback;

    public interface Listener {
        void onDismissed();
    }
}
