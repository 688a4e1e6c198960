/* Stand-in for a Five ad SDK internal that no registry serves (the app names it unnamed.OutputBufferTask):
 * posted by CodecPoller, hands a decoded output buffer of a MediaCodecWrapper2 to its callback. */
package unnamed;

import android.media.MediaCodec;

public class OutputBufferTask implements Runnable {
    public final MediaCodecWrapper2 wrapper;
    public final int index;
    public final MediaCodec.BufferInfo info;

    public OutputBufferTask(MediaCodecWrapper2 wrapper, int index, MediaCodec.BufferInfo info) {
        this.wrapper = wrapper;
        this.index = index;
        this.info = info;
    }

    @Override
    public void run() {
        if (wrapper.released) {
            return;
        }
        wrapper.callback.onOutputAvailable(wrapper, new BufferResult(index, info));
    }
}
