package unnamed;

/**
 * Lists fixed ad sizes, each constant storing the width and height passed to the private
 * constructor; GNAdSizeCustom stores 1 by 1.
 */
public enum AdSizeType {
    W320H50(320, 50),
    W320H48(320, 48),
    W300H250(300, 250),
    W728H90(728, 90),
    W468H60(468, 60),
    W120H600(120, 600),
    W160H600(160, 600),
    W320H100(320, 100),
    W57H57(57, 57),
    W76H76(76, 76),
    W480H32(480, 32),
    W768H66(768, 66),
    W1024H66(1024, 66),
    GNAdSizeCustom(1, 1);

    public int width;
    public int height;

    private AdSizeType(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
