/*
 * Lists what a tap on blank space does; each kind carries a fixed int code that fromValue maps
 * back to the constant.
 */
package unnamed;

/**
 * 空白部分タップ時の動作種類
 */
public enum BlankSpaceClickType {
    /**
     * 何もしない
     */
    NONE(0),
    /**
     * 一時停止⇔再生
     */
    PAUSE_RESUME(1),
    /**
     * リダイレクト
     */
    REDIRECT(2),
    /**
     * 要素を表示
     */
    DISPLAY_ELEMENTS(3);

    /**
     * The code is stored explicitly rather than taken from ordinal, so reordering the constants
     * does not change lookups.
     */
    public final int value;

    BlankSpaceClickType(int value) {
        this.value = value;
    }

    /**
     * Scans the constants for a matching code. An unmatched code such as 4 throws
     * DetailedErrorException carrying the error code and the value.
     */
    public static BlankSpaceClickType fromValue(int value) throws DetailedErrorException {
        for (BlankSpaceClickType type : BlankSpaceClickType.values()) {
            if (type.value == value) {
                return type;
            }
        }
        throw new DetailedErrorException(ErrorCode.ENUM_UNKNOWN_BLANK_SPACE_CLICK_TYPE, value);
    }

}
