/*
 * Two ad formats, each carrying a fixed integer code that starts at 1.
 */
package unnamed;

public enum AdFormat {
    MOVIE(1), REAL(2);

    public final int code;

    AdFormat(int code) {
        this.code = code;
    }
}
