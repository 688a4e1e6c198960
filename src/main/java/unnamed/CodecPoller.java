/*
 * Polls a MediaCodec without blocking and hands ready buffers to the wrapper's main-thread handler
 * as tasks. Each run first tries to take a free input buffer, then a finished output buffer or a
 * format change. It checks the released flag before each codec step. Any codec exception becomes a
 * DetailedError reported through the wrapper. The poller reschedules itself every 10 ms on the
 * wrapper's handler for as long as that handler is non-null.
 */
package unnamed;

import android.media.MediaCodec;
import android.media.MediaFormat;

import java.nio.ByteBuffer;

public class CodecPoller implements Runnable {

    public final MediaCodecWrapper2 wrapper;

    /**
     * Creates a poller for the given wrapper.
     * @param wrapper parent wrapper
     */
    public CodecPoller (MediaCodecWrapper2 wrapper) {
        this.wrapper = wrapper;
    }

    /** Polls the underlying codec for buffer status. */
    @Override
    public void run() {
        if (!wrapper.released) {
            try {
                // A timeout of 0 returns at once; a negative index means no input buffer is free
                // yet, so nothing is posted.
                int index = wrapper.codec.dequeueInputBuffer (0);

                if (index >= 0 ) {
                    ByteBuffer inputBuffer = null;

                    // Released is checked again because the codec may have been released since the
                    // dequeue.
                    if (!wrapper.released) {
                        try {
                            inputBuffer = wrapper.codec.getInputBuffers()[index];
                        }
                        catch (Exception e) {
                            wrapper.reportError (new DetailedError(ErrorCode.MEDIA_CODEC_WRAPPER_SYNC_MEDIA_CODEC_GET_INPUT_BUFFER, null, e));
                        }
                    }

                    if (inputBuffer != null) {
                        wrapper.mainHandler.post(new InputBufferTask (wrapper, index, inputBuffer));
                    }
                }
            }
            catch (Exception e) {
                wrapper.reportError (new DetailedError(ErrorCode.MEDIA_CODEC_WRAPPER_SYNC_MEDIA_CODEC_DEQUEUE_INPUT_BUFFER, null, e));
            }
        }

        if (!wrapper.released) {
            try {
                MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
                // Negative results other than a format change, such as no output yet, are left for
                // the next poll.
                int index = wrapper.codec.dequeueOutputBuffer(info, 0);

                if (index >= 0) {
                    wrapper.mainHandler.post(new BufferInfoDispatch (wrapper, index, info));
                }
                else if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    try {
                        MediaFormat oFormat = wrapper.codec.getOutputFormat();
                        wrapper.mainHandler.post(new FormatChangedTask2 (wrapper, oFormat));
                    }
                    catch (Exception e) {
                        wrapper.reportError(new DetailedError (ErrorCode.MEDIA_CODEC_WRAPPER_SYNC_MEDIA_CODEC_GET_OUTPUT_FORMAT, null, e));
                    }
                }
            }
            catch (Exception e) {
                wrapper.reportError(new DetailedError (ErrorCode.MEDIA_CODEC_WRAPPER_SYNC_MEDIA_CODEC_DEQUEUE_OUTPUT_BUFFER, null, e));
            }


        }

        // Setting the wrapper's handler to null is what ends the polling loop.
        if (wrapper.handler != null) {
            wrapper.handler.postDelayed(this, 10);
        }
    }
}
