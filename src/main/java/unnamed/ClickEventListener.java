/*
 * Click callback of the native ad row that NativeAdListener shows; reports the click the same way
 * NativeAdListener reports the ad's other events.
 */
package unnamed;

import android.util.Log;

import com.socdm.d.adgeneration.ADGListener;
import com.socdm.d.adgeneration.nativead.ADGNativeAdOnClickListener;

public class ClickEventListener extends ADGNativeAdOnClickListener {
    public final ADGListener owner;

    public ClickEventListener(ADGListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClickAd() {
        Log.d("ADGListener", "Clicked a native ad.");
    }
}
