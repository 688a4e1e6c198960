/* Stand-in for a Five ad SDK internal that no registry serves (the app names it unnamed.OutputFormatTask):
 * posted by CodecPoller, reports a new output format of a MediaCodecWrapper2 to its callback. */
package unnamed;

import android.media.MediaFormat;

public class OutputFormatTask implements Runnable {
    public final MediaCodecWrapper2 wrapper;
    public final MediaFormat format;

    public OutputFormatTask(MediaCodecWrapper2 wrapper, MediaFormat format) {
        this.wrapper = wrapper;
        this.format = format;
    }

    @Override
    public void run() {
        if (wrapper.released) {
            return;
        }
        wrapper.callback.onOutputFormatChanged(wrapper, format);
    }
}
