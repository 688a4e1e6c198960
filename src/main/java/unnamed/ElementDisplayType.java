/*
 * Maps the integer codes 1 and 2 to display modes and back, and rejects any other code with an
 * error.
 */
package unnamed;

import androidx.annotation.NonNull;

public enum ElementDisplayType {
    ALWAYS(1),

    ON_TAP(2);

    public final int value;

    ElementDisplayType(final int i) {
        value = i;
    }

    @NonNull
    public static ElementDisplayType fromValue(final int v) throws DetailedErrorException {
        // A linear scan over values(): for example 2 returns ON_TAP, while 0 or 3 falls through to
        // the throw, which carries the bad value.
        for (ElementDisplayType type : ElementDisplayType.values()) {
            if (type.value == v) return type;
        }

        throw new DetailedErrorException(ErrorCode.ENUM_UNKNOWN_ELEMENT_DISPLAY_TYPE, v);
    }
}
