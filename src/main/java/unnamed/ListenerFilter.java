/*
 * A swipe-dismiss callback that pairs an ItemLayoutView with its click listener; accept returns
 * true for every object, including null.
 */
package unnamed;

public class ListenerFilter implements SwipeDismissListener.DismissCallback {
    public final ItemLayoutView.ItemClickListener itemClickListener;
    public final ItemLayoutView view;

    public ListenerFilter(ItemLayoutView view, ItemLayoutView.ItemClickListener itemClickListener) {
        this.view = view;
        this.itemClickListener = itemClickListener;
    }

    public boolean accept(Object obj) {
        return true;
    }
}
