/*
 * Player commands, each with a fixed integer code: 1 and 2.
 */
package unnamed;

public enum PlayerAction {
    PAUSE_RESUME(1),
    TOGGLE_SOUND(2);

    public final int code;

    private PlayerAction(int code) {
        this.code = code;
    }
}
