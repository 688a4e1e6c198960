/*
 * Player actions, each carrying a fixed integer code.
 */
package unnamed;

public enum PlayAction {
    EXIT_FULL_SCREEN(1),
    REDIRECT(2),
    REPLAY(3);

    PlayAction(int value) {
        this.code = value;
    }

    /**
     * The codes are 1 to 3, independent of the ordinals 0 to 2.
     */
    public final int code;
}
