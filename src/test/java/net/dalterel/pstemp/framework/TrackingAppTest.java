package net.dalterel.pstemp.framework;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import androidx.core.content.res.ResourcesCompat;

import com.lastprojects111.bstest.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class TrackingAppTest {

    @Test
    public void startSetsThemeColourAndAdMapsFromResources() throws Exception {
        TrackingApp app = (TrackingApp) RuntimeEnvironment.getApplication();

        assertEquals(ResourcesCompat.getColor(app.getResources(), R.color.main_color, null), (int) app.getThemeColor());
        assertEquals("adgene", app.getBannerAdMap().get("banner_home_320_50_top"));
        assertEquals(app.getResources().getStringArray(R.array.banner_ad_names).length, app.getBannerAdMap().size());
        HashMap<String, String> bonus = app.getVideoAdMap().get("video_title_bonus");
        assertEquals("adx", bonus.get("main"));
        assertEquals("lorlevik", bonus.get("sub"));
        // video_play_last has a main and a sub string; a name without strings gets an empty map
        assertEquals(2, app.getVideoAdMap().get("video_play_last").size());
        assertArrayEquals(app.getResources().getStringArray(R.array.enabled_banner_list), app.getEnabledBannerList());
        assertTrue(app.getAssets().list("fonts").length > 0);
    }

    @Test
    public void adSettingsFromTheServerReplaceTheLocalOnes() {
        TrackingApp app = (TrackingApp) RuntimeEnvironment.getApplication();
        HashMap<String, String> fromServer = new HashMap<>();
        fromServer.put("banner_home_320_50_top", "five");

        app.setBannerAdMap(fromServer);

        assertSame(fromServer, app.getBannerAdMap());
    }
}
