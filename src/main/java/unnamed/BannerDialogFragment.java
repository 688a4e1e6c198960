/*
 * Shows a 300x250 ad-manager banner inside a web-dialog fragment. loadBannerAd builds one shared
 * PublisherAdView from an activity and starts its request. addContent reuses that view unless it
 * is missing or belongs to another context, moves it into the given container and hides the
 * progress bar. onAttach stores the context that addContent compares against.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.lastprojects111.bstest.R;

public class BannerDialogFragment extends WebDialogFragment {
    public Context context;
    /**
     * Static, so every fragment instance shares one banner view and the ad it loaded.
     */
    public static PublisherAdView adView;

    public static void showAdError(BannerDialogFragment fragment, int statusCode, String url) {
        WebDialogFragment.putWebViewArgs(fragment, statusCode, url, 0.8333333F);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    public static void loadBannerAd(Activity activity) {
        String adUnitId = activity.getString(R.string.adx_unit_id_dialog_banner_300_250_1);
        adView = new PublisherAdView(activity);
        adView.setAdSizes(AdSize.MEDIUM_RECTANGLE);
        adView.setAdUnitId(adUnitId);
        PublisherAdRequest adRequest = new PublisherAdRequest.Builder()
                .build();
        adView.loadAd(adRequest);
    }

    @Override
    public void addContent(ViewGroup container) {
        // A view created for a different activity is rebuilt; the cast requires the attached
        // context to be an Activity.
        if (adView == null || adView.getContext() != context) {
            loadBannerAd((Activity) context);
        }
        // A view may have only one parent, so it is detached from any earlier dialog before
        // addView.
        ViewUtils.removeFromParent(adView);
        container.addView(adView);
        hideProgressBar();
    }
}
