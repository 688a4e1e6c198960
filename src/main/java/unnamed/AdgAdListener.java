/*
 * Listener of the banners AdgManager creates: logs received ads and, when loading fails, starts
 * the view again unless the limit is exceeded, there is no connection or there is no ad.
 */
package unnamed;

import android.util.Log;

import com.socdm.d.adgeneration.ADG;
import com.socdm.d.adgeneration.ADGConsts;
import com.socdm.d.adgeneration.ADGListener;

public class AdgAdListener extends ADGListener {

    public final AdgManager holder;
    public final ADG adg;

    public AdgAdListener(AdgManager holder, ADG adg) {
        this.holder = holder;
        this.adg = adg;
    }

    @Override
    public void onReceiveAd() {
        Log.d("ADGListener", "Received an ad.");
    }

    @Override
    public void onFailedToReceiveAd(ADGConsts.ADGErrorCode code) {
        Log.d("ADGListener", "Failed to receive an ad.");
        switch (AdErrorCodeMap.$SwitchMap$com$socdm$d$adgeneration$ADGConsts$ADGErrorCode[code.ordinal()]) {
            case 1:
            case 2:
            case 3:
                break;
            default:
                if (adg != null) {
                    adg.start();
                }
        }
    }

    @Override
    public void onClickAd() {
        Log.d("ADGListener", "Did click ad.");
    }
}
