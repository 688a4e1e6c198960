/*
 * Maps integer codes 0 to 9 to screen positions.
 */
package unnamed;

public enum Position {
    NONE(0),
    TOP_LEFT(1),
    TOP_RIGHT(2),
    BOTTOM_LEFT(3),
    BOTTOM_RIGHT(4),
    TOP_CENTER(5),
    MIDDLE_LEFT(6),
    MIDDLE_CENTER(7),
    MIDDLE_RIGHT(8),
    BOTTOM_CENTER(9);

    public final int value;

    Position(int value) {
        this.value = value;
    }

    /**
     * Scans all constants in declaration order and returns the first whose value matches.
     */
    public static Position fromValue(int value) throws DetailedErrorException {
        for (Position e : values()) {
            if(e.value == value) {
                return e;
            }
        }

        // Any code without a constant, such as 10, ends here with the value attached to the
        // exception.
        throw new DetailedErrorException(ErrorCode.ENUM_UNKNOWN_ELEMENT_POSITION, value);
    }
}
