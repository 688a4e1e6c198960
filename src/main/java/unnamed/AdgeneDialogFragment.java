/*
 * Shows an ADG banner inside a dialog, under a themed message header. The ADG view is kept in the
 * objects map ("adg") of a helper fragment tagged "adgFragment" and reused when present; otherwise
 * it is created from resources. addContent detaches the view from any earlier parent and attaches
 * it here. The two layout callbacks compute contentHeight, resize the placeholder views and pass
 * the size in dp to the ad. The listener hides the progress bar and restarts loading after most
 * failures. The Context saved in onAttach is used for creating and sizing the ad, so attach must
 * come first.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.lastprojects111.bstest.R;
import com.socdm.d.adgeneration.ADG;
import com.socdm.d.adgeneration.ADGConsts;
import com.socdm.d.adgeneration.ADGListener;

/**
 * ADGENERATIONのバナーをダイアログ内に表示するもの
 */
public class AdgeneDialogFragment extends WebDialogFragment {

    /**
     * Null until addContent runs; onPause and both layout methods check for null before using it.
     */
    public ADG adView;
    public Context context;

    /**
     * Static accessor that lets the inner AdListener reach the current view.
     */
    public static ADG getAdView(AdgeneDialogFragment dialogFragment) {
        return dialogFragment.adView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for createAdView and the px-to-dp conversions; null before the fragment is
        // attached.
        this.context = context;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (adView != null) adView.pause();
    }

    public static void showAd(AdgeneDialogFragment fragment, int adIndex, String placementId) {
        // Passes 5f/6f as the ratio argument, along with the ad index and placement id, to the
        // shared web-view argument setup.
        putWebViewArgs(fragment, adIndex, placementId, 5f / 6f);
    }

    public static DialogState getAdFragment(FragmentManager fm) {
        // Find-or-create keyed by the fixed tag, so later calls on the same FragmentManager get
        // the same holder once the commit has run.
        DialogState adFragment = (DialogState) fm.findFragmentByTag("adgFragment");
        if (adFragment == null) {
            adFragment = new ResettableMaps();
            fm.beginTransaction().add(adFragment, "adgFragment").commit();
        }
        return adFragment;
    }

    public static ADG createAdView(Context context) {
        ADG adView = new ADG(context);
        // Test mode comes from a resource boolean, so it can vary between build resources without
        // a code change.
        adView.setEnableTestMode(context.getResources().getBoolean(R.bool.video_ads_test_mode));
        adView.setPreLoad(true);
        adView.setDuplicateParentStateEnabled(true);
        // 表示状態が変わったら再読み込みする
        adView.setReloadWithVisibilityChanged(true);
        // The banner location id is read from a string resource.
        adView.setLocationId(context.getString(R.string.adg_dialog_banner_300_250_1));
        return adView;
    }

    @Nullable
    @Override
    public View createMessageAreaView(LayoutInflater inflater, DialogAreas areas) {
        // タイトル部分は固定で
        ViewGroup topDialogUnit = (ViewGroup) inflater.inflate(R.layout.dialogunit_default_message, null);
        TextView messageView = (TextView) topDialogUnit.findViewById(R.id.tvMessage);
        // A missing "messageText" argument shows an empty header rather than failing.
        String message = getArguments().getString("messageText", "");
        messageView.setText(message);
        messageView.setTextColor(themeColor2);
        ViewUtils.setTextSize(getActivity(), messageView, 12.0F);
        ViewUtils.setBackgroundDrawable(topDialogUnit,
                ColorUtils.createRoundedBackground(getActivity(), cornerRadius, themeColor2, ColorUtils.withAlpha(themeColor2, 50)));
        // The top padding is twice the corner radius, which keeps the text clear of the rounded
        // top edge.
        ViewUtils.setPaddingDp(getActivity(), topDialogUnit, 0.0F, cornerRadius * 2, 0.0F, 0.0F);
        // Exposes the message view as the dialog's title view.
        areas.titleView = messageView;

        return topDialogUnit;
    }

