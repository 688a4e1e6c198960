package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static net.dalterel.pstemp.Screens.find;
import static net.dalterel.pstemp.Screens.idleUntil;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lastprojects111.bstest.R;
import com.socdm.d.adgeneration.ADG;
import com.socdm.d.adgeneration.InADGListener;
import com.socdm.d.adgeneration.nativead.template.ADGNativeAdTemplateRectView;
import com.socdm.d.adgeneration.video.ADGPlayerAdListener;
import com.socdm.d.adgeneration.video.ADGPlayerAdManager;
import com.socdm.d.adgeneration.video.view.VideoView;

import net.dalterel.pstemp.contents.TitleActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.concurrent.TimeUnit;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubWebServer;

/** The adgeneration banners that AdgManager places on the title, on the stand-in ad server. */
@RunWith(RobolectricTestRunner.class)
public class AdgBannerTest {
    private StubWebServer server;
    private TitleActivity activity;

    @Before
    public void start() throws Exception {
        server = StubWebServer.start();
        activity = Robolectric.buildActivity(TitleActivity.class).setup().get();
        idleUntil(() -> activity.bannerAdSettingLoaded);
    }

    @After
    public void stop() {
        server.stop();
    }

    private ADG banner(int locationId) {
        return activity.getADGManager().adsById.get(activity.getString(locationId));
    }

    @Test
    public void topBannerShowsItsAdOnceThePageLoadsAndRefreshesAfterItsRotation() throws Exception {
        ADG adg = banner(R.string.adg_banner_320_50_1);
        idleUntil(() -> adg.webView != null);
        WebView page = adg.webView;
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("広告 ADG"));
        assertEquals(View.INVISIBLE, page.getVisibility());
        assertTrue(((View) adg.getParent()).getParent() == activity.findViewById(R.id.viewAdTop));

        // Robolectric's web view loads no page: the test plays the page's end of load.
        shadowOf(page).getWebViewClient().onPageFinished(page, ADG.AD_SERVER);
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, page.getVisibility());
        assertEquals(0, ADG.i(adg).b.count);

        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        idleUntil(() -> adg.webView != null && adg.webView != page);
        assertEquals("the old page is taken away", 1, adg.getChildCount());
    }

    @Test
    public void aFailedRequestIsRetriedUpToTheLimitWhileNoFillIsNot() throws Exception {
        AdgManager manager = activity.getADGManager();
        ADG missing = manager.createAd("adg missing");
        missing.start();
        idleUntil(() -> ADG.i(missing).b.count > InADGListener.RETRY_LIMIT);
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals("EXCEED_LIMIT ends the listener's restarts", InADGListener.RETRY_LIMIT + 1, ADG.i(missing).b.count);
        assertEquals(0, missing.getChildCount());

        ADG empty = manager.createAd("adg empty");
        empty.start();
        idleUntil(() -> ADG.i(empty).b.count > 0);
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals("NO_AD is not retried", 1, ADG.i(empty).b.count);
        assertEquals(0, empty.getChildCount());
    }

    @Test
    public void nativeAdsFillTheTitleRowAndTheRectTemplate() throws Exception {
        ViewGroup nativeArea = (ViewGroup) activity.findViewById(R.id.nativeAdArea);
        idleUntil(() -> find(nativeArea, "ADGの広告タイトル") != null);

        ADG rect = banner(R.string.adg_dialog_banner_300_250_1);
        idleUntil(() -> rect.getChildCount() > 0);
        ADGNativeAdTemplateRectView template = (ADGNativeAdTemplateRectView) rect.getChildAt(0);
        assertEquals("ADGのレクタングル広告", ((TextView) template.findViewById(com.socdm.d.adgeneration.R.id.adg_native_ad_template_rect_view_title)).getText());
        assertEquals("ADG", ((TextView) template.findViewById(com.socdm.d.adgeneration.R.id.adg_native_ad_template_rect_view_sponsored)).getText());
        assertEquals("見てみる", ((TextView) template.findViewById(com.socdm.d.adgeneration.R.id.adg_native_ad_template_rect_view_cta_text)).getText());
        ImageView media = (ImageView) ((ViewGroup) template.findViewById(com.socdm.d.adgeneration.R.id.adg_native_ad_template_rect_view_media_container)).getChildAt(0);
        idleUntil(() -> media.getDrawable() != null);

        template.findViewById(com.socdm.d.adgeneration.R.id.adg_native_ad_template_rect_view).performClick();
        assertTrue(ShadowLog.getLogsForTag("ADGListener").stream().anyMatch(log -> log.msg.equals("Did click ad.")));
    }

    @Test
    public void vastVideoIsCachedThenPlaysPausesWithTheActivityAndCompletes() throws Exception {
        List<String> events = new ArrayList<>();
        ADGPlayerAdManager manager = new ADGPlayerAdManager(activity);
        manager.setAdListener(new ADGPlayerAdListener() {
            @Override public void onReadyToPlayAd() { events.add("ready"); }
            @Override public void onStartVideo() { events.add("start"); }
            @Override public void onCompleteVideo() { events.add("complete"); }
        });
        manager.load("https://adg.example/vast/video1.xml");
        idleUntil(manager::isReady);
        // The host's media player plays what Robolectric is told the file holds.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(manager.ad.diskUrl), new ShadowMediaPlayer.MediaInfo(5000, 0));

        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        manager.show(container);
        idleUntil(() -> events.contains("start"));
        VideoView video = manager.adView.player.videoView;
        assertTrue(video.isPlaying());

        manager.lifecycle.onActivityPaused(activity);
        assertEquals(4, VideoView.e(video));
        video.start();
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        assertEquals(List.of("ready", "start", "complete"), events);
    }
}
