/*
 * Stand-in for the Ad Generation (ADG) SDK's inner listener, which no registry serves: wraps the
 * app's ADGListener (a) and counts failures in a row (b); past RETRY_LIMIT failures the app is told
 * EXCEED_LIMIT instead, so a listener that starts the view again on each failure stops. A received
 * ad resets the count. A failed mediation is retried through the callback while under the limit.
 */
package com.socdm.d.adgeneration;

public class InADGListener {
    public static final int RETRY_LIMIT = 3;

    public interface ListenerCallback {
        void invoke();
    }

    /** Failures in a row. */
    public static class FailureCount {
        public int count;

        public void reset() {
            count = 0;
        }
    }

    public ADGListener a;
    public final FailureCount b = new FailureCount();
    public final ListenerCallback retry;

    public InADGListener(ADGListener listener, ListenerCallback retry) {
        this.a = listener;
        this.retry = retry;
    }

    public void onReceiveAd() {
        b.reset();
        if (a != null) {
            a.onReceiveAd();
        }
    }

    public void onFailedToReceiveAd(ADGConsts.ADGErrorCode code) {
        if (++b.count > RETRY_LIMIT) {
            code = ADGConsts.ADGErrorCode.EXCEED_LIMIT;
        }
        if (a != null) {
            a.onFailedToReceiveAd(code);
        }
    }

    public void onFailedMediation() {
        if (++b.count > RETRY_LIMIT) {
            if (a != null) {
                a.onFailedToReceiveAd(ADGConsts.ADGErrorCode.EXCEED_LIMIT);
            }
        } else {
            retry.invoke();
        }
    }

    public void onClickAd() {
        if (a != null) {
            a.onClickAd();
        }
    }
}
