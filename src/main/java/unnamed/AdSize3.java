/*
 * Holds an ad width and height and sorts the pair into a SizeType: each of the eight listed pairs
 * maps to its own constant, and any other pair maps to FREE_SIZE. fromSizeType goes the other way
 * and rebuilds the dimensions from the constant's name, so the enum names and the constructor's
 * pairs must agree.
 */
package unnamed;

public class AdSize3 {
    public final int width;
    public final int height;
    public final SizeType sizeType;

    public AdSize3(int width, int height) {
        this.width = width;
        this.height = height;

        // Matching is exact and order-sensitive: 180x320 is its own constant, separate from
        // 320x180, and 321x180 gives FREE_SIZE.
        if (width == 320 && height == 180) {
            sizeType = SizeType.W320_H180;
        } else if (width == 640 && height == 360) {
            sizeType = SizeType.W640_H360;
        } else if (width == 300 && height == 250) {
            sizeType = SizeType.W300_H250;
        } else if (width == 600 && height == 500) {
            sizeType = SizeType.W600_H500;
        } else if (width == 180 && height == 320) {
            sizeType = SizeType.W180_H320;
        } else if (width == 360 && height == 640) {
            sizeType = SizeType.W360_H640;
        } else if (width == 250 && height == 300) {
            sizeType = SizeType.W250_H300;
        } else if (width == 500 && height == 600) {
            sizeType = SizeType.W500_H600;
        } else {
            sizeType = SizeType.FREE_SIZE;
        }
    }

    public static enum SizeType {
        W320_H180(1),
        W640_H360(2),
        W300_H250(3),
        W600_H500(4),
        W180_H320(5),
        W360_H640(6),
        W250_H300(7),
        W500_H600(8),
        FREE_SIZE(9);

        private SizeType(int value) {
        }
    }

    public static AdSize3 fromSizeType(SizeType sizeType) {
        // FREE_SIZE is refused first because its name carries no dimensions to parse.
        if (sizeType == SizeType.FREE_SIZE) {
            throw new IllegalArgumentException("Require non-FREE_SIZE");
        }
        try {
            // The name is split on the underscore and the leading letter of each part is dropped,
            // so W640_H360 gives 640 and 360. Any parse failure becomes the
            // IllegalArgumentException thrown by the catch below.
            int width = Integer.parseInt(sizeType.toString().split("_")[0].substring(1));
            int height = Integer.parseInt(sizeType.toString().split("_")[1].substring(1));
            return new AdSize3(width, height);
        } catch (Throwable e) {
            throw new IllegalArgumentException("Unexpected SizeType");
        }
    }
}
