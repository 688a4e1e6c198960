/* Stand-in for a Five ad SDK internal that no registry serves (the app names it unnamed.InputBufferTask):
 * posted by CodecPoller, offers a free input buffer of a MediaCodecWrapper2 to its callback. */
package unnamed;

import java.nio.ByteBuffer;

public class InputBufferTask implements Runnable {
    public final MediaCodecWrapper2 wrapper;
    public final int index;
    public final ByteBuffer buffer;

    public InputBufferTask(MediaCodecWrapper2 wrapper, int index, ByteBuffer buffer) {
        this.wrapper = wrapper;
        this.index = index;
        this.buffer = buffer;
    }

    @Override
    public void run() {
        MediaCodecWrapper2.retryInput(wrapper, new InputBuffer(index, buffer));
    }
}
