/*
 * Delivers one codec output buffer, wrapped as a BufferResult of index and BufferInfo, to the
 * listener read from owner.callback when the task runs.
 */
package unnamed;

import android.media.MediaCodec;

public class BufferInfoDispatch implements Runnable {
	public BufferInfoDispatch(MediaCodecWrapper2 owner, int index, MediaCodec.BufferInfo bufferInfo) {
		this.owner = owner;


		this.index = index;
		this.bufferInfo = bufferInfo;
	}

	@Override
	public void run() {
		MediaCodecWrapper.CodecCallback listener = owner.callback;
		listener.onOutputAvailable(owner, new BufferResult(index, bufferInfo));
	}

	public final MediaCodec.BufferInfo bufferInfo;
	public final int index;
	public final MediaCodecWrapper2 owner;
}
