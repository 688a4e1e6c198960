/*
 * Receives callbacks from one MediaCodecWrapper and one DecoderRenderer and drives a small state
 * machine for audio decoding. Input callbacks take samples from the listener's SampleQueue and
 * copy them into codec input buffers. Output buffers and format changes are either posted straight
 * to the DecoderThread handler or held in pendingEvents, so they keep their order. Errors move the
 * state to ERROR and are posted once to the VideoPlayer's main handler. Every callback is ignored while
 * the state is INIT or ERROR, and also when it comes from a codec other than the current one.
 */
package unnamed;

import android.annotation.TargetApi;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.nio.ByteBuffer;
import java.util.ArrayDeque;
import java.util.Deque;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class Decoder
        implements MediaCodecWrapper.CodecCallback, DecoderRenderer.Listener {

    public enum DecoderStatus {
        INIT, PREPARING, READY, PLAYING, ERROR
    }
    /**
     * The input format the decoder was built with.
     */
    @NonNull
    public MediaFormat format;
    /**
     * The only codec whose callbacks are honoured; setState flushes it and sets this to null.
     */
    @Nullable
    public MediaCodecWrapper codec;
    @NonNull
    public DecoderStatus state;
    @NonNull
    public final DecoderListener eventListener;
    /**
     * Cast to DecoderThread wherever it is used, so it must be that type or a ClassCastException
     * follows.
     */
    @Nullable
    public DecoderRenderer codecCallback;
    public enum DecoderEvent {OUTPUT_BUFFER, OUTPUT_FORMAT_CHANGE}
    /**
     * An output event kept for later delivery: buffer is set for OUTPUT_BUFFER and format for
     * OUTPUT_FORMAT_CHANGE, and the other field is null.
     */
    public class DecodedSample {
        public DecoderEvent type;
        @Nullable public BufferResult buffer;
        @Nullable public MediaFormat format;

        public DecodedSample(DecoderEvent type, @Nullable BufferResult buffer, @Nullable MediaFormat format) {
            this.type = type;
            this.buffer = buffer;
            this.format = format;
        }
    }

    /**
     * FIFO of output events not yet delivered; while it is non-empty, new outputs are appended
     * behind it rather than posted ahead of it.
     */
    @NonNull
    public final Deque<DecodedSample> pendingEvents;
    @NonNull
    public final Looper looper;
    public long lastPresentationTimeUs;


    /**
     * Starts in INIT with no codec and no renderer.
     */
    public Decoder(@NonNull MediaFormat format,
            @NonNull Looper looper,
            @NonNull DecoderListener eventListener) {
        this.format = format;
        this.state = DecoderStatus.INIT;
        this.looper = looper;
        this.eventListener = eventListener;
        this.pendingEvents = new ArrayDeque();
    }

    /**
     * Has an effect only when the current state is neither INIT nor ERROR, because setState
     * ignores calls made in those states.
     */
    public void reset() {
        setState(DecoderStatus.INIT);
    }

    /**
     * Any change this method does make tears everything down, whatever the target state: it
     * flushes and drops the codec, posts an INIT change to the decoder thread, drops the renderer
     * and discards the events still pending.
     */
    public final void setState(DecoderStatus state) {
        if (this.state == DecoderStatus.INIT ||
            this.state == DecoderStatus.ERROR) {
            return;
        }

        this.state = state;
        if (codec != null) {
            codec.flush();
            codec = null;
        }

        if (codecCallback != null) {
            DecoderThread decoderThread = (DecoderThread) codecCallback;
            Handler handler = decoderThread.handler;
            if (handler != null) {
                // Posted at the front of the queue so the reset runs before any DecodedSampleTask
                // or FormatChangeTask that is already waiting on that handler.
                handler.postAtFrontOfQueue(new StateUpdateRunnable(decoderThread, DecoderThread.PlayerState.INIT));
            }
            codecCallback = null;
        }

        pendingEvents.clear();
    }

    public void onRendererError(@NonNull DecoderRenderer renderer,
                                @NonNull DetailedError error) {
        // Guard so that a run of renderer errors is reported only once.
        if (state == DecoderStatus.ERROR) {
            return;
        }

        setState(DecoderStatus.ERROR);
        VideoPlayer player = (VideoPlayer) ((TrackRenderer) eventListener).listener;
        // Posted, so the player learns of the error on its own handler thread and not inside this
        // callback.
        player.mainHandler.post(new ErrorNotifyTask(player, error));
    }

    @Override
    public void onError(@NonNull MediaCodecWrapper codec,
                        @NonNull DetailedError error) {
        if (this.state == DecoderStatus.ERROR) {
            return;
        }
        setState(DecoderStatus.ERROR);
        // Wraps the codec's error as the cause of an AUDIO_SAMPLE_BUFFER_RENDERER_ON_ERROR error.
        DetailedError wrappedError = new DetailedError(ErrorCode.AUDIO_SAMPLE_BUFFER_RENDERER_ON_ERROR,
                null, null, error);
        VideoPlayer player = (VideoPlayer) ((TrackRenderer) eventListener).listener;
        player.mainHandler.post(new ErrorNotifyTask(player, wrappedError));
    }

    @Override
    public boolean onInputAvailable(@NonNull MediaCodecWrapper codec,
                                    @NonNull InputBuffer buffer) {
        if (state == DecoderStatus.INIT ||
            state == DecoderStatus.ERROR) {
            return false;
        }

        // Callbacks from a codec that setState has already dropped are ignored.
        if (this.codec != codec) {
            return false;
        }

        // Move the next pending sample to the in-flight queue
        SampleQueue sampleQueue = ((TrackRenderer) eventListener).track.context;
        BufferTimestamp sample = sampleQueue.samples.pollFirst();
        if (sample != null) {
            // The sample moves to outputSamples before it is queued, so the queue tracks it while the
            // codec owns it.
            sampleQueue.outputSamples.addLast(sample);
            ByteBuffer inputBuffer = buffer.buffer;
            // Rewinding puts the write at position 0. For example, offset 4 and length 100 copy
            // data[4..103] into buffer positions 0..99, and the second rewind lets the codec read
            // from 0. If length exceeds the buffer's remaining space, put throws
            // BufferOverflowException.
            inputBuffer.rewind();
            inputBuffer.put(sample.data, sample.offset, sample.length);
            inputBuffer.rewind();
            this.codec.queueInput(buffer, sample, sample.length);
            return true;
        }

        return false;
    }

    @Override
    public void onOutputAvailable(@NonNull MediaCodecWrapper codec,
                                  @NonNull BufferResult result) {
        if (state == DecoderStatus.INIT ||
            state == DecoderStatus.ERROR) {
            return;
        }

        if (this.codec != codec) {
            return;
        }

        boolean becameReady = false;
        if (result.info.size == 0) {
            this.codec.releaseOutput(result, false);
            return;
        }

        if (state == DecoderStatus.PREPARING) {
            // Assigned directly rather than through setState, because setState would flush and
            // drop the codec that has just produced output.
            state = DecoderStatus.READY;
            becameReady = true;
        }

        // Direct delivery only when nothing is queued, so a buffer never overtakes earlier events.
        // Example: with lastPresentationTimeUs 40000 and an empty queue, pts 20000 is copied and
        // posted, while pts 60000 is queued.
        if (pendingEvents.isEmpty() &&
            result.info.presentationTimeUs < lastPresentationTimeUs) {
            byte[] decoded = copyOutputBuffer(result);
            DecoderThread decoderThread = (DecoderThread) codecCallback;
            decoderThread.handler.post(new DecodedSampleTask(decoderThread, decoded));
        } else pendingEvents.addLast(new DecodedSample(DecoderEvent.OUTPUT_BUFFER, result, null));

        // The ready notice is sent only after the first non-empty buffer has been delivered or
        // queued.
        if (becameReady) {
            ((TrackRenderer) eventListener).onDecoderReady();
        }
    }

    @Override
    public void onOutputFormatChanged(@NonNull MediaCodecWrapper codec,
                                      @NonNull MediaFormat format) {
        if (state == DecoderStatus.INIT ||
            state == DecoderStatus.ERROR) {
            return;
        }

        if (this.codec != codec) {
            return;
        }
        // Same ordering rule as for buffers: a format change is posted directly only when no
        // earlier event is waiting.
        if (pendingEvents.isEmpty()) {
            DecoderThread decoderThread = (DecoderThread) codecCallback;
            decoderThread.handler.post(new FormatChangeTask(decoderThread, format));
        } else {
            pendingEvents.addLast(new DecodedSample(DecoderEvent.OUTPUT_FORMAT_CHANGE, null, format));
        }
    }

    /**
     * Copies info.size bytes, starting at info.offset, from the buffer the codec returns for
     * result.index into a new array, then releases the output, so the returned array stays valid
     * after the codec reuses the buffer; it needs codec to be non-null.
     */
    public final byte[] copyOutputBuffer(@NonNull BufferResult result) {
        int index = result.index;
        MediaCodec.BufferInfo info = result.info;
        ByteBuffer decodedSample = codec.getOutputBuffer(index);
        decodedSample.position(info.offset);
        byte[] outbuffer = new byte[info.size];
        decodedSample.get(outbuffer, 0, outbuffer.length);
        codec.releaseOutput(result, false);
        return outbuffer;
    }

    /**
     * Declares no methods; the methods above cast it to TrackRenderer to reach the player,
     * track and ready callback.
     */
    public interface DecoderListener {
    }
}
