/* Stand-in for a Five ad SDK internal that no registry serves (the app names it
 * unnamed.ZOrderComparator): orders a creative set's elements by ascending zOrder, so that
 * ItemLayoutView adds the higher ones later, on top. */
package unnamed;

import java.util.Comparator;

public class ZOrderComparator implements Comparator<Creative> {
    public final ItemLayoutView view;

    public ZOrderComparator(ItemLayoutView view) {
        this.view = view;
    }

    @Override
    public int compare(Creative a, Creative b) {
        return Integer.compare(a.zOrder, b.zOrder);
    }
}
