/*
 * Three show outcomes, each carrying a fixed integer code from 1 to 3.
 */
package unnamed;

public enum ShowResult {
    SHOW_NEW_AD(1),
    SHOW_CACHED_AD(2),
    NOT_SHOW(3);

    public final int code;

    ShowResult(int code) {
        this.code = code;
    }
}
