/*
 * Stand-in for an unknown SDK's list of items, to which AddItemTask adds one; update (which
 * RunnableDelegate runs) makes the items added so far the shown ones.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class ItemList {
    public final List<Item> items = new ArrayList<>();
    public List<Item> shown = new ArrayList<>();

    public void update() {
        shown = new ArrayList<>(items);
    }
}
