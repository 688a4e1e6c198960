/*
 * A plain holder for a placement's key, type and value strings.
 */
package unnamed;

import androidx.annotation.NonNull;

public class PlacementInfo {
    @NonNull
    public String key;

    @NonNull
    public String type;

    @NonNull
    public String value;
}
