/*
 * An immutable pairing of a width, a height and a ByteBuffer; the buffer reference is stored as
 * given.
 */
package unnamed;

import java.nio.ByteBuffer;

public class SecondaryTable {

    public final int width;
    public final int height;

    public final ByteBuffer buffer;

    public SecondaryTable(int width, int height, ByteBuffer buffer) {
        this.width = width;
        this.height = height;
        this.buffer = buffer;
    }
}
