/*
 * The child box types of a movie box, filled at construction.
 */
package unnamed;

import java.util.HashSet;

public class MovieBoxChildSet extends HashSet<Class<? extends ListAdapter.BoxChildren>> {
    public MovieBoxChildSet(TypeRegistry registry) {
        add(ListAdapter.MovieHeaderBox.class);
        add(ListAdapter.TrackBox.class);
        add(ListAdapter.MovieExtendsBox.class);
        add(ListAdapter.UserDataBox.class);
    }
}
