/* Stand-in for a Five ad SDK internal that no registry serves (the app names it unnamed.PrimaryActionConfig):
 * an overlay's close button: its look, size, place and when it shows. */
package unnamed;

public class PrimaryActionConfig {
    public BitmapCache adSpec;
    public DisplaySettings displaySettings;
    public Position position;
    public ElementDisplayType displayType;
}
