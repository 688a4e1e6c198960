/*
 * Waits for the container's first global layout, then requests a banner ad sized to the
 * container's measured width and height, notifies the owner and unregisters itself.
 */
package unnamed;

import android.app.Activity;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.lastprojects111.bstest.R;

public class BannerLayoutListener
	implements ViewTreeObserver.OnGlobalLayoutListener {

	// dependencies
	public final ViewGroup container;
	public final BannerOwner owner;

	public BannerLayoutListener(BannerOwner owner, ViewGroup container) {
		this.owner = owner;
		this.container = container;
	}

	@Override
	public void onGlobalLayout() {
		// Runs after layout, so getWidth and getHeight hold measured sizes; the owner's context
		// must be an Activity or the cast throws.
		AdLoader.loadAdWithSize(
				(Activity) BannerOwner.getContext(this.owner),
				BannerOwner.getContext(this.owner).getString(
						R.string.five_slot_id_banner_dialog_300_250
				),
				this.container,
				AdLoader.newOptions(),
				this.container.getWidth(),
				this.container.getHeight());
		this.owner.onBannerRequested();
		// remove the listener from the container's view tree observer
		this.container.getViewTreeObserver().removeOnGlobalLayoutListener(this);
	}
}
