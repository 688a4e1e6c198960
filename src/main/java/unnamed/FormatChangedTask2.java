/*
 * A Runnable that forwards a MediaFormat change to the wrapper's callback and passes the wrapper
 * itself, so the notification can run on whichever thread executes it.
 */
package unnamed;

import android.media.MediaFormat;

public class FormatChangedTask2 implements Runnable {
    public final MediaCodecWrapper2 owner;
    public final MediaFormat format;

    @Override
    public void run() {
        owner.callback.onOutputFormatChanged(owner, format);
    }

    public FormatChangedTask2(MediaCodecWrapper2 owner, MediaFormat format) {
        this.owner = owner;
        this.format = format;
    }
}
