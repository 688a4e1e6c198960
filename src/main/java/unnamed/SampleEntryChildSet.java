/*
 * The child box types of an H.264 or AAC sample entry, filled at construction.
 */
package unnamed;

import java.util.HashSet;

public class SampleEntryChildSet extends HashSet<Class<? extends ListAdapter.BoxChildren>> {
    public SampleEntryChildSet(TypeRegistry registry) {
        add(ListAdapter.AvcConfigurationBox.class);
        add(ListAdapter.EsdsBox.class);
    }
}
