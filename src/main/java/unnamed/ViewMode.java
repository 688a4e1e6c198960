/*
 * Display modes, each carrying a fixed integer code.
 */
package unnamed;

public enum ViewMode {
	NORMAL(0),
	FULL_SCREEN(1);

	public final int code;

	ViewMode(int code) {
		this.code = code;
	}
}
