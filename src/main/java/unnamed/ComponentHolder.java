/*
 * Mutable holder for three config objects. The fields are marked non-null but hold null until they
 * are assigned.
 */
package unnamed;

import androidx.annotation.NonNull;

public class ComponentHolder {
    @NonNull
    public PrimaryConfig primaryConfig;
    @NonNull
    public SecondaryConfig secondaryConfig;
    @NonNull
    public TertiaryConfig tertiaryConfig;
    public ComponentHolder() {
    }
}
