/*
 * Declares a codec abstraction: configure it with a MediaFormat and an optional Surface, fill
 * input buffers, queue them with a timestamp and flags, flush, and release output
 * results, fetched by index, with a render choice; CodecCallback reports ready input, ready output, errors and output
 * format changes.
 */
package unnamed;

import android.media.MediaFormat;
import android.view.Surface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.nio.ByteBuffer;

public interface MediaCodecWrapper {
    void configure(@NonNull MediaFormat format, @Nullable Surface surface);

    @Nullable
    ByteBuffer getOutputBuffer(int index);

    void queueInput(@NonNull InputBuffer input, @NonNull BufferTimestamp timestamp, int flags);

    void flush();

    void releaseOutput(@NonNull BufferResult result, boolean render);

    public interface CodecCallback {
        boolean onInputAvailable(@NonNull MediaCodecWrapper codec, @NonNull InputBuffer input);

        void onOutputAvailable(@NonNull MediaCodecWrapper codec, @NonNull BufferResult result);

        void onError(@NonNull MediaCodecWrapper codec, @NonNull DetailedError error);

        void onOutputFormatChanged(@NonNull MediaCodecWrapper codec, @NonNull MediaFormat format);
    }
}
