/*
 * Passes a native template click on to onClickAd of the object that ADG.i returns for the held
 * instance, and skips the click when that result is null.
 */
package unnamed;

import com.socdm.d.adgeneration.ADG;
import com.socdm.d.adgeneration.nativead.template.ADGNativeAdTemplateListener;

public class AdgNativeClickListener implements ADGNativeAdTemplateListener {

    public ADG adg;

    public AdgNativeClickListener(ADG adg) {
        this.adg = adg;
    }

    @Override
    public void onClickAd() {
        if(ADG.i(adg) != null) ADG.i(adg).onClickAd();
    }
}
