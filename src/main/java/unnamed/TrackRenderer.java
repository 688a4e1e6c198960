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
    @NonNull public final Event track;
    @NonNull public final Handler handler;
    @NonNull public final Listener listener;

    public interface Listener {}

    public TrackRenderer(@NonNull Looper looper, @NonNull Event event, @NonNull Listener listener) {
        this.handler = new Handler(looper);
        this.track = event;
        this.listener = listener;
    }

    public void initDecoder(@NonNull Event event, @NonNull MediaFormat format) {
        if (event.state != Event.State.INIT_SOUND_TRACK_LESS) {
            return;
        }

        event.state = event.enabled ? Event.State.INIT_ENABLED : Event.State.INIT_DISABLED;
        event.decoder = new Decoder(format, handler.getLooper(), this);
    }

    public void start(@NonNull Event event) {
        switch (event.state) {
            case INIT_SOUND_TRACK_LESS:
                event.state = Event.State.PLAYING_SOUND_TRACK_LESS;
                ((ResultHandler) listener).onPause();
                break;

            case INIT_DISABLED:
                event.state = Event.State.PLAYING_DISABLED;
                ((ResultHandler) listener).onPause();
                break;

            case INIT_ENABLED:
                event.state = Event.State.PREPARING_ENABLED;
                startDecoder(event);
                break;

            default:
        }
    }

    public final void startDecoder(@NonNull Event event) {
        SampleQueue queue = event.queue;
        long fromTimeUs = event.timeUs;

        while (!queue.back.isEmpty() && fromTimeUs <= queue.back.peekLast().timestampUs) {
            queue.front.addFirst(queue.back.pollLast());
        }

        queue.back.clear();

        if (!queue.front.isEmpty()) {
            fromTimeUs = queue.front.peekFirst().timestampUs;
        }

        AudioPlayer audioPlayer = event.audioPlayer;

        audioPlayer.active = true;
        audioPlayer.positionUs = fromTimeUs;
        audioPlayer.bufferedUs = 0L;
        audioPlayer.ready = true;

        Decoder decoder = event.decoder;

        if (decoder.status == Decoder.DecoderStatus.INIT) {
            decoder.status = Decoder.DecoderStatus.PREPARING;
            decoder.deadlineUs = 0;
            decoder.samples.clear();

            MediaCodec codec;
            String mimeType = decoder.format.getString(MediaFormat.KEY_MIME);

            try {
                codec = MediaCodec.createDecoderByType(mimeType);
            } catch (IOException e) {
                Decoder.DecoderListener decoderListener = decoder.listener;
                DirectoryError data = new DirectoryError(ErrorCode.AUDIO_SAMPLE_BUFFER_RENDERER_ERROR_MEDIA_CODEC_CREATE_FAILED, null, e);
                ResultHandler resultHandler = (ResultHandler) ((TrackRenderer) decoderListener).listener;
                resultHandler.mainHandler.post(new ErrorNotifyTask(resultHandler, data));
                return;
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                decoder.codec = new AsyncMediaCodec(codec, decoder, decoder.handler);
            } else {
                decoder.codec = new MediaCodecWrapper(codec, decoder, decoder.handler);
            }
            decoder.codec.configure(decoder.format, null);
            decoder.renderer = new DecoderThread(decoder);

            DecoderRenderer renderer = decoder.renderer;
            MediaFormat format = decoder.format;
            DecoderThread thread = (DecoderThread) renderer;
            if (thread.state == DecoderThread.State.INIT) {
                thread.thread = new HandlerThread(thread.name);
                thread.thread.start();
                thread.handler = new Handler(thread.thread.getLooper());
                thread.state = DecoderThread.State.PLAYING;
                thread.handler.post(new FormatChangedTask(thread, format));
            }
        }
    }

    public void seekTo(@NonNull Event event, long toTimeUs) {
        if (event.state != Event.State.INIT_SOUND_TRACK_LESS) {
            SampleQueue queue = event.queue;
            int samplesInBackQueue = 0;
            Iterator iterator = queue.back.iterator();

            while (iterator.hasNext() && ((BufferTimestamp) iterator.next()).timestampUs < toTimeUs) {
                samplesInBackQueue++;
            }

            if (samplesInBackQueue != queue.back.size()) { // the back queue reaches toTimeUs
                for (--samplesInBackQueue; samplesInBackQueue > 0; samplesInBackQueue--) {
                    queue.back.pollFirst();
                }
            } else { // every sample in the back queue is before toTimeUs, check the front queue
                int samplesInFrontQueue = 0;
                iterator = queue.front.iterator();

                while (iterator.hasNext() && ((BufferTimestamp) iterator.next()).timestampUs < toTimeUs) {
                    samplesInFrontQueue++;
                }

                if (samplesInFrontQueue == queue.front.size()) {
                    queue.back.clear();
                    queue.front.clear();
                } else if (samplesInFrontQueue == 0) {
                    while (queue.back.size() > 1) {
                        queue.back.pollFirst();
                    }
                } else {
                    queue.back.clear();

                    for (--samplesInFrontQueue; samplesInFrontQueue > 0; samplesInFrontQueue--) {
                        queue.front.pollFirst();
                    }
                }
            }
        }

        if (event.state == Event.State.PLAYING_ENABLED) {
            Decoder decoder = event.decoder;

            if (decoder.status == Decoder.DecoderStatus.READY ||
                    decoder.status == Decoder.DecoderStatus.PLAYING) {
                decoder.status = Decoder.DecoderStatus.PLAYING;
                decoder.deadlineUs = toTimeUs + 1000000L;

                while (!decoder.samples.isEmpty()) {
                    Decoder.DecodedSample head = decoder.samples.peekFirst();
                    long timeUs = head.event == Decoder.DecoderEvent.OUTPUT_FORMAT_CHANGE ? -1L : head.buffer.info.presentationTimeUs;

                    if (timeUs >= decoder.deadlineUs) {
                        break;
                    }

                    Decoder.DecodedSample sample = decoder.samples.pollFirst();

                    if (sample.event == Decoder.DecoderEvent.OUTPUT_FORMAT_CHANGE) {
                        DecoderRenderer renderer = decoder.renderer;
                        MediaFormat newFormat = sample.format;

                        DecoderThread thread = (DecoderThread) renderer;
                        thread.handler.post(new FormatChangedTask(thread, newFormat));
                    } else {
                        DecoderRenderer renderer = decoder.renderer;
                        byte[] bytes = decoder.extractBytes(sample.buffer);

                        DecoderThread thread = (DecoderThread) renderer;
                        thread.handler.post(new SampleRenderTask(thread, bytes));
                    }
                }
            }
        }
    }

    public void pause(@NonNull Event event) {
        switch (event.state) {
            case INIT_ENABLED:
                event.state = Event.State.INIT_DISABLED;
                return;

            case PREPARING_ENABLED:
            case PLAYING_ENABLED:
                event.state = Event.State.PLAYING_DISABLED;
                event.audioPlayer.active = false;
                event.decoder.release();
                break;

            case PLAYING_SOUND_TRACK_LESS:
            case PLAYING_DISABLED:
                break;

            default:
                return;
        }

        ((ResultHandler) listener).onPause();
    }

    public void resume(@NonNull Event event) {
        switch (event.state) {
            case PLAYING_SOUND_TRACK_LESS:
            case PLAYING_ENABLED:
                ((ResultHandler) listener).onPause();
                break;

            case INIT_DISABLED:
                event.state = Event.State.INIT_ENABLED;
                break;

            case PLAYING_DISABLED:
                event.state = Event.State.PREPARING_ENABLED;
                startDecoder(event);
                break;

            default:
        }
    }

    public void stop(Event event) {
        switch (event.state) {
            case PLAYING_SOUND_TRACK_LESS:
                event.state = Event.State.INIT_SOUND_TRACK_LESS;
                break;

            case PLAYING_DISABLED:
                event.state = Event.State.INIT_DISABLED;
                break;

            case PREPARING_ENABLED:
            case PLAYING_ENABLED:
                event.decoder.release();
                event.state = Event.State.INIT_ENABLED;
                break;

            default:
        }
    }

    public void release(Event event) {
        switch (event.state) {
            case INIT_ENABLED:
            case PREPARING_ENABLED:
            case PLAYING_ENABLED:
            case INIT_DISABLED:
            case PLAYING_DISABLED:
                event.decoder.release();
                event.decoder = null;
                event.state = Event.State.INIT_SOUND_TRACK_LESS;
                break;

            default:
        }
    }

    public void scheduleFlush() {
        RenderCallback renderCallback = new RenderCallback(this);
        handler.post(new TaskRunner(this, renderCallback));
    }
}
