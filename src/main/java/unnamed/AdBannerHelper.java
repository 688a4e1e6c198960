/*
 * Creates Google Mobile Ads publisher banner views, keeps them in a static map keyed by ad unit
 * id, and places them in a container scaled to the screen width. showAd reuses the map's view for
 * an id or calls createAd, which starts a load and stores the view. createAd also installs, once
 * per process, an activity-lifecycle callback that destroys and drops the views of each destroyed
 * activity. When the video_ads_test_mode resource is true, both paths swap the requested id for
 * defaultAdUnitId, so every size then shares a single map entry.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.lastprojects111.bstest.R;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class AdBannerHelper {

  /**
   * Null until the first createAd. Holds one view per ad unit id, so a later createAd for the same
   * id replaces the earlier entry.
   */
  public static HashMap<String, PublisherAdView> adViews;

  public static String defaultAdUnitId = "/6499/example/banner";

  /**
   * Static, so the lifecycle callback is added once, on the application of the first activity that
   * reaches createAd.
   */
  private static boolean lifecycleRegistered;

  private static void registerCleanup(Activity activity) {
    if (lifecycleRegistered) {
      return;
    }
    lifecycleRegistered = true;
    activity.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
      @Override public void onActivityCreated(Activity a, Bundle b) { }
      @Override public void onActivityStarted(Activity a) { }
      @Override public void onActivityResumed(Activity a) { }
      @Override public void onActivityPaused(Activity a) { }
      @Override public void onActivityStopped(Activity a) { }
      @Override public void onActivitySaveInstanceState(Activity a, Bundle b) { }

      @Override public void onActivityDestroyed(Activity a) {
        if (adViews == null) {
          return;
        }
        Iterator<Map.Entry<String, PublisherAdView>> it = adViews.entrySet().iterator();
        while (it.hasNext()) {
          PublisherAdView v = it.next().getValue();
          // Views are matched by the activity they were built with, because createAd passes that
          // activity as the view's context; removing through the iterator keeps the scan free of
          // ConcurrentModificationException.
          if (v.getContext() == a) {
            v.destroy();
            it.remove();
          }
        }
      }
    });
  }

  // 大きい長方形
  public static PublisherAdView createMediumRectangleAd(Activity activity, String adUnitId) {
    return createAd(activity, adUnitId, AdSize.MEDIUM_RECTANGLE);
  }

  // 小さい長方形
  public static PublisherAdView createBannerAd(Activity activity, String adUnitId) {
    return createAd(activity, adUnitId, AdSize.BANNER);
  }

  public static PublisherAdView createAd(Activity activity, String adUnitId, AdSize adSize) {
    // showAd makes the same swap before its map lookup, so the lookup and the stored key agree in
    // test mode.
    if (activity.getResources().getBoolean(R.bool.video_ads_test_mode)) {
      // If test mode, use google-recommend ad id.
      adUnitId = defaultAdUnitId;
    }
    // AdRequest.Builder: Builds an DFP adRequest.
    PublisherAdView adView = new PublisherAdView(activity);
    adView.setAdSizes(adSize);
    adView.setAdUnitId(adUnitId);
    PublisherAdRequest adRequest = new PublisherAdRequest.Builder().build();
    adView.loadAd(adRequest);

    // Lazily created here, so showAd must tolerate a null map before any ad exists.
    if (adViews == null) {
      adViews = new HashMap<>();
    }
    adViews.put(adUnitId, adView);
    registerCleanup(activity);
    return adView;
  }

  public static void showBannerAd(Activity activity, String adUnitId, ViewGroup viewForAd) {
    showAd(activity, adUnitId, AdSize.BANNER, viewForAd);
  }

  public static void showMediumRectangleAd(Activity activity, String adUnitId, ViewGroup viewForAd) {
    showAd(activity, adUnitId, AdSize.MEDIUM_RECTANGLE, viewForAd);
  }

  /**
   * 入力されたAdUnitIdに対応した広告をViewGroupに表示する.
   * すでにadUnitIdに対応したAdが取得済の場合はそれを利用し、未取得の場合はcreateAdする.
   */
  public static void showAd(Activity activity, String adUnitId, AdSize adSize, ViewGroup viewForAd) {
    if (activity.getResources().getBoolean(R.bool.video_ads_test_mode)) {
      adUnitId = defaultAdUnitId;
    }

    PublisherAdView adView;
    // A reused view keeps the size it was created with, even if adSize now differs.
    if (adViews != null && adViews.containsKey(adUnitId)) {
      adView = adViews.get(adUnitId);
    } else {
      // hasMap にインスタンスがないものはcreateAdする.
      adView = createAd(activity, adUnitId, adSize);
    }


    Display display = activity.getWindowManager().getDefaultDisplay();
    Point displaySize = new Point();
    display.getSize(displaySize);

    // For BANNER (320x50) the ratio is 0.15625, so a 1080 px wide display gives a 1080x168
    // container; MEDIUM_RECTANGLE (300x250) gives 1080x900.
    float aspectRatio = (float) adSize.getHeight() / adSize.getWidth();
    // AdSize の縦横比を保った width, heightを表示する.
    float showWidth = displaySize.x;
    // The container must already have layout params, since they are changed in place rather than
    // replaced.
    viewForAd.getLayoutParams().width = (int) showWidth;
    viewForAd.getLayoutParams().height = (int) (aspectRatio * showWidth);

    // ViewGroup に AdViewを登録
    viewForAd.removeAllViews();
    // Called before addView because a reused view may still sit in another container, and Android
    // rejects adding a child that already has a parent.
    ViewUtils.removeFromParent(adView);
    viewForAd.addView(adView);
  }
}
