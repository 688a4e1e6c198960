/*
 * Consumer given a prepared AdResponse. It first moves the callback queue's sent entries back in
 * front of its other queue, then sets up a decoder for the renderer, but only on the renderer's
 * first use. The renderer goes from INIT to FIRST_FRAME_RENDERING and a MediaCodec is made from
 * the format's MIME type. That codec is wrapped according to API level and configured on the
 * stored surface, starting at the result's position. If the codec cannot be created, the error is
 * posted to the player engine's handler.
 */
package unnamed;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Build;
import android.view.Surface;

public class DecoderSurfaceCallback implements CacheFetcher
{
	public final Surface outputSurface;

	//creates the decoder on the given output surface on first use
	public DecoderSurfaceCallback(VideoRendererListener r, Surface s)
	{
		outputSurface = s;
	}

	@Override
	public void accept(Object object)
	{
		AdResponse prepareResult = (AdResponse) object;
		PendingQueue queue = prepareResult.callbacks;

		//move sent entries back to the front of the other queue
		while(!queue.sentQueue.isEmpty())
		{
			// pollLast paired with addFirst keeps the original order: sent [a, b] and pending [c]
			// become [b, c], then [a, b, c].
			queue.pendingQueue.addFirst(queue.sentQueue.pollLast());
		}

		VideoFrameRenderer renderer = prepareResult.renderer;
		Surface surface = outputSurface;
		long presentationTimeUs = prepareResult.position;

		if(renderer.state == VideoFrameRenderer.RendererState.INIT)
		{
			renderer.state = VideoFrameRenderer.RendererState.FIRST_FRAME_RENDERING;
		}
		else
		{
			// Any later state returns here, so a repeated call only requeues; the entries were
			// moved before this check.
			return;
		}

		MediaCodec c;
		try
		{
			c = MediaCodec.createDecoderByType(renderer.format.getString(MediaFormat.KEY_MIME));
		}
		catch(Exception e)
		{
			DetailedError error = new DetailedError(ErrorCode.VIDEO_PLAYER_ERROR_MEDIA_CODEC_CREATE_FAILED, null, e);
			// The error is posted rather than raised, so the engine handles it on its own handler
			// thread.
			VideoPlayer engine = ((VideoRendererListener) renderer.listener).player;
			engine.mainHandler.post(new ErrorNotifyTask(engine, error));
			return;
		}

		if(Build.VERSION.SDK_INT >= 21)
		{
			// API 21 and above get AsyncMediaCodec; older levels use MediaCodecWrapper2; both run
			// on the renderer handler's looper.
			renderer.codec = new AsyncMediaCodec(c, renderer, renderer.handler.getLooper());
		}
		else
		{
			renderer.codec = new MediaCodecWrapper2(c, renderer, renderer.handler.getLooper());
		}

		renderer.renderStartUs = presentationTimeUs;
		renderer.codec.configure(renderer.format, surface);
	}
}
