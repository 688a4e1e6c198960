/*
 * Stand-in for an i-mobile SDK internal that no registry serves (the app names it
 * unnamed.SpotStatusSwitch): the case of SpotStatusTimerTask's check for each spot status
 * (1: a started spot's ads are checked, 2: a failed spot is retried, 0: nothing to do).
 */
package unnamed;

public class SpotStatusSwitch {
    public static final int[] b = new int[SpotStatus.values().length];

    static {
        b[SpotStatus.START.ordinal()] = 1;
        b[SpotStatus.ERROR.ordinal()] = 2;
    }
}
