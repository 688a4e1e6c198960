/*
 * Wraps a MediaCodec in asynchronous callback mode and passes its buffer and format events to a
 * CodecCallback on the thread of a given Looper. The codec reports events on its own thread; each
 * one is reposted to the handler, and the queued tasks call back through the static helpers here.
 * configure() registers this object as the codec's callback and starts the codec. Every call from
 * the owner checks the released flag. Any failure goes through releaseWithError, which stops and
 * releases the codec once, drops pending tasks and then reports the error, so the wrapper cannot
 * be used after a failure.
 */
package unnamed;

import android.annotation.TargetApi;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.nio.ByteBuffer;

@TargetApi(21)
public class AsyncMediaCodec extends MediaCodec.Callback implements MediaCodecWrapper {

    /**
     * Bound to the caller's Looper, so every codec event and input retry runs there; release drops
     * every task still queued on it.
     */
    @NonNull
    public final Handler handler;

    @Override
    @Nullable
    public ByteBuffer getOutputBuffer(int index) {
        try {
            return codec.getOutputBuffer(index);
        } catch (Exception e) {
            releaseWithError(new DetailedError(ErrorCode.MEDIA_CODEC_WRAPPER_ASYNC_MEDIA_CODEC_GET_OUTPUT_BUFFER,
                    null, e));
            return null;
        }
    }

    @Override
    public void flush() {
        // Stops and releases the codec and drops queued tasks, as releaseWithError does. It leaves
        // released unchanged and reports only a failed stop, not a final error.
        started = false;
        try {
            codec.stop();
        } catch (Exception e) {
            callback.onError(this, new DetailedError(
                    ErrorCode.MEDIA_CODEC_WRAPPER_ASYNC_MEDIA_CODEC_STOP_FAILED,
                    null, e));
        }
        codec.release();
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void configure(@NonNull MediaFormat mediaFormat, @Nullable Surface surface) {
        if (released) {
            return;
        }
        // The callback is set before configure, as MediaCodec requires for asynchronous mode.
        codec.setCallback(this);
        try {
            codec.configure(mediaFormat, surface, null, 0);
        } catch (Exception e) {
            releaseWithError(new DetailedError(
                    ErrorCode.MEDIA_CODEC_WRAPPER_ASYNC_MEDIA_CODEC_CONFIGURE_FAILED,
                    null, e));
            return;
        }
        // A failed configure has already released the codec; the started check keeps a second
        // configure from calling start() on a running codec.
        if (released || started) {
            return;
        }
        boolean startFailed = false;
        try {
            codec.start();
        } catch (Exception e) {
            releaseWithError(new DetailedError(
                    ErrorCode.MEDIA_CODEC_WRAPPER_ASYNC_MEDIA_CODEC_START_FAILED,
                    null, e));
            startFailed = true;
        }
        if (startFailed) {
            return;
        }
        // Set only after start() returns normally, so a failed start leaves started false and
        // released true.
        started = true;
    }

    @Override
    public void queueInput(@NonNull InputBuffer inputBuffer,
                                 @NonNull BufferTimestamp bufferTimestamp, int writeResult) {
        if (released) {
            return;
        }
        try {
            // Data always starts at offset 0; writeResult is the number of bytes the caller wrote
            // into the buffer, and the timestamp's flags (for example end-of-stream) pass through
            // unchanged.
            codec.queueInputBuffer(inputBuffer.index, 0, writeResult,
                    bufferTimestamp.presentationTimeUs, bufferTimestamp.flags);
        } catch (Exception e) {
            releaseWithError(new DetailedError(
                    ErrorCode.MEDIA_CODEC_WRAPPER_ASYNC_MEDIA_CODEC_QUEUE_INPUT_BUFFER,
                    null, e));
        }
    }

    @Override
    public void releaseOutput(@NonNull BufferResult bufferResult, boolean render) {
        if (released) {
            return;
        }
        try {
            codec.releaseOutputBuffer(bufferResult.index, render);
        } catch (Exception e) {
            releaseWithError(new DetailedError(
                    ErrorCode.MEDIA_CODEC_WRAPPER_ASYNC_MEDIA_CODEC_RELEASE_OUTPUT_BUFFER,
                    null, e));
        }
    }

    @Override
    public void onError(@NonNull MediaCodec codec, @NonNull MediaCodec.CodecException e) {
        // Errors reported by the codec itself end the wrapper in the same way as a thrown
        // exception.
        releaseWithError(new DetailedError(
                ErrorCode.MEDIA_CODEC_WRAPPER_ASYNC_MEDIA_CODEC_ON_ERROR, null, e));
    }

    @Override
    public void onInputBufferAvailable(@NonNull MediaCodec codec, int index) {
        if (released) {
            return;
        }
        // Events that arrive after release are dropped here, and any already queued were removed
        // by releaseWithError.
        handler.post(new InputAvailableRunnable(this, codec, index));
    }

    @Override
    public void onOutputBufferAvailable(@NonNull MediaCodec codec, int index,
                                        @NonNull MediaCodec.BufferInfo info) {
        if (released) {
            return;
        }
        handler.post(new BufferOutputTask(this, index, info));
    }

    @Override
    public void onOutputFormatChanged(@NonNull MediaCodec codec, @NonNull MediaFormat format) {
        if (released) {
            return;
        }
        handler.post(new FormatChangedRunnable(this, format));
    }

    @NonNull
    public final MediaCodec codec;

    public AsyncMediaCodec(@NonNull MediaCodec codec,
                           @NonNull MediaCodecWrapper.CodecCallback callback,
                           @NonNull Looper looper) {
        String tag = AsyncMediaCodec.class.getName() + System.identityHashCode(this);
        this.codec = codec;
        this.callback = callback;
        released = false;
        started = false;
        handler = new Handler(looper);
    }

    /**
     * Set only by releaseWithError; every entry point checks it before touching the codec.
     */
    public boolean released;

    /**
     * Runs at most once. released is set before stop() so that any nested call made by the
     * stop-failure callback returns at once. The order is stop, release, clear handler, then
     * report, so the callback can see two onError calls: first the stop failure, then the error
     * that caused the release.
     */
    public final void releaseWithError(@NonNull DetailedError error) {
        if (released) {
            return;
        }
        released = true;
        started = false;
        try {
            codec.stop();
        } catch (Exception e) {
            callback.onError(this, new DetailedError(
                    ErrorCode.MEDIA_CODEC_WRAPPER_ASYNC_MEDIA_CODEC_STOP_FAILED,
                    null, e));
        }
        codec.release();
        handler.removeCallbacksAndMessages(null);
        callback.onError(this, error);
    }

    @NonNull
    public final MediaCodecWrapper.CodecCallback callback;

    public boolean started;

    /**
     * Static entry point for tasks posted to the handler that need to end the wrapper.
     */
    public static void forwardError(AsyncMediaCodec codecWrapper, DetailedError error) {
        codecWrapper.releaseWithError(error);
    }

    // Hands the input buffer to the callback; if it is not taken, tries again after 100 ms.
    public static void retryInputBuffer(AsyncMediaCodec codecWrapper, InputBuffer inputBuffer) {
        // Retries stop once the wrapper is released; a retry already posted is removed by the
        // handler cleanup in releaseWithError.
        if (codecWrapper.released || codecWrapper.callback.onInputAvailable(codecWrapper, inputBuffer)) {
            return;
        }
        codecWrapper.handler.postDelayed(new RetryInputRunnable(codecWrapper, inputBuffer), 100);
    }

}
