/*
 * A map from each listed Mp4Boxes class to a set of allowed BoxChildren classes, filled eagerly in
 * the constructor. Every set is constructed with a reference to this registry. Classes not listed
 * have no entry, so get returns null for them. Being a plain HashMap, it is mutable and not
 * synchronized.
 */
package unnamed;

import java.util.HashMap;
import java.util.Set;

public final class TypeRegistry extends HashMap<Class<? extends Mp4Boxes.BoxChildren>, Set<Class<? extends Mp4Boxes.BoxChildren>>> {
    public TypeRegistry() {
        put(Mp4Boxes.TrackBox.class, new MessageTypeSet(this));
        put(Mp4Boxes.MediaBox.class, new SupportedClassSet(this));
        put(Mp4Boxes.MovieBox.class, new MovieBoxChildSet(this));
        put(Mp4Boxes.MediaInformationBox.class, new MediaInformationBoxChildSet(this));
        put(Mp4Boxes.DataInformationBox.class, new DataInformationBoxChildSet(this));
        put(Mp4Boxes.EditBox.class, new DefaultModuleSet(this));
        put(Mp4Boxes.MovieExtendsBox.class, new SupportedTypes(this));
        put(Mp4Boxes.MovieFragmentBox.class, new SupportedTypeSet(this));
        put(Mp4Boxes.SampleTableBox.class, new SerializableTypeSet(this));
        put(Mp4Boxes.TrackFragmentBox.class, new SkippedEventTypes(this));
        put(Mp4Boxes.ImpressionAction.class, new EventClassSet(this));
        put(Mp4Boxes.ErrorAction.class, new ErrorActionChildSet(this));
        put(Mp4Boxes.UserDataBox.class, new AllowedTypes(this));
    }
}
