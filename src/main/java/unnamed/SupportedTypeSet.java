/*
 * Fixed set holding the two box child types GroupBox and ShapeBox, filled at construction.
 */
package unnamed;

import java.util.HashSet;

public class SupportedTypeSet extends HashSet<Class<? extends ElementModel.BoxChildren>> {
    public SupportedTypeSet(TypeRegistry typeRegistry) {
        add(ElementModel.GroupBox.class);
        add(ElementModel.ShapeBox.class);
    }
}
