/*
 * Stand-in for an i-mobile SDK internal that no registry serves (the app names it
 * unnamed.AdStatusSwitch): the case of SpotStatusTimerTask's check for each ad view state
 * (1-3: load now, 4-5: failed, load again a minute after, 6: displayable until it expires,
 * 7: a load still running after a minute is started again, 0: leave it).
 */
package unnamed;

public class AdStatusSwitch {
    public static final int[] b = new int[AdViewState.values().length];

    static {
        b[AdViewState.NONE.ordinal()] = 1;
        b[AdViewState.DISPLAYED.ordinal()] = 2;
        b[AdViewState.EXPIRED.ordinal()] = 3;
        b[AdViewState.ERROR.ordinal()] = 4;
        b[AdViewState.SCRIPT_ERROR.ordinal()] = 5;
        b[AdViewState.DISPLAYABLE.ordinal()] = 6;
        b[AdViewState.LODING.ordinal()] = 7;
    }
}
