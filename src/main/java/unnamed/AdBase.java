/*
 * Abstract base that holds the shared state of one ad: its view, load state, size values, timing
 * dates, counters and extras. Subclasses supply loading, view creation and expiry. startLoading
 * resets the shown and enabled state, stamps the load time and then hands the load work to the
 * handler.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Handler;
import android.widget.RelativeLayout;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public abstract class AdBase
{
	/**
	 * Created with no Looper argument, so it posts to the looper of the thread that builds the
	 * object; that thread must have one.
	 */
	public final Handler handler = new Handler();

	public PlaybackTimer parent;
	public AdWebView adView;
	public AdViewState state = AdViewState.NONE;
	public PlaybackTimer adSize;
	public PlaybackTimer secondarySize;
	public PlaybackTimer tertiarySize;
	public Date loadDate;
	public Date lastShownDate;
	public Date expireDate;

	public Boolean enabled = false;
	public Boolean loaded = false;
	public int failCount = 0;

	public Map<String, String> extras = new HashMap<String, String>();
	public int retryCount = 0;

	public AdBase(PlaybackTimer _parent)
	{
		parent = _parent;
	}

	public abstract void load(SpotState orientation, PlaybackTimer adSize, Rect margin, boolean forAppliver, boolean forceWebView) throws RequestException;
	public abstract RelativeLayout createView(Activity activity);
	public abstract Date getExpireDate();

	public AdListener listener = null;

	public final void setState(AdViewState _state)
	{
		state = _state;
	}

	public abstract void onLoad();

	public final void startLoading(SpotState orientation)
	{
		setState(AdViewState.LODING);

		lastShownDate = null;
		enabled = false;
		loadDate = new Date();

		// The load runs later through the handler, not inside this call, so callers already see
		// LODING state and a fresh loadDate before any load work starts.
		handler.post(new LoadHtmlRunnable(this, orientation));
	}

	public AdLoader loader = null;

	public PlaybackTimer currentAd;
	public Renderer nextAd;
	public PlaybackOptions playbackOptions;
	public boolean interstitial;

	/**
	 * Null until startLoading has run at least once.
	 */
	public Date getUpdatedAt()
	{
		return loadDate;
	}
}
