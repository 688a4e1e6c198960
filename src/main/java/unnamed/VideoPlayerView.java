/*
 * Plays a video with MediaPlayer into a TextureView child, inside a box of config.width by
 * config.height centred in the parent. prepareMediaPlayer runs once the texture is available: it
 * builds or resets the player, sets the volume, picks a URI or the cached file as the source and
 * prepares asynchronously. onPrepared reports playback start, stores the duration and seeks to
 * seekPosition. play and pause start and stop the player together with the progress timer. The
 * static accessors let outside helpers reach the surface texture, timer, listener and preparation.
 * Errors, completion and seek completion go to the listener, which is cast to
 * CompletionListener.
 */
package unnamed;

import android.content.Context;
import android.graphics.Point;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;

import java.io.FileInputStream;

public class VideoPlayerView extends FrameLayout implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnSeekCompleteListener
{
	public Context mContext;

	public TextureView textureView;
	public AdRequest2 config;
	public MediaPlayer mediaPlayer;
	public Handler mainHandler;

	public PlaybackController progressTimer;
	public PlayerListener listener;
	/**
	 * Cleared by play and by seekTo.
	 */
	public boolean seekPending = false;
	/**
	 * Set while the viewer has paused the video; NativeAdView resumes it only once this is cleared.
	 */
	public boolean userPaused = false;

	public interface PlayerListener
	{
		void onProgress(int position);

		void onComplete();
	}

	/**
	 * Must be set before prepareMediaPlayer, which wraps it in a new Surface for the player.
	 */
	public SurfaceTexture surfaceTexture;
	/**
	 * True means both channels play at 0.5 volume; prepareMediaPlayer forces it to false for
	 * native ad types.
	 */
	public boolean isVolumeEnabled = true;

	/**
	 * Millisecond position that onPrepared seeks to after every prepare; 0 starts from the
	 * beginning.
	 */
	public int seekPosition = 0;

	public Runnable progressUpdater = new MediaPositionUpdater(this);

	public TextureView.SurfaceTextureListener textureListener = new SurfaceListener(this);

	public VideoPlayerView(Context context, AdRequest2 config)
	{
		super(context);
		mContext = context;
		this.config = config;

		// Starts at the full configured box; resizeToVideo shrinks it once the video size is
		// known.
		setLayoutParams(new FrameLayout.LayoutParams(config.width, config.height, Gravity.CENTER));

		// Main-looper handler used by play to post progressUpdater.
		mainHandler = new Handler(mContext.getMainLooper());

		progressTimer = new PlaybackController(500L);
		progressTimer.setListener(new SizeChangeListener(this));

		textureView = new TextureView(mContext);
		// Reuses the params object just set on this view, so the texture has the same size and
		// centring.
		textureView.setLayoutParams(getLayoutParams());
		textureView.setSurfaceTextureListener(textureListener);

		addView(textureView);
	}

	/**
	 * Returns its argument so the caller can use the stored texture in the same expression.
	 */
	public static SurfaceTexture setSurfaceTexture(VideoPlayerView view, SurfaceTexture texture)
	{
		view.surfaceTexture = texture;
		return texture;
	}

	public static PlaybackController getProgressTimer(VideoPlayerView view)
	{
		return view.progressTimer;
	}

	public static void preparePlayer(VideoPlayerView view)
	{
		view.prepareMediaPlayer();
	}

	public static PlayerListener getListener(VideoPlayerView view)
	{
		return view.listener;
	}

	public void resizeToVideo()
	{
		if(null != mediaPlayer && null != textureView)
		{
			// Until the video size is known, MediaPlayer reports 0 for width and height, so call
			// this after onPrepared.
			Point point = ColorUtils.scaleSize(config.width, config.height, mediaPlayer.getVideoWidth(), mediaPlayer.getVideoHeight());
			setLayoutParams(new FrameLayout.LayoutParams(point.x, point.y, Gravity.CENTER));
			textureView.setLayoutParams(getLayoutParams());
		}
	}

