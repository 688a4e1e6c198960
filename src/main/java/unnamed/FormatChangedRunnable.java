/*
 * When run, reports a media format change to the codec's callback, passing the codec and the new
 * format.
 */
package unnamed;

import android.media.MediaFormat;

public class FormatChangedRunnable implements Runnable {
    public final AsyncMediaCodec owner;
    public final MediaFormat format;

    @Override
    public void run() {
        AsyncMediaCodec owner = this.owner;
        owner.callback.onOutputFormatChanged(owner, this.format);
    }

    public FormatChangedRunnable(AsyncMediaCodec owner, MediaFormat format) {
        this.owner = owner;
        this.format = format;
    }
}
