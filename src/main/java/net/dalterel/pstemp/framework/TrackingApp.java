/*
 * Application object that, at startup, installs a default font interceptor and registers the
 * activity tracker read by the push notification service. It also loads the theme color, the ad
 * unit maps and the enabled ad lists from resources. The ad map setters let remotely supplied maps
 * replace the loaded ones unless the ad_setting_local_mode flag is true, in which case the maps
 * are always reloaded from resources.
 */
package net.dalterel.pstemp.framework;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import androidx.core.content.res.ResourcesCompat;
import androidx.multidex.MultiDex;

import com.lastprojects111.bstest.R;

import java.util.HashMap;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;

import unnamed.CurrentActivityTracker;

public class TrackingApp extends Application {

    /**
     * Registered for lifecycle callbacks in onCreate; NCMBFirebaseCustomService reads its resumed
     * count and current activity class to route notification taps.
     */
    public CurrentActivityTracker resultRouter = new CurrentActivityTracker();

    public CurrentActivityTracker getResultRouter() {
        return resultRouter;
    }

    public int themeColor;

    public HashMap<String, HashMap<String, String>> videoAdMap;

    public HashMap<String, String> bannerAdMap;

    public String[] enabledVideoList;

    public String[] enabledBannerList;

    public HashMap<String, String> getBannerAdMap() {
        return bannerAdMap;
    }

    /**
     * In local mode the argument is ignored and the map is rebuilt from resources. Otherwise it is
     * stored as given, and a null argument throws in toString while being logged.
     */
    public void setBannerAdMap(HashMap<String, String> adMap) {
        if (getResources().getBoolean(R.bool.ad_setting_local_mode)) {
            this.bannerAdMap = loadBannerAdMap();
        } else {
            Log.d(TrackingApp.class.getSimpleName(), "[TrakingApp] set bannerAdMap:" + adMap.toString());
            this.bannerAdMap = adMap;
        }
    }

    /**
     * Each name in banner_ad_names is looked up as a string resource of the same name. For
     * example, a name of "top" maps to the value of string resource "top". Names with no such
     * resource give id 0 and are left out.
     */
    public final HashMap<String,String> loadBannerAdMap() {
        String[] array = getResources().getStringArray(R.array.banner_ad_names);
        HashMap<String, String> adMap = new HashMap<String, String>();
        for (int i = 0, size = array.length; i < size; i++) {
            String name = array[i];
            int id = getResources().getIdentifier(name, "string", getPackageName());
            if (id != 0) {
                adMap.put(name, getString(id));
            }
        }
        return adMap;
    }

    public HashMap<String, HashMap<String, String>> getVideoAdMap() {
        return videoAdMap;
    }

    /**
     * Same local mode rule as setBannerAdMap, applied to the nested video reward map.
     */
    public void setVideoAdMap(HashMap<String, HashMap<String, String>> adMap) {
        if (getResources().getBoolean(R.bool.ad_setting_local_mode)) {
            this.videoAdMap = loadVideoRewardAdMap();
        } else {
            Log.d(TrackingApp.class.getSimpleName(), "[TrakingApp] set videoAdMap:" + adMap.toString());
            this.videoAdMap = adMap;
        }
    }


    /**
     * For each base name, the string resources base_main and base_sub fill the keys "main" and
     * "sub". For example, "reward" reads "reward_main" and "reward_sub". The base entry is added
     * even when neither exists, as an empty map.
     */
    public final HashMap<String, HashMap<String, String>> loadVideoRewardAdMap() {
        String[] array = getResources().getStringArray(R.array.video_reward_ad_names);
        HashMap<String, HashMap<String, String>> adMap = new HashMap<String, HashMap<String, String>>();
        String[] postfixes = new String[]{"main", "sub"};
        for (int i = 0, size = array.length; i < size; i++) {
            String base = array[i];
            HashMap<String, String> adMapItem = new HashMap<String, String>();
            for (int j = 0, j_len = postfixes.length; j < j_len; j++) {
                String postfix = postfixes[j];
                String name = base + "_" + postfix;
                int id= getResources().getIdentifier(name, "string", getPackageName());
                if (id != 0) {
                    adMapItem.put(postfix, getString(id));
                }
            }
            adMap.put(base, adMapItem);
        }
        return adMap;

    }

    public String[] getEnabledBannerList() {
        return enabledBannerList;
    }

    public String[] getEnabledVideoList() {
        return enabledVideoList;
    }

    /**
     * The int field is boxed on return, so the result is never null.
     */
    public Integer getThemeColor() { return themeColor; }

    @Override
    public void onCreate() {
        super.onCreate();

        // Sets a default font for inflated views; R.attr.fontPath lets a view name its own font
        // file instead.
        ViewPump.init(ViewPump.builder().addInterceptor(new CalligraphyInterceptor(new CalligraphyConfig
                .Builder()
                .setDefaultFontPath("fonts/GenShinGothic-Regular.ttf")
                .setFontAttrId(R.attr.fontPath)
                .build())).build());


        // Must be registered here so the tracker counts activities from the first one created.
        registerActivityLifecycleCallbacks(resultRouter);

        // Loaded once at startup from the main_color resource.
        themeColor = ResourcesCompat.getColor(getResources(),R.color.main_color,null);

        // Startup defaults from resources; the setters may replace the ad maps later.
        this.videoAdMap = loadVideoRewardAdMap();

        this.bannerAdMap = loadBannerAdMap();

        this.enabledVideoList = getResources().getStringArray(R.array.enabled_video_list);

        this.enabledBannerList = getResources().getStringArray(R.array.enabled_banner_list);
    }

    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install needs the base context, so it runs after super.attachBaseContext.
        MultiDex.install(this);
    }
}
