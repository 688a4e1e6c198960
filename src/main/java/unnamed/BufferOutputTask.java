/*
 * Runnable that reports one finished codec output buffer: run wraps the buffer index and its
 * BufferInfo in a BufferResult and hands it to the owner's callback along with the owning
 * AsyncMediaCodec.
 */
package unnamed;

import android.media.MediaCodec;

public class BufferOutputTask implements Runnable {
    public final AsyncMediaCodec owner;
    public final int index;
    public final MediaCodec.BufferInfo bufferInfo;

    public BufferOutputTask(AsyncMediaCodec asyncMediaCodec, int index, MediaCodec.BufferInfo bufferInfo) {
        this.owner = asyncMediaCodec;
        this.index = index;
        this.bufferInfo = bufferInfo;
    }

    @Override
    public void run() {
        owner.callback.onOutputAvailable(owner, new BufferResult(index, bufferInfo));
    }
}
