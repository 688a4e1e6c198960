/*
 * Stand-in for the Lorlevik SDK's (jp.lorlevik.fluctsdk) banner view, which no registry serves.
 * There is no ad server behind it: a load of numeric group and unit ids (the form the SDK's ids
 * take) fills at once on the main thread with a plain ad, one coloured box of the banner's size
 * that says 広告, and a tap on it reports that the user left the app for the ad; other ids report a
 * bad request. Unloading empties the view and reports it.
 */
package jp.lorlevik.fluctsdk.banner;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import jp.lorlevik.fluctsdk.LorlevikAdRequestTargeting;

import unnamed.AdErrorCode;

public class LorlevikAdView extends FrameLayout {
    public interface Listener {
        void onLoaded();

        void onFailedToLoad(AdErrorCode errorCode);

        void onLeftApplication();

        void onUnloaded();
    }

    public final String groupId;
    public final String unitId;
    public final LorlevikAdSize size;
    public final Listener listener;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public LorlevikAdView(Context context, String groupId, String unitId, LorlevikAdSize size,
            LorlevikAdRequestTargeting targeting, Listener listener) {
        super(context);
        this.groupId = groupId;
        this.unitId = unitId;
        this.size = size;
        this.listener = listener;
    }

    public void loadAd() {
        handler.post(() -> {
            if (!groupId.matches("\\d+") || !unitId.matches("\\d+")) {
                listener.onFailedToLoad(AdErrorCode.BAD_REQUEST);
                return;
            }
            float density = getResources().getDisplayMetrics().density;
            TextView ad = new TextView(getContext());
            ad.setText("広告");
            ad.setGravity(Gravity.CENTER);
            ad.setTextColor(Color.WHITE);
            ad.setBackgroundColor(Color.rgb(0x2e, 0x7d, 0x32));
            addView(ad, new LayoutParams((int) (size.widthInDp * density), (int) (size.heightInDp * density)));
            setOnClickListener(v -> listener.onLeftApplication());
            listener.onLoaded();
        });
    }

    public void unloadAd() {
        removeAllViews();
        setOnClickListener(null);
        listener.onUnloaded();
    }
}
