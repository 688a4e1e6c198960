package unnamed;

public class Placement {

	// region "メンバ変数"
	public String code;
	public String label;
	public Position position;
	public int priority;
	// endregion


	// region "コンストラクタ"
	public Placement(String code, String label, int position, int priority) {
		try {
			this.code = code;
			this.label = label;
			this.position = Position.values()[position];
			this.priority = priority;
		} catch (Exception e) {
			// どの値も入っていない場合はデフォルトの位置を設定
			this.position = Position.RIGHT_BOTTOM;
		}
	}
	// endregion


	// region "Property"
	public boolean isFullScreen() {
		return Position.FULL_SCREEN == position;
	}
	// endregion


	// region "内部メソッド"
	public boolean isValid() {
		return priority >= 0 && ColorUtils.isValidCode(code);
	}
	// endregion


	public enum Position {
		UNDEFINED,			// 未定義
		RIGHT_BOTTOM,		// 画面右下
		LEFT_BOTTOM,		// 画面左下
		LEFT_TOP,			// 画面左上
		RIGHT_TOP,			// 画面右上
		FULL_SCREEN			// 画面全体
	}

}
