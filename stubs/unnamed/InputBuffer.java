/* Stand-in for a Five ad SDK internal that no registry serves (the app names it unnamed.InputBuffer):
 * a codec input buffer paired with its index. */
package unnamed;

import java.nio.ByteBuffer;

public class InputBuffer {
    public final int index;
    public final ByteBuffer buffer;

    public InputBuffer(int index, ByteBuffer buffer) {
        this.index = index;
        this.buffer = buffer;
    }
}
