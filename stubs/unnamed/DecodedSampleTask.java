/* Stand-in for a Five ad SDK internal that no registry serves (the app names it unnamed.DecodedSampleTask):
 * run on a DecoderThread's handler, writes one block of decoded PCM to its AudioTrack. */
package unnamed;

import android.media.AudioTrack;

public class DecodedSampleTask implements Runnable {
    public final DecoderThread owner;
    public final byte[] data;

    public DecodedSampleTask(DecoderThread owner, byte[] data) {
        this.owner = owner;
        this.data = data;
    }

    @Override
    public void run() {
        if (owner.state != DecoderThread.PlayerState.PLAYING || owner.audioTrack == null) {
            return;
        }
        int written = owner.audioTrack.write(data, 0, data.length);
        if (written >= 0) {
            return;
        }
        ErrorCode code;
        switch (written) {
            case AudioTrack.ERROR_INVALID_OPERATION:
                code = ErrorCode.AUDIO_TRACK_WRAPPER_SYNC_AUDIO_TRACK_WRITE_ERROR_INVALID_OPERATION;
                break;
            case AudioTrack.ERROR_BAD_VALUE:
                code = ErrorCode.AUDIO_TRACK_WRAPPER_SYNC_AUDIO_TRACK_WRITE_ERROR_BAD_VALUE;
                break;
            case AudioTrack.ERROR_DEAD_OBJECT:
                code = ErrorCode.AUDIO_TRACK_WRAPPER_SYNC_AUDIO_TRACK_WRITE_ERROR_DEAD_OBJECT;
                break;
            default:
                code = ErrorCode.AUDIO_TRACK_WRAPPER_SYNC_AUDIO_TRACK_WRITE_ERROR;
        }
        DecoderThread.reportError(owner, new DetailedError(code, null));
    }
}
