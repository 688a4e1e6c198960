/*
 * Immutable pair of a non-null VersionTriple placement and an int slot index.
 */
package unnamed;

import androidx.annotation.NonNull;

public class PlacementConfig {
    @NonNull
    public final VersionTriple placement;
    public final int slotIndex;

    public PlacementConfig(@NonNull VersionTriple versionTriple, int i) {
        this.placement = versionTriple;
        this.slotIndex = i;
    }
}
