/*
 * Button actions, each carrying a fixed integer value that follows the declaration order.
 */
package unnamed;

public enum ButtonAction {
    NONE(0),
    PAUSE_RESUME(1),
    REDIRECT(2),
    PLAY_IN_FULLSCREEN(3),
    TOGGLE_SOUND(4),
    REPLAY(5),
    CLOSE(6),
    OPEN_URL(7);

    public final int value;

    ButtonAction(int value) {
        this.value = value;
    }
}
