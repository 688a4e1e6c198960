/*
 * Holds one width and height pair in public mutable fields set by the constructor.
 */
package unnamed;

public class AdSize2 {
    public int width;
    public int height;

    static {
        new AdSize2(300, 250);
        new AdSize2(320, 50);
        new AdSize2(728, 90);
        new AdSize2(160, 600);
    }

    public AdSize2(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
