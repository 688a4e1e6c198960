/*
 * configure configures the codec, then starts it only once and spins up the background thread.
 * After that, input, output and release calls pass straight to the codec. Any codec exception goes
 * to reportError, which sets released, queues a ReleaseTask ahead of other background work and
 * informs the callback. Once released, every codec call returns at once, with null where a buffer
 * is expected.
 */
package unnamed;

import android.annotation.TargetApi;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.view.Surface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.nio.ByteBuffer;

/**
 * Runs an Android MediaCodec through its synchronous interface; once started, a
 * {@link CodecPoller} is posted on a background {@link HandlerThread}.
 */
@TargetApi(16)
public class MediaCodecWrapper2 implements MediaCodecWrapper {
    /**
     * Class name plus identity hash gives each instance's HandlerThread its own name.
     */
    public final String tag = MediaCodecWrapper2.class.getName() + System.identityHashCode(this);
    public final @NonNull MediaCodec codec;
    public final @NonNull CodecCallback callback;
    public final @NonNull Handler mainHandler;
    public @Nullable HandlerThread thread;
    public @Nullable Handler handler;
    /**
     * Set only after codec.start succeeds; it guards against a second start and gates retryInput.
     */
    public boolean started = false;
    public boolean released = false;

    public MediaCodecWrapper2(@NonNull MediaCodec codec,
                       @NonNull CodecCallback callback,
                       @NonNull Looper mainLooper) {
        this.codec = codec;
        this.callback = callback;
        this.mainHandler = new Handler(mainLooper);
    }

    /**
     * Only the first error is acted on; released is set before anything else, so later errors
     * return at once.
     */
    public void reportError(@NonNull DetailedError error) {
        if (this.released) {
            return;
        }

        this.released = true;
        if (this.handler != null) {
            // Posted at the front so release runs before queued poller work; before the codec
            // starts there is no handler and nothing is posted.
            this.handler.postAtFrontOfQueue(new ReleaseTask(this));
        }
        this.callback.onError(this, error);
    }

    @Override
    public @Nullable ByteBuffer getOutputBuffer(int index) {
        if (this.released) {
            return null;
        }

        try {
            // An index outside the buffer array throws, which is caught here and reported like a
            // codec failure.
            return this.codec.getOutputBuffers()[index];
        } catch (Exception e) {
            this.reportError(new DetailedError(
                    ErrorCode.MEDIA_CODEC_WRAPPER_SYNC_MEDIA_CODEC_GET_OUTPUT_BUFFER, null, e));
            return null;
        }
    }

    @Override
    public void flush() {
        // Before configure has started the codec there is no handler, so this returns without
        // effect.
        if (this.handler == null) {
            return;
        }

        this.handler.postAtFrontOfQueue(new ReleaseTask(this));
    }

    @Override
    public void configure(@NonNull MediaFormat format, @Nullable Surface surface) {
        if (this.released) {
            return;
        }

        try {
            this.codec.configure(format, surface, null, 0);
        } catch (Exception e) {
            this.reportError(new DetailedError(
                    ErrorCode.MEDIA_CODEC_WRAPPER_SYNC_MEDIA_CODEC_CONFIGURE_FAILED, null, e));
            return;
        }

        // A repeated configure reconfigures the codec but skips start and thread creation once
        // started is true.
        if (this.started || this.released) {
            return;
        }

        try {
            this.codec.start();
        } catch (Exception e) {
            this.reportError(new DetailedError(
                    ErrorCode.MEDIA_CODEC_WRAPPER_SYNC_MEDIA_CODEC_START_FAILED, null, e));
            return;
        }

        this.started = true;

        this.thread = new HandlerThread(this.tag);
        this.thread.start();
        this.handler = new Handler(this.thread.getLooper());

        CodecPoller poller = new CodecPoller(this);
        // The poller first runs 10 ms after start, on the background thread's looper.
        this.handler.postDelayed(poller, 10L);
    }

    @Override
    public void queueInput(@NonNull InputBuffer inputBuffer, @NonNull BufferTimestamp timestamp, int size) {
        if (this.released) {
            return;
        }

        try {
            this.codec.queueInputBuffer(inputBuffer.index, 0, size, timestamp.presentationTimeUs, timestamp.flags);
        } catch (Exception e) {
            this.reportError(new DetailedError(
                    ErrorCode.MEDIA_CODEC_WRAPPER_SYNC_MEDIA_CODEC_QUEUE_INPUT_BUFFER, null, e));
        }
    }

    @Override
    public void releaseOutput(@NonNull BufferResult bufferResult, boolean render) {
        if (this.released) {
            return;
        }

        try {
            this.codec.releaseOutputBuffer(bufferResult.index, render);
        } catch (Exception e) {
            this.reportError(new DetailedError(
                    ErrorCode.MEDIA_CODEC_WRAPPER_SYNC_MEDIA_CODEC_RELEASE_OUTPUT_BUFFER, null, e));
        }
    }

    /**
     * When the callback declines the buffer, the same buffer is offered again 100 ms later on the
     * main looper, but only while started.
     */
    public static void retryInput(MediaCodecWrapper2 wrapper, InputBuffer inputBuffer) {
        if (wrapper.released) {
            return;
        }

        if (!wrapper.callback.onInputAvailable(wrapper, inputBuffer)) {
            if (wrapper.started) {
                wrapper.mainHandler.postDelayed(new TaskRunnable(wrapper, inputBuffer), 100L);
            }
        }
    }
}
