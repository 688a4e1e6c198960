/*
 * Mutable holder that pairs a name with an integer count.
 */
package unnamed;

import androidx.annotation.Nullable;

public class NamedCount {
    public String name;
    public int count;

    public NamedCount(String name, int count, @Nullable String questionCode) {
        this.name = name;
        this.count = count;
    }
}
