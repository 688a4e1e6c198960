/*
 * Creates one web-view ad per unit of the owner's spot count, starts loading each with the owner's
 * state, and adds each to the spot's list. It then sets the spot's status to START.
 */
package unnamed;

import android.content.Context;

public final class SpotLoadRunnable implements Runnable {
    public final SpotHost owner;


    public SpotLoadRunnable(SpotHost owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {

        if (this.owner.spot.count > 0) {
            for (int i = 0; this.owner.spot.count > i; i++) {
                try {
                    new StringBuilder().append("spot id : ").append(this.owner.spot.id);
                    ColorUtils.log((Throwable) null);
                    // A RequestException for one ad is passed to the spot's error handler and the
                    // loop continues. The list can therefore end up with fewer ads than count.
                    AdBase adBase = new WebViewAd(this.owner.state, SdkCore.instance.context, this.owner.spot.errorHandler, true);
                    SpotParams state = this.owner.state;
                    Context context = SdkCore.instance.context;
                    adBase.startLoading(state);
                    this.owner.spot.adList.add(adBase);
                } catch (RequestException e) {
                    this.owner.spot.errorHandler.onError(e.code);
                }
            }
        }

        // The status is set to START even when count is zero or every load failed.
        synchronized (this) {
            this.owner.spot.setStatus(SpotStatus.START);
        }
    }
}
