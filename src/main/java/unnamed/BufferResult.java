package unnamed;

import android.annotation.TargetApi;
import android.media.MediaCodec;
import android.os.Build;

import androidx.annotation.NonNull;

/**
 * Container for a codec buffer index and its info.
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class BufferResult {
  public BufferResult(int index, @NonNull MediaCodec.BufferInfo info) {
    this.index = index;
    this.info = info;
  }

  public final int index;

  @NonNull
  public final MediaCodec.BufferInfo info;
}
