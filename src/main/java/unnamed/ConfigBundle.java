/*
 * Groups four required configuration objects so they can be passed around and stored as a single
 * value.
 */
package unnamed;

import androidx.annotation.NonNull;

public class ConfigBundle {
    @NonNull
    public ElementDisplayType eventConfig;
    @NonNull
    public DisplaySettings displayConfig;
    @NonNull
    public ResponseHolder logConfig;
    @NonNull
    public Position requestConfig;
}
