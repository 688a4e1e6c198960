/*
 * Three-valued flag; each constant carries its int code 0, 1 or 2.
 */
package unnamed;

public enum TriState {
    UNSPECIFIED(0),
    FALSE(1),
    TRUE(2);

    public final int code;

    TriState(int code) {
        this.code = code;
    }
}
