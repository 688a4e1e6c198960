/*
 * The child box types of a data information box, filled at construction.
 */
package unnamed;

import java.util.HashSet;

public class DataInformationBoxChildSet extends HashSet<Class<? extends ListAdapter.BoxChildren>> {
    public DataInformationBoxChildSet(TypeRegistry registry) {
        add(ListAdapter.DataReferenceBox.class);
    }
}