    @Override
    public void addContent(ViewGroup viewGroup) {
        FragmentManager fm = getFragmentManager();
        // The ad stays null if there is no FragmentManager or the holder has no "adg" entry; the
        // next step then creates a fresh one.
        if (fm != null) adView = (ADG) getAdFragment(fm).objects.get("adg");
        if (adView == null) {
            adView = createAdView(context);
        } else {
            // A View can have only one parent; without this detach, addView would throw
            // IllegalStateException for a reused ad.
            ViewUtils.removeFromParent(adView);
        }
        adView.setAdListener(new AdListener());
        viewGroup.addView(adView);
        hideProgressBar();
    }

    public final void setAdSize(float adWidth, float adHeight) {
        // Sizes are cast to int, so fractions are dropped. The scale is relative to a 300 dp base,
        // e.g. 330 dp wide gives scale 1.1.
        adView.setAdFrameSize(ADG.AdFrameSize.FREE.setSize((int) adWidth, (int) adHeight));
        adView.setAdScale(adWidth / 300);
    }

    @Override
    public void applyLayoutSize(View topDialogUnit, final View bottomDialogUnit) {
        // The content area gets 40% of the top unit's height, e.g. 500 px gives 200 px.
        contentHeight = topDialogUnit.getHeight() * 0.4F;

        applyWebViewHeight();
        wrapInScrollView(contentHeight);

        ViewGroup webView = (ViewGroup) getHttpView();

        // A zero height leaves both placeholder views at their current size.
        if (webView != null && contentHeight != 0) {
            webView.findViewById(R.id.sizeDummy).setLayoutParams(
                    new FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, (int) contentHeight));
            webView.findViewById(R.id.httpContentArea).setLayoutParams(
                    new FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, (int) contentHeight));
        }

        if (adView != null) {
            // Both sizes are converted from px to dp before setAdSize, because the frame size and
            // scale work in dp.
            float adWidth = ViewUtils.pxToDp(context, bottomDialogUnit.getWidth());
            float adHeight = ViewUtils.pxToDp(context, contentHeight);
            setAdSize(adWidth, adHeight);
        }
    }

    @Override
    public void applyAspectLayout(View topDialogUnit, View bottomDialogUnit) {
        Bundle args = getArguments();
        float aspectRatio = args.getFloat("webViewAspectRatio", 0.0F);

        // Online with no ratio: 60% of the top unit's height. Online with a ratio: ratio × width,
        // e.g. 5/6 × 600 px = 500 px. Offline: a square as wide as the bottom unit.
        if (hasInternetConnection) {
            if (aspectRatio == 0) {
                contentHeight = topDialogUnit.getHeight() * 0.6F;
            } else {
                contentHeight = aspectRatio * bottomDialogUnit.getWidth();
            }
        } else
            contentHeight = bottomDialogUnit.getWidth() * 1f;

        applyWebViewHeight();
        ViewGroup webView = (ViewGroup) getHttpView();

        if (webView != null && contentHeight != 0) {
            webView.findViewById(R.id.sizeDummy).setLayoutParams(
                    new FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, (int) contentHeight));
            webView.findViewById(R.id.httpContentArea).setLayoutParams(
                    new FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, (int) contentHeight));
        }

        if (adView != null) {
            AppLog.log("AdgeneDialog: width=" + bottomDialogUnit.getWidth());
            float adWidth = ViewUtils.pxToDp(context, bottomDialogUnit.getWidth());
            float adHeight = ViewUtils.pxToDp(context, contentHeight);
            setAdSize(adWidth, adHeight);
        }
    }

    private class AdListener extends ADGListener {
        @Override
        public void onReceiveAd() {
            Log.d("ADGListener", "Received an ad.");
            hideProgressBar();
        }

        @Override
        public void onFailedToReceiveAd(ADGConsts.ADGErrorCode adgErrorCode) {
            Log.d("ADGListener", "Failed to receive an ad.");
            int ordinal = adgErrorCode.ordinal();
            // 一部のエラー以外は再読み込みする
            if (ordinal != 3 && ordinal != 4 && ordinal != 5 && getAdView(AdgeneDialogFragment.this) != null) {
                getAdView(AdgeneDialogFragment.this).start();
            }
            hideProgressBar();
        }

        @Override
        public void onClickAd() {
            Log.d("ADGListener", "Did click ad.");
        }
    }
}
