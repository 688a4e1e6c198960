/*
 * Handles one input-buffer-available event: fetches the codec's buffer at index and passes it,
 * paired with that index, to retryInputBuffer on the owner.
 */
package unnamed;

import android.media.MediaCodec;

import java.nio.ByteBuffer;

public class InputAvailableRunnable implements Runnable{
  public final AsyncMediaCodec owner;
  public final MediaCodec codec;
  public final int index;

  public InputAvailableRunnable(AsyncMediaCodec owner, MediaCodec codec, int index) {
    this.owner = owner;
    this.codec = codec;
    this.index = index;
  }

  @Override
  public void run() {
    ByteBuffer byteBuffer;
    try {
      byteBuffer = codec.getInputBuffer(index);
    } catch (Exception e) {
      // A failing fetch is forwarded as an error with the get-input-buffer code and ends the run;
      // a null buffer is dropped silently.
      AsyncMediaCodec.forwardError(owner, new DetailedError(ErrorCode.MEDIA_CODEC_WRAPPER_ASYNC_MEDIA_CODEC_GET_INPUT_BUFFER, null, e));
      return;
    }
    if (byteBuffer == null) {
      return;
    }

    AsyncMediaCodec.retryInputBuffer(owner, new InputBuffer(index, byteBuffer));
  }
}
