/*
 * Holds the app's ad settings for the running process: the title screen loads them into config,
 * and the screens it starts read them back from there.
 */
package unnamed;

public class AdManager {
    public static AdConfig config;
}
