/*
 * Shuts down a codec wrapper: clears its worker handler's queue and quits its thread, marks it
 * stopped, then stops and releases the codec and clears the main handler. A failing stop is
 * reported through the callback and release still runs.
 */
package unnamed;

public class ReleaseTask implements Runnable {
    public final MediaCodecWrapper2 codec;

    public ReleaseTask(MediaCodecWrapper2 codecWrapper) {
        this.codec = codecWrapper;
    }

    @Override
    public void run() {
        // A null token removes every pending callback and message.
        codec.handler.removeCallbacksAndMessages(null);

        if (codec.thread != null) {
            codec.thread.quit();
        }
        codec.thread = null;
        codec.handler = null;

        codec.started = false;

        try {
            codec.codec.stop();
        } catch (Exception e) {
            codec.callback.onError(codec, new DetailedError(ErrorCode.MEDIA_CODEC_WRAPPER_ASYNC_MEDIA_CODEC_STOP_FAILED, null, e));
        }
        codec.codec.release();

        codec.mainHandler.removeCallbacksAndMessages(null);
    }
}
