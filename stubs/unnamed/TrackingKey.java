/* Stand-in for a Five ad SDK internal that no registry serves (the app names it unnamed.TrackingKey):
 * the name of a tracked state or event of an ad response (AdResponseBundle.result, AdEvent.key);
 * two keys are equal when their names are. */
package unnamed;

import androidx.annotation.NonNull;

public class TrackingKey {
    @NonNull
    public final String name;

    public TrackingKey(@NonNull String name) {
        this.name = name;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof TrackingKey && name.equals(((TrackingKey) o).name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }

    @Override
    public String toString() {
        return name;
    }
}
