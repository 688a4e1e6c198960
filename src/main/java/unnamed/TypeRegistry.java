/*
 * A map from each listed ListAdapter box class to a set of allowed BoxChildren classes, filled eagerly in
 * the constructor. Every set is constructed with a reference to this registry. Classes not listed
 * have no entry, so get returns null for them. Being a plain HashMap, it is mutable and not
 * synchronized.
 */
package unnamed;

import java.util.HashMap;
import java.util.Set;

public final class TypeRegistry extends HashMap<Class<? extends ListAdapter.BoxChildren>, Set<Class<? extends ListAdapter.BoxChildren>>> {
    public TypeRegistry() {
        put(ListAdapter.TrackBox.class, new MessageTypeSet(this));
        put(ListAdapter.MediaBox.class, new SupportedClassSet(this));
        put(ListAdapter.MovieBox.class, new MovieBoxChildSet(this));
        put(ListAdapter.MediaInformationBox.class, new MediaInformationBoxChildSet(this));
        put(ListAdapter.DataInformationBox.class, new DataInformationBoxChildSet(this));
        put(ListAdapter.EditBox.class, new DefaultModuleSet(this));
        put(ListAdapter.MovieExtendsBox.class, new SupportedTypes(this));
        put(ListAdapter.MovieFragmentBox.class, new SupportedTypeSet(this));
        put(ListAdapter.SampleTableBox.class, new SerializableTypeSet(this));
        put(ListAdapter.TrackFragmentBox.class, new SkippedEventTypes(this));
        put(ListAdapter.SampleDescriptionBox.class, new EventClassSet(this));
        put(ListAdapter.AvcSampleEntry.class, new SampleEntryChildSet(this));
        put(ListAdapter.Mp4aSampleEntry.class, new SampleEntryChildSet(this));
        put(ListAdapter.UserDataBox.class, new AllowedTypes(this));
    }
}
