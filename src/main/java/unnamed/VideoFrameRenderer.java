/*
 * Feeds compressed video samples to a MediaCodec wrapper and decides which decoded frames are
 * rendered, dropped or queued. onInputAvailable takes the next sample from the track's
 * PendingQueue, rewrites it into the codec's input buffer and queues it; onOutputAvailable handles
 * decoded frames according to state. In FIRST_FRAME_RENDERING, frames before renderStartUs are
 * dropped until one is shown, which moves the renderer to READY; after that a frame is rendered at
 * once if nothing is queued and it precedes pendingPositionUs, and otherwise it is held in
 * frameQueue. Callbacks from a codec other than the current one, or arriving while INIT or ERROR,
 * are ignored.
 */
package unnamed;

import android.annotation.TargetApi;
import android.media.MediaFormat;
import android.os.Build;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.nio.ByteBuffer;
import java.util.ArrayDeque;
import java.util.Deque;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class VideoFrameRenderer implements MediaCodecWrapper.CodecCallback {
    public interface RendererCallback {
    }

    public enum RendererState {
        INIT,
        FIRST_FRAME_RENDERING, // waiting for the first frame.
        READY,
        PLAYING,
        ERROR, // error occurred and invalid.
    }

    public RendererState state;

    @Nullable
    public MediaCodecWrapper codec;

    @NonNull
    public final MediaFormat format;

    @NonNull
    public final Handler handler;

    @NonNull
    public final RendererCallback listener;

    public long renderStartUs;

    public long pendingPositionUs;

    @NonNull
    public final Deque<BufferResult> frameQueue;

    public VideoFrameRenderer(
            @NonNull MediaFormat format,
            @NonNull Handler handler,
            @NonNull RendererCallback listener) {
        this.format = format;
        this.handler = handler;
        this.listener = listener;
        this.state = RendererState.INIT;
        this.pendingPositionUs = 0;
        this.frameQueue = new ArrayDeque<>();
    }

    @Override
    public void onError(@NonNull MediaCodecWrapper codec, @NonNull DetailedError detailedError) {
        // Only the first error is acted on; the owning player is notified by posting to its main
        // handler, so the notification runs on that handler's thread instead of the codec callback
        // thread.
        if (state == RendererState.ERROR) {
            return;
        }
        setState(RendererState.ERROR);

        // notify the owning player of the error on its handler.
        VideoPlayer owningVideoPlayer = (VideoPlayer) ((VideoRendererListener) listener).player;
        owningVideoPlayer.mainHandler.post(new ErrorNotifyTask(owningVideoPlayer, detailedError));
    }

    @Override
    public boolean onInputAvailable(@NonNull MediaCodecWrapper codec, @NonNull InputBuffer inputBuffer) {
        if (state == RendererState.INIT || state == RendererState.ERROR || this.codec != codec) {
            return false;
        }

        PendingQueue sampleQueue = ((VideoRendererListener) listener).track.callbacks;
        BufferTimestamp timestamp = sampleQueue.pendingQueue.pollFirst();
        if (timestamp == null) {
            return false;
        }
        // Only key-frame samples (flags 1) update lastReceivedTime, but every sample moves from
        // pendingQueue to sentQueue.
        if (timestamp.flags == 1) {
            sampleQueue.lastReceivedTime = timestamp.presentationTimeUs;
        }
        sampleQueue.sentQueue.addLast(timestamp);

        ByteBuffer dest = inputBuffer.buffer;
        ByteBuffer src =
                ByteBuffer.wrap(timestamp.data, timestamp.offset, timestamp.length);
        dest.rewind();

        // convert length-prefixed frames to start-code-prefixed frames.
        while (src.position() < src.limit()) {
            // Each unit is a 4-byte big-endian length followed by that many bytes; a 10-byte unit
            // stored as 14 bytes becomes 4 start-code bytes plus the same 10 data bytes, so the
            // output length equals the input length.
            int frameSize = src.getInt();
            dest.put(new byte[]{0, 0, 0, 1});
            // Copies from the backing array using src.position() as an absolute index; wrap with
            // an offset keeps the array offset at 0 and starts the position at timestamp.offset.
            dest.put(src.array(), src.position(), frameSize);
            src.position(src.position() + frameSize);
        }

        // The written bytes become the valid region: the limit is set to the written length and
        // the position to 0, so the codec reads from the start.
        int limit = dest.position();
        dest.position(0);
        dest.limit(limit);
        this.codec.queueInput(inputBuffer, timestamp, limit);

        return true;
    }

    @Override
    public void onOutputAvailable(@NonNull MediaCodecWrapper codec, @NonNull BufferResult result) {
        if (state == RendererState.INIT || state == RendererState.ERROR || this.codec != codec) {
            return;
        }

        if (result.info.size == 0) {
            // empty output.
            this.codec.releaseOutput(result, false);
            return;
        }

        if (state == RendererState.FIRST_FRAME_RENDERING) {
            if (result.info.presentationTimeUs < renderStartUs) {
                // drop frames before the requested start time.
                this.codec.releaseOutput(result, false);
            } else {
                // render the first frame in the new state.
                this.codec.releaseOutput(result, true);
                // The state changes before onFirstFrameRendered runs, so the listener already sees
                // READY.
                state = RendererState.READY;
                ((VideoRendererListener) listener).onFirstFrameRendered();
            }
            return;
        }

        // if there's no frame in the buffer ahead and it is before the pending
        // position pendingPositionUs, render immediately.
        if (frameQueue.isEmpty() && result.info.presentationTimeUs < pendingPositionUs) {
            this.codec.releaseOutput(result, true);
            return;
        }

        // Otherwise the frame is kept in arrival order for later release.
        frameQueue.addLast(result);
    }

    @Override
    public void onOutputFormatChanged(@NonNull MediaCodecWrapper codec, @NonNull MediaFormat format) {

    }

    /**
     * INIT and ERROR are left unchanged; from any other state it sets the new state, flushes and
     * detaches the codec and clears the queued frames, so callbacks from the old codec are then
     * ignored.
     */
    public final void setState(RendererState state) {
        if (this.state == RendererState.INIT || this.state == RendererState.ERROR) {
            return;
        }
        this.state = state;

        codec.flush();
        codec = null;

        frameQueue.clear();
    }

    /**
     * True when the oldest queued frame has a presentation time earlier than positionUs; false on
     * an empty queue.
     */
    public final boolean hasFrameBefore(long positionUs) {
        return !frameQueue.isEmpty() &&
                frameQueue.peekFirst().info.presentationTimeUs < positionUs;
    }

}
