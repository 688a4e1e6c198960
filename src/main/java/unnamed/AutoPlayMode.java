/*
 * Three auto-play modes, each with a fixed integer code from 0 to 2.
 */
package unnamed;

public enum AutoPlayMode {
    ALWAYS(0),
    ONLY_WHEN_PLAYING(1),
    ONLY_WHEN_PAUSED(2),
    ;

    public final int value;

    AutoPlayMode(int value) {
        this.value = value;
    }
}
