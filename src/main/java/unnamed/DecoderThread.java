/*
 * Holds an AudioTrack, a handler thread and a playback state for a DecoderRenderer, and reports
 * failures to the RendererListener given at construction. releaseTrack stops and frees the track.
 * reportError queues a change to ERROR at the front of the handler's queue and notifies the
 * listener, doing nothing once the state is already ERROR. createAudioTrack builds a streaming
 * track on the music stream.
 */
package unnamed;

import android.annotation.TargetApi;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Wraps an {@link AudioTrack} for a {@link DecoderRenderer} and reports failures to its listener.
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class DecoderThread implements DecoderRenderer{

    public static final AudioTrack.OnPlaybackPositionUpdateListener POSITION_LISTENER = new NoOpPlaybackListener();
    /**
     * Joins the class name with the identity hash code to tag this instance.
     */
    public final String name = DecoderThread.class.getName() + System.identityHashCode(this);
    @NonNull
    public final DecoderRenderer.Listener callback;
    @NonNull
    public DecoderThread.PlayerState state;

    public enum PlayerState {
        INIT, PLAYING, ERROR,
    }

    @Nullable
    public Handler handler;

    @Nullable
    public HandlerThread handlerThread;

    @Nullable
    public AudioTrack audioTrack;

    /**
     * A stop failure goes straight to the callback without changing state, but release and
     * clearing still run, so a second call does nothing.
     */
    public static void releaseTrack(@NonNull DecoderThread decoderThread) {
        if (decoderThread.audioTrack != null) {
            try {
                decoderThread.audioTrack.stop();
            } catch (Exception e) {
                decoderThread.callback.onRendererError(decoderThread, new DetailedError(ErrorCode.AUDIO_TRACK_WRAPPER_SYNC_AUDIO_TRACK_STOP_FAILED, null, e));
            }
            decoderThread.audioTrack.release();
            decoderThread.audioTrack = null;
        }
    }

    public static void reportError(@NonNull DecoderThread decoderThread, @NonNull DetailedError error) {
        // Because the change to ERROR is posted rather than set, a second error before the handler
        // runs still reaches the callback. With no handler, the state never changes here, so every
        // error is reported.
        if (decoderThread.state != PlayerState.ERROR) {
            if (decoderThread.handler != null) {
                decoderThread.handler.postAtFrontOfQueue(new StateUpdateRunnable(decoderThread, PlayerState.ERROR));
            }
            decoderThread.callback.onRendererError(decoderThread, error);
        }
    }

    /**
     * Creates a new instance that reports errors to the given callback.
     *
     * @param callback the callback
     */
    public DecoderThread(@NonNull DecoderRenderer.Listener callback) {
        this.callback = callback;
        this.state = PlayerState.INIT;
    }

    @NonNull
    public final AudioTrack createAudioTrack(int sampleRate,
                                             int channelConfiguration,
                                             int encoding,
                                             int bufferSize) {
        // MODE_STREAM means audio is pushed through repeated write calls, and bufferSize sets the
        // track's internal buffer in bytes.
        return new AudioTrack(
                AudioManager.STREAM_MUSIC,
                sampleRate,
                channelConfiguration,
                encoding,
                bufferSize,
                AudioTrack.MODE_STREAM);
    }
}
