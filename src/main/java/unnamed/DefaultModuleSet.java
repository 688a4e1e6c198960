/*
 * A HashSet preloaded with six Boxes child classes; adding a class already present leaves the set
 * unchanged, and iteration order need not match insertion order.
 */
package unnamed;

import java.util.HashSet;

public class DefaultModuleSet extends HashSet<Class<? extends Boxes.BoxChildren>> {
    public DefaultModuleSet(TypeRegistry typeRegistry) {
        add(Boxes.TextBox.class);
        add(Boxes.ImageBox.class);
        add(Boxes.ButtonBox.class);
        add(Boxes.DividerBox.class);
        add(Boxes.SpacerBox.class);
        add(Boxes.SampleTableBox.class);
    }
}
