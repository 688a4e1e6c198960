package net.nend.android.internal;

import static net.dalterel.pstemp.Screens.idleUntil;
import static net.dalterel.pstemp.Screens.startTitleAgain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.ViewGroup;

import net.dalterel.pstemp.contents.TitleActivity;
import net.nend.android.NendAdView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;
import java.util.concurrent.Future;

import stubserver.StubWebServer;

/** nend's banner internals on the started app: request, response, web view, refresh, error. */
@RunWith(RobolectricTestRunner.class)
public class NendBannerTest {
    private StubWebServer server;

    @Before
    public void start() throws Exception {
        server = StubWebServer.start();
    }

    @After
    public void stop() {
        server.stop();
    }

    private static NendAdView banner(int spotId) throws Exception {
        TitleActivity title = startTitleAgain();
        NendAdView banner = new NendAdView(title, spotId, "c5cb8bc474345961c6e7a9778c947957ed8e1e4f");
        ((ViewGroup) title.findViewById(android.R.id.content)).addView(banner);
        banner.loadAd();
        return banner;
    }

    @Test
    public void theBannerShowsTheAdsPageAndReloadsAfterItsInterval() throws Exception {
        NendAdView banner = banner(3174);
        // the refresh is queued when the ad arrives (its web view is made): that time, by the app's
        // clock, without moving the clock while waiting
        for (int i = 0; i < 400 && banner.webView == null; i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }
        long arrived = SystemClock.uptimeMillis();
        Future<AdResponse> first = banner.presenter.pendingRequest;
        idleUntil(() -> shadowOf(banner.webView).getLastLoadDataWithBaseURL() != null);
        ShadowWebView.LoadDataWithBaseURL page = shadowOf(banner.webView).getLastLoadDataWithBaseURL();
        assertEquals("https://nend-ad.example/page/3174.html", page.baseUrl);
        assertTrue(page.data.contains("広告"));
        assertEquals(45, banner.presenter.getRefreshInterval());
        assertEquals(null, banner.error);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(arrived + 44000 - SystemClock.uptimeMillis()));
        assertEquals(first, banner.presenter.pendingRequest);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNotSame("reloaded after 45 s", first, banner.presenter.pendingRequest);
    }

    @Test
    public void aSpotWithoutAnAdFailsTheRequest() throws Exception {
        NendAdView banner = banner(9999);
        idleUntil(() -> banner.error != null);
        assertEquals(NendAdView.NendError.FAILED_AD_REQUEST, banner.error);
        assertEquals(null, banner.webView);
    }
}
