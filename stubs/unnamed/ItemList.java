/*
 * Stand-in for an unknown SDK's list of items, to which AddItemTask adds one.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class ItemList {
    public final List<Item> items = new ArrayList<>();
}
