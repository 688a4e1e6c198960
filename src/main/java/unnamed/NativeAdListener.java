/*
 * Renders each native ad received from ADG as a button-like row inflated from a layout and tinted
 * with holder.titleColor. The row replaces whatever the container held. A failed load retries
 * through adg.start() except for three error ordinals.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lastprojects111.bstest.R;
import com.socdm.d.adgeneration.ADG;
import com.socdm.d.adgeneration.ADGConsts;
import com.socdm.d.adgeneration.ADGListener;
import com.socdm.d.adgeneration.nativead.ADGInformationIconView;
import com.socdm.d.adgeneration.nativead.ADGNativeAd;

public class NativeAdListener extends ADGListener {

    public final AdgManager holder;
    public final ADG adg;
    public final ViewGroup container;

    public NativeAdListener(AdgManager holder, ADG adg, ViewGroup container) {
        this.holder = holder;
        this.adg = adg;
        this.container = container;
    }

    @Override
    public void onReceiveAd(Object ad) {
        Log.d("ADGListener", "Received a native ad.");
        ADGNativeAd nativeAd = null;
        ViewGroup inflatedView = null;
        if(ad instanceof ADGNativeAd) {
            nativeAd = (ADGNativeAd) ad;
            inflatedView = (ViewGroup) holder.activity.getLayoutInflater().inflate(
                    R.layout._section_btn_native_ad, null
            );
            // The normal state is transparent. The pressed state is the title color at alpha 25.
            ColorDrawable color = ColorUtils.createPressedColorDrawable(
                    Color.TRANSPARENT,
                    ColorUtils.withAlpha(holder.titleColor, 25)
            );
            ViewUtils.setBackgroundDrawable(inflatedView, color);

            TextView headingField = inflatedView.findViewById(R.id.tvDefaultBtn);
            headingField.setTextColor(holder.titleColor);
            // The title is optional. Without it, the layout's default text stays.
            if(nativeAd.getTitle() != null) {
                headingField.setText(nativeAd.getTitle().getText());
            }

            TextView adLabel = inflatedView.findViewById(R.id.tvDefaultBtnIc);
            adLabel.setTextColor(holder.titleColor);

            ViewGroup adIconArea = inflatedView.findViewById(R.id.infoIconArea);
            // The information icon is built from the ad itself and placed in its own area of the
            // row.
            ADGInformationIconView infoView = new ADGInformationIconView(holder.activity, nativeAd);
            adIconArea.addView(infoView);
        }
        if(nativeAd != null) {
            // Clicks are registered on the whole inflated row, not just the title.
            nativeAd.setClickEvent(holder.activity, inflatedView, new ClickEventListener(this));
            // ADG removes this row itself when it reloads.
            adg.setAutomaticallyRemoveOnReload(inflatedView);
            // Clearing first keeps at most one ad row in the container.
            if(container.getChildCount() != 0) container.removeAllViews();
            container.addView(inflatedView);
        }

    }

    @Override
    public void onFailedToReceiveAd(ADGConsts.ADGErrorCode code) {
        Log.d("ADGListener", "Failed to receive an ad.");
        // Ordinals 3, 4 and 5 end here without retrying. Every other code restarts loading when
        // adg is present.
        switch (code.ordinal()) {
            case 3:
            case 4:
            case 5:
                break;
            default:
                if (adg != null) {
                    adg.start();
                }
        }
    }

    @Override
    public void onReceiveAd() {
        Log.d("ADGListener", "Received an ad.");
    }
}
