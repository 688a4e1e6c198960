/* Stand-in for a Five ad SDK internal that no registry serves (the app names it unnamed.SecondaryActionConfig):
 * an overlay's replay button: its look, size, place and when it shows. */
package unnamed;

public class SecondaryActionConfig {
    public BitmapCache logConfig;
    public DisplaySettings displayConfig;
    public Position requestConfig;
    public ElementDisplayType eventConfig;
}
