/*
 * Wraps a TextureView and turns its SurfaceTexture lifecycle into a Surface handed to a single
 * SurfaceCallback. The lock guards the four mutable fields, and every callback is posted to the
 * main looper after the lock is dropped. A consumer calls setCallback and then ensureSurface; if
 * the texture isn't ready yet, pendingStart defers delivery until onSurfaceTextureAvailable.
 * releaseSurface and texture destruction hand the old Surface to a posted task.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.view.TextureView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class CacheDataSource implements TextureView.SurfaceTextureListener {

	@NonNull
	public final TextureView textureView;
	@Nullable
	public Surface surface;
	@Nullable
	public SurfaceTexture surfaceTexture;
	@Nullable
	public SurfaceCallback callback;
	@NonNull
	public final Handler mainHandler = new Handler(Looper.getMainLooper());
	public final Object lock = new Object();
	@NonNull
	public final DataSource logger;
	/**
	 * Set when ensureSurface finds no texture, and consumed by onSurfaceTextureAvailable, so the
	 * surface is announced only if someone asked for it.
	 */
	public boolean pendingStart = false;

	public CacheDataSource(@NonNull final Context context, @NonNull final DataSource errorLogger) {
		final String tag = CacheDataSource.class.getName() + System.identityHashCode(this);
		logger = errorLogger;
		textureView = new TextureView(context);
		textureView.setSurfaceTextureListener(this);
	}

	@NonNull
	public Result<Bitmap> takeScreenshot() {
		synchronized (lock) {
			try {
				// The bitmap matches the view's current size in RGB_565. A view not yet laid out
				// has width 0, so createBitmap throws and the generic exception branch reports the
				// failure.
				final Bitmap screenshot = Bitmap.createBitmap(textureView.getWidth(), textureView.getHeight(), Bitmap.Config.RGB_565);
				final Bitmap textureBitmap = textureView.getBitmap(screenshot);
				// getBitmap fills the supplied bitmap and returns null when the texture isn't
				// available.
				if (textureBitmap != null) {
					return Result.ofValue(textureBitmap);
				}
				return Result.failure(new DetailedError(ErrorCode.RESIZABLE_AD_VIDEO_VIEW_TAKE_SCREENSHOT_FAILED_SURFACE_UNAVAILABLE));
			} catch (OutOfMemoryError e) {
				return Result.failure(new DetailedError(ErrorCode.RESIZABLE_AD_VIDEO_VIEW_TAKE_SCREENSHOT_FAILED_OUT_OF_MEMORY, null, e));
			} catch (Exception e) {
				return Result.failure(new DetailedError(ErrorCode.RESIZABLE_AD_VIDEO_VIEW_TAKE_SCREENSHOT_FAILED_OTHER_EXCEPTION, null, e));
			}
		}
	}

	public void setCallback(@NonNull final SurfaceCallback callback) {
		synchronized (lock) {
			// Clearing the flag drops any request made before a callback existed, so ensureSurface
			// must be called after this to receive a surface.
			pendingStart = false;
			this.callback = callback;
		}
	}

	public void releaseSurface() {
		final Surface oldSurface;
		final SurfaceCallback callback;
		synchronized (lock) {
			if (surface == null) {
				return;
			}
			oldSurface = surface;
			surface = null;
			callback = this.callback;
		}
		// Posted outside the lock; the callback captured here is null if none was ever set.
		mainHandler.post(new SurfaceReleaser(this, callback, oldSurface));
	}

	public void ensureSurface() {
		final Surface availableSurface;
		final SurfaceCallback callback;
		synchronized (lock) {
			// An existing surface is announced again rather than recreated.
			if (surface != null) {
				pendingStart = false;
			} else if (surfaceTexture == null) {
				pendingStart = true;
				return;
			} else {
				pendingStart = false;
				surface = new Surface(surfaceTexture);
			}
			availableSurface = surface;
			callback = this.callback;
		}
		
		if (callback != null) {
			mainHandler.post(new SurfaceTask(this, callback, availableSurface));
		}
	}

	@Override
	public void onSurfaceTextureAvailable(final SurfaceTexture surfaceTexture, final int width, final int height) {
		try {

			final Surface availableSurface;
			final boolean startPending;
			final SurfaceCallback callback;
			synchronized (lock) {
				this.surfaceTexture = surfaceTexture;
				surface = new Surface(surfaceTexture);
				availableSurface = this.surface;
				// A texture that arrives without a request still creates the surface but announces
				// nothing; a later ensureSurface call delivers it.
				startPending = pendingStart;
				pendingStart = false;
				callback = this.callback;
			}
			if (callback != null && startPending) {
				mainHandler.post(new SurfaceRunnable(this, callback, availableSurface));
			}
		} catch (Throwable e) {
			logger.logException(e);
		}
	}

	@Override
	public void onSurfaceTextureSizeChanged(final SurfaceTexture surfaceTexture, final int i, final int i1) {
	}

	@Override
	public boolean onSurfaceTextureDestroyed(final SurfaceTexture surfaceTexture) {
		try {
			final Surface oldSurface;
			final SurfaceCallback callback;
			synchronized (lock) {
				// Events for a texture other than the current one are ignored, as is a texture
				// whose surface was already released.
				if (this.surfaceTexture != surfaceTexture) {
					return true;
				}
				this.surfaceTexture = null;
				if (surface == null) {
					return true;
				}
				oldSurface = surface;
				surface = null;
				callback = this.callback;
			}
			mainHandler.post(new SurfaceDestroyTask(this, callback, oldSurface));
		} catch (Throwable e) {
			logger.logException(e);
		}
		// Returning true tells TextureView it may release the SurfaceTexture itself.
		return true;
	}

	@Override
	public void onSurfaceTextureUpdated(final SurfaceTexture surfaceTexture) {
	}

	public interface SurfaceCallback {
		void onSurfaceAvailable(@NonNull final Surface surface);

		void onSurfaceReleased();

		void onSurfaceDestroyed();
	}
}
