/*
 * One-shot layout listener that sets the width of the banner view's a from a's measured height
 * after layout, then unregisters itself so later layouts keep that width.
 */
package unnamed;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.socdm.d.adgeneration.nativead.template.ADGNativeAdTemplateBannerView;

public class AspectRatioLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener{
	
	public ADGNativeAdTemplateBannerView bannerView;
	
	public AspectRatioLayoutListener(ADGNativeAdTemplateBannerView bannerView) {
		super();
		this.bannerView = bannerView;
	}

	@Override
	public void onGlobalLayout() {
		// Keep a 16:9 width to height ratio
		int height = bannerView.a.getMeasuredHeight();
		ViewGroup.LayoutParams params = bannerView.a.getLayoutParams();
		// Integer math truncates: a height of 90 gives 160, and a height of 100 gives 177.
		params.width = (height * 16 / 9);
		bannerView.a.setLayoutParams(params);
		bannerView.a.getViewTreeObserver().removeOnGlobalLayoutListener(this);
	}

}
