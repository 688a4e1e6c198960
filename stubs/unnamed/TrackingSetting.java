/* Stand-in for a Five ad SDK internal that no registry serves (the app names it
 * unnamed.TrackingSetting): whether viewability tracking is switched on. */
package unnamed;

public class TrackingSetting {
    public boolean enabled = false;
}
