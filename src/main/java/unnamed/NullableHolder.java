/*
 * Immutable holder for one BooleanHolder2 value that may be null.
 */
package unnamed;

import androidx.annotation.Nullable;

public class NullableHolder {
    @Nullable
    public final BooleanHolder2 payload;

    public NullableHolder(@Nullable BooleanHolder2 p) {
        payload = p;
    }
}
