/* Stand-in for a Five ad SDK internal that no registry serves (the app names it unnamed.FormatChangeTask):
 * run on a DecoderThread's handler, replaces its AudioTrack with one built for the decoded PCM format. */
package unnamed;

import android.media.AudioFormat;
import android.media.AudioTrack;
import android.media.MediaFormat;

public class FormatChangeTask implements Runnable {
    public final DecoderThread owner;
    public final MediaFormat format;

    public FormatChangeTask(DecoderThread owner, MediaFormat format) {
        this.owner = owner;
        this.format = format;
    }

    @Override
    public void run() {
        if (owner.state != DecoderThread.PlayerState.PLAYING) {
            return;
        }
        DecoderThread.releaseTrack(owner);
        int sampleRate = format.getInteger(MediaFormat.KEY_SAMPLE_RATE);
        int channelConfig = format.getInteger(MediaFormat.KEY_CHANNEL_COUNT) == 1
                ? AudioFormat.CHANNEL_OUT_MONO : AudioFormat.CHANNEL_OUT_STEREO;
        int encoding = AudioFormat.ENCODING_PCM_16BIT;
        int bufferSize = AudioTrack.getMinBufferSize(sampleRate, channelConfig, encoding);
        if (bufferSize <= 0) {
            DecoderThread.reportError(owner, new DetailedError(
                    bufferSize == AudioTrack.ERROR_BAD_VALUE
                            ? ErrorCode.AUDIO_TRACK_WRAPPER_SYNC_AUDIO_TRACK_GET_MIN_BUFFER_SIZE_ERROR_BAD_VALUE
                            : ErrorCode.AUDIO_TRACK_WRAPPER_SYNC_AUDIO_TRACK_GET_MIN_BUFFER_SIZE_ERROR,
                    null));
            return;
        }
        try {
            owner.audioTrack = owner.createAudioTrack(sampleRate, channelConfig, encoding, bufferSize);
        } catch (Exception e) {
            DecoderThread.reportError(owner, new DetailedError(
                    ErrorCode.AUDIO_TRACK_WRAPPER_SYNC_AUDIO_TRACK_CREATE_FAILED, null, e));
            return;
        }
        owner.audioTrack.setPlaybackPositionUpdateListener(DecoderThread.POSITION_LISTENER);
        try {
            owner.audioTrack.play();
        } catch (Exception e) {
            DecoderThread.reportError(owner, new DetailedError(
                    ErrorCode.AUDIO_TRACK_WRAPPER_SYNC_AUDIO_TRACK_PLAY_FAILED, null, e));
        }
    }
}
