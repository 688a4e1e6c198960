/*
 * Stand-in for an i-mobile SDK internal that no registry serves (the app names it
 * unnamed.SpotHost): a spot whose ads are to be made (SpotLoadRunnable), with the settings they are
 * loaded with.
 */
package unnamed;

public class SpotHost {
    public final SpotState spot;
    public final SpotParams state;

    public SpotHost(SpotState spot, SpotParams state) {
        this.spot = spot;
        this.state = state;
    }
}
