package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import net.dalterel.pstemp.activities.base.BaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;

import stubserver.StubWebServer;

@RunWith(RobolectricTestRunner.class)
public class AppInfoFetchTest {

    @Test
    public void adSettingsComeFromTheAppInfoServerThroughTheAppsHttpTask() throws Exception {
        StubWebServer server = StubWebServer.start();
        try {
            BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).get();
            AppInfoLoader appInfo = new AppInfoLoader(activity);
            HashMap<String, HashMap<String, String>> found = new HashMap<>();
            appInfo.adsListener = new AppInfoLoader.AdsListener() {
                @Override
                public void onVideoAdsFound(HashMap<String, HashMap<String, String>> adsMap) {
                    found.putAll(adsMap);
                }

                @Override
                public void onVideoAdsNotFound() {
                }

                @Override
                public void onBannerAdsFound(HashMap<String, String> adsMap) {
                    found.put("banners", adsMap);
                }

                @Override
                public void onBannerAdsNotFound() {
                }
            };
            HashMap<String, String> params = new HashMap<>();
            params.put("packageName", activity.getPackageName());
            // as TitleBaseActivity.loadAppinfo does
            appInfo.appInfoRequest = new GameSettings(appInfo.requestCallback, "https://diagnosis.example/external/appinfo", 1);
            appInfo.appInfoRequest.buildQuery(params);
            appInfo.appInfoRequest.execute();
            for (int i = 0; i < 100 && !found.containsKey("banners"); i++) {
                Thread.sleep(50);
                ShadowLooper.idleMainLooper();
            }

            assertNotNull(found.get("banners"));
            assertEquals("adgene", found.get("banners").get("banner_home_320_50_top"));
            assertEquals("lorlevik", found.get("video_title_bonus").get("sub"));
        } finally {
            server.stop();
        }
    }
}
