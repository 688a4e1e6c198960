/*
 * Relays mediation adapter callbacks to an ADG ad view. Each receive event sends a type message to
 * the view, clears its pending schedule id, may fire a deferred impression beacon, and then
 * notifies the app's listener. The two onReceiveAd overloads differ: the plain one forwards
 * through InADGListener, while the object overload resets that listener's b state and calls its
 * app listener directly. Failure and rotation are handed to static ADG helpers.
 */
package unnamed;

import com.socdm.d.adgeneration.ADG;
import com.socdm.d.adgeneration.ADGListener;
import com.socdm.d.adgeneration.InADGListener;
import com.socdm.d.adgeneration.mediation.ADGNativeInterfaceListener;
import com.socdm.d.adgeneration.observer.ADGMessage;
import com.socdm.d.adgeneration.utils.BeaconUtils;

public class AdViewListener extends ADGNativeInterfaceListener {
    public ADG adView;

    @Override
    public void onFailedToReceiveAd() {
        ADG.z(this.adView);
    }

    @Override
    public void onClickAd() {
        ADG.i(this.adView).onClickAd();
    }

    @Override
    public void onReceiveAd() {
        // An origin-interstitial type is reported only when the view's mediation info exists and
        // says so; otherwise the normal ADG view type is sent.
        if (ADG.o(this.adView) == null || !ADG.o(this.adView).isOriginInterstitial()) {
            this.adView.sendMessage(new ADGMessage("AdViewType", "ADG"));
        } else {
            this.adView.sendMessage(new ADGMessage("ReceiveMediationType", "OriginInterstitial"));
        }
        ADG.g(this.adView).clearScheduleId();
        // For late impressions, the stored beacon is sent on receive and then replaced with an
        // empty value, so a later receive does not send the same beacon again.
        if (!(ADG.o(this.adView) == null || !ADG.o(this.adView).isLateImp())) {
            BeaconUtils.callBeacon(ADG.f(this.adView).getBeacon());
            ADG.f(this.adView).setBeacon("");
        }
        ADG.i(this.adView).onReceiveAd();
    }

    @Override
    public void onCloseInterstitial() {
        this.adView.sendMessage(new ADGMessage("FinishMediationType", "OriginInterstitial"));
    }

    @Override
    public void onReceiveAd(Object obj) {
        this.adView.sendMessage(new ADGMessage("AdViewType", "ADG"));
        ADG.g(this.adView).clearScheduleId();
        InADGListener i = ADG.i(this.adView);
        // The b state is reset before the app listener, which may be null, is notified.
        i.b.reset();
        ADGListener aDGListener = i.a;
        if (aDGListener != null) {
            aDGListener.onReceiveAd(obj);
        }
        // This is the same late-impression beacon step as in the plain receive, but it also
        // requires ADG.y to be true.
        if (!(ADG.o(this.adView) == null || !ADG.o(this.adView).isLateImp() || !ADG.y(this.adView))) {
            BeaconUtils.callBeacon(ADG.f(this.adView).getBeacon());
            ADG.f(this.adView).setBeacon("");
        }
    }

    @Override
    public void onReachRotateTime() {
        ADG.x(this.adView);
    }

    @Override
    public void onReadyMediation(Object obj) {
        InADGListener i = ADG.i(this.adView);
        i.b.reset();
        ADGListener aDGListener = i.a;
        if (aDGListener != null) {
            aDGListener.onReadyMediation(obj);
        }
    }

    public AdViewListener(ADG adView) {
        this.adView = adView;
    }
}
