/*
 * Mutable holder for one AssetInfo. @NonNull is not enforced, so a new instance has a null model
 * until it is assigned.
 */
package unnamed;

import androidx.annotation.NonNull;

public class ModelHolder {
    @NonNull
    public AssetInfo model;
}