	public final void prepareMediaPlayer()
	{
		// Does nothing until the texture view has a surface, so preparation must be retried once
		// it becomes available.
		if((null != textureView) && textureView.isAvailable())
		{
			textureView.setVisibility(View.VISIBLE);

			FileInputStream fileInputStream = null;
			Surface surface = null;
			try
			{
				surface = new Surface(surfaceTexture);

				// The first call creates the player and registers this view for all four
				// callbacks; later calls only reset it, so the listeners are set once.
				if(null == mediaPlayer)
				{
					mediaPlayer = new MediaPlayer();
					mediaPlayer.setOnPreparedListener(this);
					mediaPlayer.setOnCompletionListener(this);
					mediaPlayer.setOnSeekCompleteListener(this);
					mediaPlayer.setOnErrorListener(this);
					mediaPlayer.setScreenOnWhilePlaying(true);
				}
				else
				{
					mediaPlayer.reset();
				}

				// Native ad types are always muted, and the stored flag becomes false so later
				// calls keep the mute.
				if(AdRequest2.AdType.NATIVE_AD == config.adType || AdRequest2.AdType.NATIVE_AD_FLEX == config.adType)
				{
					isVolumeEnabled = false;
					setVolumeEnabled(isVolumeEnabled);
				}
				else
				{
					setVolumeEnabled(isVolumeEnabled);
				}

				// A non-blank slotId is parsed as a URI source; otherwise the descriptor of
				// config.cacheFile is used.
				if(ColorUtils.isNotBlank(config.slotId))
				{
					mediaPlayer.setDataSource(mContext, Uri.parse(config.slotId));
				}
				else
				{
					mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
					fileInputStream = new FileInputStream(config.cacheFile);
					mediaPlayer.setDataSource(fileInputStream.getFD());
				}

				mediaPlayer.setSurface(surface);
				// Returns at once; the work continues in onPrepared or onError.
				mediaPlayer.prepareAsync();
			}
			catch(Exception e)
			{
				// Any failure while setting up is reported as MOVIE_PLAYER_ERROR on the listener's
				// adView; with no listener it is dropped.
				if(null != listener)
				{
					NativeAdView.reportErrorStatic(((CompletionListener) listener).owner,
							NativeAdView.ErrorType.MOVIE_PLAYER_ERROR, null);
				}
			}
			finally
			{
				// Runs on every path; on the URI branch fileInputStream is still null here.
				ColorUtils.closeStream(fileInputStream);
				// The player keeps its own reference to the surface once set.
				if(null != surface)
				{
					surface.release();
				}
			}
		}
	}

	public final void releaseMediaPlayer()
	{
		if(null != mediaPlayer)
		{
			mediaPlayer.reset();
			mediaPlayer.release();
			// Clearing the field makes isPlaying false and makes the next prepare build a new
			// player.
			mediaPlayer = null;
		}
	}

	@Override
	public void onCompletion(MediaPlayer mediaPlayer)
	{
		if(null != listener)
		{
			((CompletionListener) listener).onComplete();
		}
	}

	@Override
	public boolean onError(MediaPlayer player, int what, int extra)
	{
		if(what != MediaPlayer.MEDIA_ERROR_UNKNOWN && what != MediaPlayer.MEDIA_ERROR_SERVER_DIED)
		{
			String msg = "Unknown media error : " + what;
		}

		if(null != listener)
		{
			NativeAdView.reportErrorStatic(((CompletionListener) listener).owner,
					NativeAdView.ErrorType.MOVIE_PLAYER_ERROR, null);
		}

		// Returning true tells MediaPlayer the error is handled, so onCompletion is not called for
		// it.
		return true;
	}

	@Override
	public void onPrepared(MediaPlayer mediaPlayer)
	{
		if(null != listener)
		{
			CompletionListener playerListener = (CompletionListener) listener;
			if(NativeAdView.getPlaybackListener(playerListener.owner) != null)
			{
				NativeAdView.getPlaybackListener(playerListener.owner).onPlaybackStarted();
			}

			NativeAdView.setPlaybackFlag(playerListener.owner, true);
		}

		// The duration in milliseconds is stored in the timer's currentMillis.
		progressTimer.currentMillis = this.mediaPlayer.getDuration();

		int position = seekPosition;
		seekTo(position);
	}

	@Override
	public void onSeekComplete(MediaPlayer mediaPlayer)
	{
		if(null != listener)
		{
			CompletionListener playerListener = (CompletionListener) listener;
			// handleSeekDone is called only when the ad view is not seekable or is buffering.
			if(!NativeAdView.isSeekable(playerListener.owner) || NativeAdView.isBuffering(playerListener.owner))
			{
				NativeAdView.handleSeekDone(playerListener.owner);
			}
		}
	}

	public boolean pause()
	{
		// Returns true only when a playing player was paused; otherwise nothing changes.
		if(isPlaying())
		{
			mediaPlayer.pause();
			if(null != progressTimer)
			{
				progressTimer.stop();
			}

			return true;
		}

		return false;
	}

	public boolean isPlaying()
	{
		return ((null != mediaPlayer) && mediaPlayer.isPlaying());
	}

	public void play()
	{
		// The view becomes visible even when there is no player.
		setVisibility(View.VISIBLE);

		if(null != mediaPlayer && !mediaPlayer.isPlaying())
		{
			mediaPlayer.start();

			if(null != progressTimer)
			{
				// The position updater first runs 300 ms after start.
				ColorUtils.postDelayedSafe(mainHandler, progressUpdater, 300L);
				progressTimer.start();
			}

			seekPending = false;
		}
	}

	/**
	 * Static form of releaseMediaPlayer, with the same reset, release and clear.
	 */
	public static void releasePlayer(VideoPlayerView view)
	{
		if(null != view.mediaPlayer)
		{
			view.mediaPlayer.reset();
			view.mediaPlayer.release();
			view.mediaPlayer = null;
		}
	}

	public void setVolumeEnabled(boolean enabled)
	{
		// With no player, neither the flag nor the volume changes.
		if(null != mediaPlayer)
		{
			isVolumeEnabled = enabled;
			if(isVolumeEnabled)
			{
				mediaPlayer.setVolume(0.5f, 0.5f);
			}
			else
			{
				mediaPlayer.setVolume(0f, 0f);
			}
		}
	}

	public final void seekTo(int position)
	{
		if(null != mediaPlayer)
		{
			// No-op without a player.
			mediaPlayer.seekTo(position);
			seekPending = false;
		}
	}
}
