/*
 * Drives one audio track, held in an AdResponse, through its TrackStatus modes and owns the
 * Decoder that feeds it. initDecoder creates the Decoder and picks an enabled or disabled starting
 * mode. start, pause, resume, stop and release move between the INIT, PREPARING, PLAYING and
 * SOUND_TRACK_LESS modes, starting or resetting the decoder as they go. startDecoder and seekTo
 * keep the track's SampleQueue and AudioPlayer in step with the playback position and hand codec
 * output to a DecoderThread's handler. Listener events go out by casting the listener to
 * VideoPlayer and calling onPause().
 */
package unnamed;

import android.annotation.TargetApi;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.util.Iterator;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class TrackRenderer implements Decoder.DecoderListener {
    @NonNull public final AdResponse track;
    @NonNull public final Handler handler;
    @NonNull public final Listener listener;

    public interface Listener {}

    public TrackRenderer(@NonNull Looper looper, @NonNull AdResponse event, @NonNull Listener listener) {
        this.handler = new Handler(looper);
        this.track = event;
        this.listener = listener;
    }

    /**
     * Acts only on a track still in INIT_SOUND_TRACK_LESS, so a second call before release leaves
     * the existing Decoder in place; event.ready picks the enabled or disabled mode.
     */
    public void initDecoder(@NonNull AdResponse event, @NonNull MediaFormat format) {
        if (event.mode != AdResponse.TrackStatus.INIT_SOUND_TRACK_LESS) {
            return;
        }

        event.mode = event.ready ? AdResponse.TrackStatus.INIT_ENABLED : AdResponse.TrackStatus.INIT_DISABLED;
        // The Decoder is given this renderer's handler looper and this instance as its listener.
        event.source = new Decoder(format, handler.getLooper(), this);
    }

    /**
     * INIT_ENABLED moves only to PREPARING_ENABLED; PLAYING_ENABLED is reached later through
     * onDecoderReady. Modes not listed here are left unchanged.
     */
    public void start(@NonNull AdResponse event) {
        switch (event.mode) {
            case INIT_SOUND_TRACK_LESS:
                event.mode = AdResponse.TrackStatus.PLAYING_SOUND_TRACK_LESS;
                ((VideoPlayer) listener).onPause();
                break;

            case INIT_DISABLED:
                event.mode = AdResponse.TrackStatus.PLAYING_DISABLED;
                ((VideoPlayer) listener).onPause();
                break;

            case INIT_ENABLED:
                event.mode = AdResponse.TrackStatus.PREPARING_ENABLED;
                startDecoder(event);
                break;

            default:
        }
    }

    /**
     * Samples already handed out whose time is at or after event.position go back to the front of
     * the pending queue, the rest are dropped, and playback restarts from the first pending
     * sample. With output times 0, 20000 and 40000 and position 25000, 40000 moves back, 0 and
     * 20000 are discarded, and the AudioPlayer offset becomes 40000.
     */
    public final void startDecoder(@NonNull AdResponse event) {
        SampleQueue queue = event.context;
        long fromTimeUs = event.position;

        while (!queue.outputSamples.isEmpty() && fromTimeUs <= queue.outputSamples.peekLast().presentationTimeUs) {
            queue.samples.addFirst(queue.outputSamples.pollLast());
        }

        queue.outputSamples.clear();

        if (!queue.samples.isEmpty()) {
            fromTimeUs = queue.samples.peekFirst().presentationTimeUs;
        }

        AudioPlayer audioPlayer = event.queue;

        // The AudioPlayer is reset to start from fromTimeUs, with no elapsed time and a seek
        // pending.
        audioPlayer.finished = false;
        audioPlayer.offset = fromTimeUs;
        audioPlayer.elapsedUs = 0L;
        audioPlayer.pendingSeek = true;

        Decoder decoder = event.source;

        // A codec and a DecoderThread are built only for a Decoder in INIT; otherwise only the
        // queues and the AudioPlayer above are reset.
        if (decoder.state == Decoder.DecoderStatus.INIT) {
            decoder.state = Decoder.DecoderStatus.PREPARING;
            decoder.lastPresentationTimeUs = 0;
            decoder.pendingEvents.clear();

            MediaCodec codec;
            String mimeType = decoder.format.getString(MediaFormat.KEY_MIME);

            try {
                codec = MediaCodec.createDecoderByType(mimeType);
            } catch (IOException e) {
                // A failure to create the codec is reported as a DetailedError posted to the
                // VideoPlayer's main handler, and the method returns without a codec.
                Decoder.DecoderListener decoderListener = decoder.eventListener;
                DetailedError data = new DetailedError(ErrorCode.AUDIO_SAMPLE_BUFFER_RENDERER_ERROR_MEDIA_CODEC_CREATE_FAILED, null, e);
                VideoPlayer resultHandler = (VideoPlayer) ((TrackRenderer) decoderListener).listener;
                resultHandler.mainHandler.post(new ErrorNotifyTask(resultHandler, data));
                return;
            }

            // The async wrapper is chosen from Lollipop (API 21) on, where MediaCodec supports
            // callbacks; older devices get MediaCodecWrapper2.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                decoder.codec = new AsyncMediaCodec(codec, decoder, decoder.looper);
            } else {
                decoder.codec = new MediaCodecWrapper2(codec, decoder, decoder.looper);
            }
            decoder.codec.configure(decoder.format, null);
            decoder.codecCallback = new DecoderThread(decoder);

            DecoderRenderer renderer = decoder.codecCallback;
            MediaFormat format = decoder.format;
            DecoderThread thread = (DecoderThread) renderer;
            // The DecoderThread starts its own HandlerThread once, and the initial format is
            // posted first, so it is handled ahead of anything posted later to that handler.
            if (thread.state == DecoderThread.PlayerState.INIT) {
                thread.handlerThread = new HandlerThread(thread.name);
                thread.handlerThread.start();
                thread.handler = new Handler(thread.handlerThread.getLooper());
                thread.state = DecoderThread.PlayerState.PLAYING;
                thread.handler.post(new FormatChangeTask(thread, format));
            }
        }
    }

    /**
     * Keeps one sample before toTimeUs plus everything after it, so decoding can resume just
     * before the target. With output times 0, 10, 20 and 30 and a target of 25, three samples come
     * before it and two are polled, leaving 20 and 30.
     */
    public void seekTo(@NonNull AdResponse event, long toTimeUs) {
        if (event.mode != AdResponse.TrackStatus.INIT_SOUND_TRACK_LESS) {
            SampleQueue queue = event.context;
            int samplesInBackQueue = 0;
            Iterator iterator = queue.outputSamples.iterator();

            while (iterator.hasNext() && ((BufferTimestamp) iterator.next()).presentationTimeUs < toTimeUs) {
                samplesInBackQueue++;
            }

            if (samplesInBackQueue != queue.outputSamples.size()) { // the back queue reaches toTimeUs
                for (--samplesInBackQueue; samplesInBackQueue > 0; samplesInBackQueue--) {
                    queue.outputSamples.pollFirst();
                }
            } else { // every sample in the back queue is before toTimeUs, check the front queue
                // When the whole output queue lies before the target, the pending queue decides.
                // If all pending samples are also before it, both queues are cleared; if none are,
                // only the last output sample is kept; otherwise the output queue is cleared and
                // the pending queue is trimmed to one sample before the target.
                int samplesInFrontQueue = 0;
                iterator = queue.samples.iterator();

                while (iterator.hasNext() && ((BufferTimestamp) iterator.next()).presentationTimeUs < toTimeUs) {
                    samplesInFrontQueue++;
                }

                if (samplesInFrontQueue == queue.samples.size()) {
                    queue.outputSamples.clear();
                    queue.samples.clear();
                } else if (samplesInFrontQueue == 0) {
                    while (queue.outputSamples.size() > 1) {
                        queue.outputSamples.pollFirst();
                    }
                } else {
                    queue.outputSamples.clear();

                    for (--samplesInFrontQueue; samplesInFrontQueue > 0; samplesInFrontQueue--) {
                        queue.samples.pollFirst();
                    }
                }
            }
        }

        if (event.mode == AdResponse.TrackStatus.PLAYING_ENABLED) {
            Decoder decoder = event.source;

            if (decoder.state == Decoder.DecoderStatus.READY ||
                    decoder.state == Decoder.DecoderStatus.PLAYING) {
                decoder.state = Decoder.DecoderStatus.PLAYING;
                // Decoded events are released up to one second past the target: with toTimeUs
                // 2000000 the threshold is 3000000, and the first event at or beyond it stops the
                // drain and stays queued.
                decoder.lastPresentationTimeUs = toTimeUs + 1000000L;

                while (!decoder.pendingEvents.isEmpty()) {
                    Decoder.DecodedSample head = decoder.pendingEvents.peekFirst();
                    // Format changes use -1 as their time, so they pass the threshold for any
                    // non-negative target.
                    long timeUs = head.type == Decoder.DecoderEvent.OUTPUT_FORMAT_CHANGE ? -1L : head.buffer.info.presentationTimeUs;

                    if (timeUs >= decoder.lastPresentationTimeUs) {
                        break;
                    }

                    Decoder.DecodedSample sample = decoder.pendingEvents.pollFirst();

                    if (sample.type == Decoder.DecoderEvent.OUTPUT_FORMAT_CHANGE) {
                        DecoderRenderer renderer = decoder.codecCallback;
                        MediaFormat newFormat = sample.format;

                        DecoderThread thread = (DecoderThread) renderer;
                        thread.handler.post(new FormatChangeTask(thread, newFormat));
                    } else {
                        DecoderRenderer renderer = decoder.codecCallback;
                        // The output buffer is copied into a byte array before being posted to the
                        // DecoderThread's handler.
                        byte[] bytes = decoder.copyOutputBuffer(sample.buffer);

                        DecoderThread thread = (DecoderThread) renderer;
                        thread.handler.post(new DecodedSampleTask(thread, bytes));
                    }
                }
            }
        }
    }

    /**
     * INIT_ENABLED only switches to INIT_DISABLED and returns without notifying. The enabled
     * preparing and playing modes become PLAYING_DISABLED, mark the AudioPlayer finished and reset
     * the decoder. The two modes that already play without sound only notify.
     */
    public void pause(@NonNull AdResponse event) {
        switch (event.mode) {
            case INIT_ENABLED:
                event.mode = AdResponse.TrackStatus.INIT_DISABLED;
                return;

            case PREPARING_ENABLED:
            case PLAYING_ENABLED:
                event.mode = AdResponse.TrackStatus.PLAYING_DISABLED;
                event.queue.finished = true;
                event.source.reset();
                break;

            case PLAYING_SOUND_TRACK_LESS:
            case PLAYING_DISABLED:
                break;

            default:
                return;
        }

        ((VideoPlayer) listener).onPause();
    }

    /**
     * PLAYING_DISABLED restarts through PREPARING_ENABLED and startDecoder, while INIT_DISABLED
     * only becomes INIT_ENABLED and waits for start.
     */
    public void resume(@NonNull AdResponse event) {
        switch (event.mode) {
            case PLAYING_SOUND_TRACK_LESS:
            case PLAYING_ENABLED:
                ((VideoPlayer) listener).onPause();
                break;

            case INIT_DISABLED:
                event.mode = AdResponse.TrackStatus.INIT_ENABLED;
                break;

            case PLAYING_DISABLED:
                event.mode = AdResponse.TrackStatus.PREPARING_ENABLED;
                startDecoder(event);
                break;

            default:
        }
    }

    /**
     * Returns each playing mode to its INIT counterpart; the enabled modes reset their decoder but
     * keep it for the next start.
     */
    public void stop(AdResponse event) {
        switch (event.mode) {
            case PLAYING_SOUND_TRACK_LESS:
                event.mode = AdResponse.TrackStatus.INIT_SOUND_TRACK_LESS;
                break;

            case PLAYING_DISABLED:
                event.mode = AdResponse.TrackStatus.INIT_DISABLED;
                break;

            case PREPARING_ENABLED:
            case PLAYING_ENABLED:
                event.source.reset();
                event.mode = AdResponse.TrackStatus.INIT_ENABLED;
                break;

            default:
        }
    }

    /**
     * Drops the Decoder and returns to INIT_SOUND_TRACK_LESS so initDecoder can build a new one;
     * both sound-track-less modes are left as they are.
     */
    public void release(AdResponse event) {
        switch (event.mode) {
            case INIT_ENABLED:
            case PREPARING_ENABLED:
            case PLAYING_ENABLED:
            case INIT_DISABLED:
            case PLAYING_DISABLED:
                event.source.reset();
                event.source = null;
                event.mode = AdResponse.TrackStatus.INIT_SOUND_TRACK_LESS;
                break;

            default:
        }
    }

    /**
     * Works on the track given to the constructor rather than a passed-in event, and only promotes
     * PREPARING_ENABLED.
     */
    public void onDecoderReady() {
        if (track.mode == AdResponse.TrackStatus.PREPARING_ENABLED) {
            track.mode = AdResponse.TrackStatus.PLAYING_ENABLED;
            ((VideoPlayer) listener).onPause();
        }
    }

    /**
     * Posts the flush work, a TaskRunner wrapping a RenderCallback, onto this renderer's handler.
     */
    public void scheduleFlush() {
        RenderCallback renderCallback = new RenderCallback(this);
        handler.post(new TaskRunner(this, renderCallback));
    }
}
