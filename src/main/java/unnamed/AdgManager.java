/*
 * Creates ADG ad views per location id, tracks them in adsById, starts all tracked views, and
 * places one into a layout inside a BannerAdContainer scaled to the container's width.
 * createAndTrack marks ids as big banners, which showAd gives a 300 by 250 base size before
 * scaling. The title color comes from the main_color resource.
 */
package unnamed;

import android.app.Activity;
import android.os.Build;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.ColorInt;
import androidx.core.content.res.ResourcesCompat;

import com.lastprojects111.bstest.R;
import com.socdm.d.adgeneration.ADG;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import net.dalterel.pstemp.activities.base.BaseActivity;
import net.dalterel.pstemp.framework.main.ads.BannerAdContainer;

public class AdgManager {
    /**
     * Static, so every instance and every created ad shares it; createAd passes it as the test
     * mode flag.
     */
    public static boolean initialized;
    public HashMap<String, ADG> adsById = new HashMap<>();
    public HashMap<String, ADG> adsByTag = new HashMap<>();
    /**
     * Ids made through createAndTrack; showAd checks this list to pick the 300 by 250 base size.
     */
    public ArrayList<String> createdIds = new ArrayList<>();
    public ArrayList<String> startedIds  = new ArrayList<>();
    public Activity activity;
    @ColorInt
    public int titleColor;

    public AdgManager(Activity activity) {
        this.activity = activity;
        this.titleColor = ResourcesCompat.getColor(activity.getResources(), R.color.main_color, null);
    }

    // Scales the ad to the container's width in dp and resizes the parent to match.
    public final void setLayoutParamsToLayout(BannerAdContainer wrapperView, ADG adView, String zoneId) {
       // Example: width 1080 px at density 3 gives downX 360 dp; with adWidth 300 the scale is
       // 1.2, and adHeight 250 gives downY 300.
       float scale = wrapperView.context.getResources().getDisplayMetrics().density;
       wrapperView.downX = (float)wrapperView.getWidth() / scale;
       wrapperView.scale = wrapperView.downX / (float)wrapperView.adWidth;
       wrapperView.downY = (float)wrapperView.adHeight * wrapperView.scale;
       // A width under 1 dp, as before layout, skips resizing, though the wrapper's downX, scale
       // and downY are already overwritten.
       if ((int)wrapperView.downX == 0) {
          return;
       }

       adView.setAdFrameSize(ADG.AdFrameSize.FREE.setSize((int)wrapperView.downX, (int)wrapperView.downY));
       adView.setAdScale(wrapperView.scale);

       Log.d(AdgManager.class.getSimpleName(), "ゾーン" + zoneId + "/リサイズ:w" + (int)wrapperView.downX + "/h" + (int)wrapperView.downY);
       ViewGroup parent = (ViewGroup)wrapperView.getParent();
       if (parent != null) {
          // Parent size is set back in pixels from the dp values, so it matches the scaled ad.
          parent.getLayoutParams().width = (int)BaseActivity.convertDp2Px((int)wrapperView.downX, this.activity);
          parent.getLayoutParams().height = (int)BaseActivity.convertDp2Px((int)wrapperView.downY, this.activity);
       }
    }

    public ADG createAndTrack (String zoneId) {
        startedIds.add(zoneId);
        ADG adView = this.createAd(zoneId);
        // Overrides the SP frame size that createAd set.
        adView.setAdFrameSize(ADG.AdFrameSize.RECT);
        this.createdIds.add(zoneId);

        return adView;
    }

    /**
     * Stops and forgets the banners made through createAndTrack, so that the next createAndTrack
     * makes them anew instead of piling up duplicates.
     */
    public void reset() {
        for (String id : startedIds) {
            ADG adView = adsById.remove(id);
            if (adView != null) {
                adView.stop();
            }
        }
        startedIds.clear();
        createdIds.clear();
    }

    public void startAll() {
        Iterator<Map.Entry<String, ADG>> iterator = this.adsById.entrySet().iterator();
        while(iterator.hasNext()) {
            Map.Entry<String, ADG> entry = iterator.next();
            ADG adView = entry.getValue();
            adView.start();
        }

        iterator = this.adsByTag.entrySet().iterator();

        while(iterator.hasNext()) {
            Map.Entry<String, ADG> entry = iterator.next();
            entry.getValue().start();
        }

    }

    public boolean isSdkSupported() {
        int sdkInt = Build.VERSION.SDK_INT;
        return true;
    }

    public ADG createAd(String adId) {
        ADG adView = new ADG(this.activity);
        adView.setLocationId(adId);
        adView.setAdListener(new AdgAdListener(this, adView));
        adView.setEnableTestMode(initialized);
        adView.setAdFrameSize(ADG.AdFrameSize.SP);
        // A repeated id replaces the earlier view in the map.
        this.adsById.put(adId, adView);
        return adView;
    }

    public final void showAd(ViewGroup adLayout, String adId) {
        ADG adView = this.adsById.get(adId);
        if (adView == null) {
            Log.d(AdgManager.class.getSimpleName(), "adg=null");
        } else {
            // Detaches a reused view by clearing its old parent entirely, which also removes any
            // siblings there.
            ViewGroup parent = (ViewGroup)adView.getParent();
            if (parent != null) {
                parent.removeAllViews();
            }

            BannerAdContainer wrapperView = new BannerAdContainer(this.activity);
            // Width MATCH_PARENT, height WRAP_CONTENT, centered, since 17 is Gravity.CENTER.
            wrapperView.setLayoutParams(new FrameLayout.LayoutParams(-1, -2, 17));
            if (this.createdIds.contains(adId)) {
                wrapperView.adWidth = 300;
                wrapperView.adHeight = 250;
                Log.d(AdgManager.class.getSimpleName(), "ビッグバナーのベースサイズに変更");
            }

            adLayout.addView(wrapperView);
            // Sizing runs after the wrapper is added to adLayout but before the ad is added to the
            // wrapper.
            this.setLayoutParamsToLayout(wrapperView, adView, adId);
            wrapperView.addView(adView);
        }
    }

}
