/* Stand-in for a Five ad SDK internal that no registry serves (the app names it unnamed.LayoutConfig):
 * the part of the movie a custom layout shows: the x, y offset and the sourceWidth by sourceHeight
 * size of that part; BaseAdView scales its player so the part fills the view. */
package unnamed;

public class LayoutConfig {
    public final int x;
    public final int y;
    public final int sourceWidth;
    public final int sourceHeight;

    public LayoutConfig(int x, int y, int sourceWidth, int sourceHeight) {
        this.x = x;
        this.y = y;
        this.sourceWidth = sourceWidth;
        this.sourceHeight = sourceHeight;
    }
}
