/*
 * Mutable playback settings whose defaults are enabled true and priority 1.
 */
package unnamed;

public class PlaybackOptions {
    public Boolean enabled = Boolean.valueOf(true);
    public int priority = 1;
}
