/*
 * Four screen orientation choices, each with an integer code from 0 to 3, plus a lookup from a
 * code back to its constant.
 */
package unnamed;

/**
 * 端末の画面向き
 */
public enum ScreenOrientation {

    /**
     * 現在の向きに固定
     */
    FIX_TO_CURRENT_ORIENTATION(0),

    /**
     * 横向きに固定
     */
    FIX_TO_LANDSCAPE(1),

    /**
     * 縦向きに固定
     */
    FIX_TO_PORTRAIT(2),

    /**
     * 端末の向きに従う
     */
    FOLLOW_TO_DEVICE_ORIENTATION(3);

    public final int value;

    //コンストラクタ
    ScreenOrientation(int i) {
        this.value = i;
    }

    /**
     * スクリーンオリエンテーションを数値から取得
     */
    public static ScreenOrientation fromValue(int selectedScreenOrientation) throws DetailedErrorException {
        ScreenOrientation screenOrientation = null;

        // 符号←→定数の条件チェック
        ScreenOrientation[] temps = ScreenOrientation.values();

        // Linear scan over all constants; the first one with a matching value wins, so 2 gives
        // FIX_TO_PORTRAIT.
        for (ScreenOrientation temp : temps) {
            if (temp.value == selectedScreenOrientation) {
                screenOrientation = temp;
                break;
            }
        }

        // スクリーンオリエンテーション定数とマッチしてなければエラー
        if (screenOrientation == null) {
            // A code outside 0 to 3, such as -1 or 4, throws with the unknown-orientation error
            // code and the offending value, so callers never receive null.
            throw new DetailedErrorException(ErrorCode.ENUM_UNKNOWN_ORIENTATION_TYPE, selectedScreenOrientation);
        }

        return screenOrientation;
    }
}
