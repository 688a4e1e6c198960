package jp.lorlevik.mediation;

import static net.dalterel.pstemp.Screens.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.veltanex.GlobalContext;
import com.veltanex.model.DownloadableAd;
import com.veltanex.sdk.VeltaNex;
import com.veltanex.sdk.VeltaNexAdActivity;

import net.dalterel.pstemp.contents.TitleActivity;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.SurfaceTexture;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubserver.StubWebServer;
import unnamed.AdErrorCode;
import unnamed.AdNetworkConfig;
import unnamed.AdNetworkEventListener;
import unnamed.Loader;
import unnamed.NativeAdView;
import unnamed.RewardedAdController;
import unnamed.RewardedVideoAdManager;
import unnamed.RewardedVideoAdNetwork;

/** The AdCorsa network of the rewarded-video mediation on the VeltaNex SDK, from the title screen. */
@RunWith(RobolectricTestRunner.class)
public class VeltaNexAdCorsaTest {
    private StubWebServer server;
    private TitleActivity activity;
    private final List<String> events = new ArrayList<>();
    private RewardedVideoAdManager manager;
    private RewardedAdController controller;

    @Before
    public void start() throws Exception {
        server = StubWebServer.start();
        activity = Robolectric.buildActivity(TitleActivity.class).setup().get();
        VeltaNex.collections.clear();
        GlobalContext.setContext(activity.getApplicationContext()); // VeltaNex keeps the first configuring test's
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Loads the AdCorsa network as the mediation's controller does once its configuration names
     * it, and waits for the answer.
     */
    private void load() throws Exception {
        Map<String, String> extras = new HashMap<>();
        extras.put("app_id", "app-1");
        extras.put("zone_id", "zone-1");
        extras.put(LorlevikRewardedVideoAdCorsa.KEY_ALL_ZONE_IDS_PROCESSED, "zone-1,zone-2");
        manager = RewardedVideoAdManager.getInstance("unit-1", "zone-1", activity);
        manager.listener = new RewardedVideoAdManager.RewardListener() {
            public void onFailedToLoad(String unit, String zone, AdErrorCode code) { events.add("failed " + code); }
            public void onLoaded(String unit, String zone) { events.add("loaded"); }
            public void onFailedToPlay(String unit, String zone, AdErrorCode code) { events.add("play failed " + code); }
            public void onStarted(String unit, String zone) { events.add("started"); }
            public void onOpened(String unit, String zone) { events.add("opened"); }
            public void onClosed(String unit, String zone) { events.add("closed"); }
            public void onShouldReward(String unit, String zone) { events.add("reward"); }
        };
        controller = manager.createAdLoader("unit-1", "zone-1", activity, manager.settings);
        manager.adLoader = controller;
        AdNetworkConfig config = new AdNetworkConfig("LorlevikRewardedVideoAdCorsa", 1, 1, null, null, null, null, extras);
        controller.adapters = Collections.singletonList(new AdNetworkEventListener(config, activity, false, false, controller, null));
        controller.currentIndex = 0;
        controller.loadAdapter(controller.adapters, 0);
        idleUntil(() -> !events.isEmpty());
    }

    @Test
    public void loadFetchesTheAdsAndDownloadsTheirMovieAndEndCard() throws Exception {
        load();
        assertEquals("[loaded]", events.toString());
        DownloadableAd ad = VeltaNex.collections.get("zone-1").getAds().get(0);
        assertEquals("vn-reward-1", ad.getAdId());
        assertEquals(2, ad.countdownRule.getSeconds());
        assertTrue(new File(ad.cachedMovie.getMoviePath()).length() > 0);
        assertTrue(ad.endCardFile.getPath().startsWith(activity.getCacheDir().getPath()));
        assertTrue(ad.endCardFile.length() > 0);
    }

    @Test
    public void showPlaysTheVideoWithItsButtonsThenTheEndCardAndReportsClickRewardAndClose() throws Exception {
        // The device's player and surface: a 30-s video (by the test clock), and the texture the view plays it on.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(30000, 0));
        load();
        events.clear();
        manager.show();
        VeltaNexAdActivity adScreen = Robolectric.buildActivity(VeltaNexAdActivity.class, shadowOf(activity.getApplication()).getNextStartedActivity()).setup().get();
        NativeAdView view = adScreen.adView;
        SurfaceTexture texture = new SurfaceTexture(0);
        ReflectionHelpers.setField(view.videoView.textureView, "mSurface", texture);
        view.videoView.textureListener.onSurfaceTextureAvailable(texture, 320, 480);
        idleUntil(() -> view.videoView.isPlaying());
        assertEquals("[started]", events.toString());
        assertEquals(View.INVISIBLE, view.skipButton.getVisibility());

        // The click button comes at its second, the skip button at the countdown rule's.
        idleUntil(() -> view.skipButton.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, view.clickableTextView.getVisibility());
        // The click opens the click address on the clickable card, pausing the video until it closes.
        List<String> beacons = new ArrayList<>();
        Loader.setListener(new Loader.Listener() {
            public void onFallbackUrl(String url, boolean sent) { beacons.add(url + " " + sent); }
            public void onRetry(String url, int count) { }
            public void onUrlFailed(String url) { }
        });
        view.clickableTextView.performClick();
        assertEquals(View.VISIBLE, view.clickableCardView.getVisibility());
        assertEquals("https://adreq-v1.example/click/vn-reward-1", shadowOf(view.clickableCardView.webView).getLastLoadedUrl());
        assertEquals(NativeAdView.State.PAUSE, view.state);
        view.clickableCardView.closeButton.performClick();
        assertEquals(View.INVISIBLE, view.clickableCardView.getVisibility());
        assertTrue(view.videoView.isPlaying());
        idleUntil(() -> !beacons.isEmpty());
        assertEquals("[https://adreq-v1.example/beacon/button true]", beacons.toString());

        idleUntil(() -> view.endCardView.getVisibility() == View.VISIBLE);
        assertEquals(NativeAdView.State.FINISH, view.state);
        view.endCardView.closeButton.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("[started, reward, closed]", events.toString());
        assertNull(view.getParent());
        assertTrue(adScreen.isFinishing());
    }

    @Test
    public void aMovieThePlayerCantOpenIsReportedAsAFailedPlay() throws Exception {
        // No media info: the device's player refuses the movie.
        load();
        events.clear();
        manager.show();
        VeltaNexAdActivity adScreen = Robolectric.buildActivity(VeltaNexAdActivity.class, shadowOf(activity.getApplication()).getNextStartedActivity()).setup().get();
        SurfaceTexture texture = new SurfaceTexture(0);
        ReflectionHelpers.setField(adScreen.adView.videoView.textureView, "mSurface", texture);
        adScreen.adView.videoView.textureListener.onSurfaceTextureAvailable(texture, 320, 480);
        idleUntil(() -> events.size() > 1);
        assertEquals("[started, play failed VIDEO_PLAY_FAILED]", events.toString());
    }

    @Test
    public void loadWithoutTheAdServerFailsWithANetworkError() throws Exception {
        server.stop();
        load();
        assertEquals("[failed NO_ADS]", events.toString());
        assertNull(VeltaNex.collections.get("zone-1"));
        assertEquals(RewardedVideoAdNetwork.AdNetworkStatus.NOT_DISPLAYABLE, controller.adapters.get(0).adapter.loadStatus());
    }
}
