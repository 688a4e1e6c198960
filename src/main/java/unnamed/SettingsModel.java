/*
 * Runs a fullscreen ad in a translucent dialog over an activity, swapping overlay views for the
 * playing screen and the end screen. resetOverlays builds the primary overlay from playingScreen.
 * switchLayoutMode builds a secondary overlay, closes or ends according to endScreen.
 * closeFullscreen runs once: it sets sound, dismisses the dialog, releases the ad view, restores
 * orientation and notifies the controller. New overlays set the activity orientation first and are
 * attached later through tasks posted to the main handler. Size changes go to both overlays' video
 * views.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class SettingsModel implements SizeListener
{
	@Nullable
	public VideoOverlayView primaryOverlay;

	@Nullable
	public VideoOverlayView secondaryOverlay;

	public final  FrameLayout rootView;
	public final Dialog dialog;
	public final ViewAttacher adContainer;

	public final Activity           activity;
	public final BaseAdView  adController;
	public final PlayerConfig       adConfig;
	public final SwipeDismissListener.TouchDownCallback overlayCallback;
	public final DeviceInfoProvider viewFactory;
	@Nullable
	public final ItemLayoutView.ItemClickListener adViewListener;
	public final DataSourceProvider     adDisplayListener;
	public final Handler                 mainHandler;
	public final VideoAdController         adEventListener;
	@Nullable
	public final HtmlBuilder.ClickCallback         adMediaListener;
	/**
	 * Copied from adController.isError() at construction; closeFullscreen uses it as the sound
	 * setting when closeSound has ordinal 3.
	 */
	public final boolean                 skippable;
	/**
	 * Saved before any overlay changes orientation, so closeFullscreen can restore it.
	 */
	public final int                     originalOrientation;
	public final int                     originalUiVisibility;
	public final AdResponse2.ButtonConfig adSpec;

	/**
	 * Set by the first closeFullscreen call; getAndSet makes every later call return at once, from
	 * any thread.
	 */
	public final AtomicBoolean dismissed = new AtomicBoolean(false);
	public int width;
	public int height;

	public SettingsModel(Context ctx, BaseAdView mc, VideoAdController s,
							PlayerConfig p, AdResponse2.ButtonConfig ms,
							ViewAttacher vc,
							@Nullable HtmlBuilder.ClickCallback cl,
							@Nullable ItemLayoutView.ItemClickListener al,
							DataSourceProvider d)
	{
		if(ctx instanceof Activity)
		{
			activity = (Activity) ctx;
		}
		else
		{
			// For a non-Activity context, reflection reads ActivityThread's mActivities map and
			// takes the first record whose paused field is false. With several unpaused records,
			// the map's iteration order decides which one.
			Activity a = null;
			try
			{
				Class<?> activityThreadClass = Class.forName("android.app.ActivityThread");
				Object activityThread        = activityThreadClass.getMethod("currentActivityThread").invoke(null);
				Field  activitiesField       = activityThreadClass.getDeclaredField("mActivities");
				activitiesField.setAccessible(true);

				Map<?, ?> activities = (Map<?, ?>) activitiesField.get(activityThread);
				for(Iterator<?> iterator = activities.values().iterator(); iterator.hasNext(); )
				{
					Object activityRecord = iterator.next();
					Class<?> activityRecordClass = activityRecord.getClass();

					Field pausedField = activityRecordClass.getDeclaredField("paused");
					pausedField.setAccessible(true);

					if(!pausedField.getBoolean(activityRecord))
					{
						Field activityField = activityRecordClass.getDeclaredField("activity");
						activityField.setAccessible(true);
						a = (Activity) activityField.get(activityRecord);
						break;
					}
				}
			}
			catch(Throwable e)
			{
				// Do nothing...
			}

			if(a == null)
			{
				throw new RuntimeException("Activity not found!");
			}

			activity = a;
		}

		adController = mc;
		adEventListener = s;
		adConfig = p;
		adSpec = ms;
		adContainer = vc;
		adMediaListener = cl;
		adViewListener = al;
		adDisplayListener = d;
		viewFactory = new DeviceInfoProvider(activity);

		dialog = new TransparentDialog(this, activity, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		// The dialog window is hardware accelerated, which TextureView-based video rendering
		// requires.
		dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);

		rootView = new FrameLayout(activity);
		rootView.setBackgroundColor(ColorUtils.parseColor(adSpec.backgroundColor));

		originalOrientation = activity.getRequestedOrientation();
		originalUiVisibility = activity.getWindow().getDecorView().getSystemUiVisibility();

		mainHandler = new Handler(Looper.getMainLooper());
		skippable = adController.isError();
		overlayCallback = new DisplayState(this);

		// PopupPositionUpdater first runs 200 ms after construction.
		mainHandler.postDelayed(new PopupPositionUpdater(this), 200);
	}

	public void closeFullscreen()
	{
		if(dismissed.getAndSet(true))
		{
			return;
		}

		if(null != primaryOverlay)
		{
			primaryOverlay.clearViews();
		}

		if(null != secondaryOverlay)
		{
			secondaryOverlay.clearViews();
		}

		// Ordinal 1 turns sound on, 2 turns it off, 3 uses skippable; any other ordinal leaves it
		// unchanged.
		switch(adSpec.closeSound.type.ordinal())
		{
		case 1:
			adEventListener.setSoundEnabled(true);
			break;

		case 2:
			adEventListener.setSoundEnabled(false);
			break;

		case 3:
			adEventListener.setSoundEnabled(skippable);
			break;

		default:
			break;
		}

		dialog.dismiss();
		// Read before release, so the close or exit event carries the position where playback
		// stopped.
		int position = adController.getCurrentPosition();
		adController.release();
		activity.setRequestedOrientation(originalOrientation);

		// Reward video closes through the controller with that position; other formats take the
		// exit-fullscreen path, which runs only when both the config and view references still
		// resolve.
		if(adConfig.handle == AdFormat2.VIDEO_REWARD)
		{
			adEventListener.close(position);
		}
		else
		{
			VideoAdController controller = adEventListener;
			BaseAdView adView = controller.adViewRef.get();
			if((PlayerConfig) controller.configRef.get() != null && adView != null)
			{
				controller.mainHandler.post(new ExitFullscreenTask(controller, adView));
				controller.fullScreenController = null;
				TrackingEvent event = controller.createEvent(PlayerEvent.EXIT_FULL_SCREEN, position);
				((EventTracker) controller.tracker).track(event);
				controller.notifyEvent(AdEvents.Type.AD_EVT_EXIT_FULLSCREEN, Integer.valueOf(position));
			}
		}
	}

	public boolean isAdShowing()
	{
		// Returns the controller's soundEnabled flag; MuteClickListener toggles sound based on it.
		return adEventListener.soundEnabled.get();
	}

	public void switchLayoutMode()
	{
		// Ordinals 0 and 3 clear the root and the primary overlay, then build a text overlay (0)
		// or a custom video overlay (3, only when customConfig exists). Ordinal 1 closes the
		// fullscreen and 2 ends the ad.
		switch(adSpec.endScreen.type.ordinal())
		{
			case 0:
			case 3:
				rootView.removeAllViews();

				if(null != primaryOverlay)
				{
					primaryOverlay.clearViews();
					primaryOverlay.removeAllViews();
					primaryOverlay = null;
				}

				if(null != secondaryOverlay)
				{
					secondaryOverlay.removeAllViews();
				}
				secondaryOverlay = null;

				switch(adSpec.endScreen.type.ordinal())
				{
					case 0:
						secondaryOverlay = new TextOverlayView(activity, adController,
								adConfig, this, adSpec.endScreen.textConfig,
								viewFactory, adContainer, adViewListener, overlayCallback, adDisplayListener);
					break;

					case 1:
						closeFullscreen();
					break;

					case 2:
						endAd();
					break;

					case 3:
						if(null != adSpec.endScreen.customConfig)
						{
							secondaryOverlay = new VideoOverlayView(activity, adController,
									adConfig, this, new VideoOverlayView.OverlayConfig(adSpec.endScreen.customConfig),
									viewFactory, adContainer, adMediaListener, adViewListener, overlayCallback, adDisplayListener);
						}
					break;

					default:
					break;
				}

				// The orientation is requested before the attach task is posted, so the overlay is
				// attached on a later main-loop pass.
				if(null != secondaryOverlay)
				{
					int orientation = secondaryOverlay.getScreenOrientation();
					activity.setRequestedOrientation(orientation);
					mainHandler.post(new ViewAttachTask2(this));
				}

			break;

			case 1:
				closeFullscreen();
				break;

			case 2:
				endAd();
				break;

			default:
				break;
		}
	}

	public void finishWithCallback(boolean skip)
	{
		// handleClick(false) always runs; ForegroundChecker is posted only when skip is true.
		adEventListener.handleClick(false);

		if(skip)
		{
			mainHandler.post(new ForegroundChecker(this));
		}
	}

	public void seekAdTo(int position)
	{
		VideoAdController controller = adEventListener;
		BaseAdView adView = controller.adViewRef.get();
		if((PlayerConfig) controller.configRef.get() != null && adView != null)
		{
			// The position is read before seeking, so the event records where the seek began; "st"
			// holds the target. Seeking from 5000 to 12000 tracks position 5000 with st "12000".
			int currentPosition = adView.getCurrentPosition();
			adView.seekTo(position);
			Map map = new HashMap<>();
			map.put("st", "" + position);
			TrackingEvent event = controller.createEvent(PlayerEvent.SEEK, currentPosition);
			event.params = map;
			((EventTracker) controller.tracker).track(event);
		}
	}

	public void endAd()
	{
		// Rebuilds the playing-screen overlay before rewinding the controller.
		resetOverlays();
		adEventListener.rewind();
	}

	public void resetOverlays()
	{
		rootView.removeAllViews();

		if(null != secondaryOverlay)
		{
			secondaryOverlay.clearViews();
			secondaryOverlay.removeAllViews();
			secondaryOverlay = null;
		}

		if(null != primaryOverlay)
		{
			primaryOverlay.removeAllViews();
		}
		primaryOverlay = null;

		VideoOverlayView.OverlayConfig overlayConfig = null;

		// Ordinal 0 builds a text config with adConfig.adContent; ordinal 1 builds a custom config
		// only when customConfig and adViewListener are both non-null. Any other ordinal returns
		// and leaves no primary overlay.
		switch(adSpec.playingScreen.type.ordinal())
		{
			case 0:
				overlayConfig = new VideoOverlayView.OverlayConfig(adSpec.playingScreen.textConfig, adConfig.request);
				break;

			case 1:
				if((null != adSpec.playingScreen.customConfig) && (null != adViewListener))
				{
					overlayConfig = new VideoOverlayView.OverlayConfig(adSpec.playingScreen.customConfig);
				}
			break;

			default:
				return;
		}

		primaryOverlay = new VideoOverlayView(activity, adController,
				adConfig, this, overlayConfig,
				viewFactory, adContainer, adMediaListener, adViewListener, overlayCallback, adDisplayListener);
		{
			int orientation = primaryOverlay.getScreenOrientation();
			activity.setRequestedOrientation(orientation);
			// Attachment is posted, as in switchLayoutMode, so it runs after the orientation
			// request.
			mainHandler.post(new ViewAttachTask(this));
		}
	}

	@Override
	public void onSizeChanged2(int width, int height)
	{
		// Overlays that are null are skipped, so a size change with no overlays does nothing.
		if(primaryOverlay != null)
		{
			primaryOverlay.videoView.onSizeChanged2(width, height);
		}

		if(secondaryOverlay != null)
		{
			secondaryOverlay.videoView.onSizeChanged2(width, height);
		}
	}

	public boolean hasSecondaryView()
	{
		return secondaryOverlay != null;
	}
}
