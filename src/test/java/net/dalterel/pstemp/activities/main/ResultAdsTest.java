package net.dalterel.pstemp.activities.main;

import static net.dalterel.pstemp.Screens.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.lastprojects111.bstest.R;

import net.dalterel.pstemp.activities.deprecated.OldTitleActivity;
import net.dalterel.pstemp.activities.deprecated.PlayActivity;

import jp.co.geniee.gnadsdk.banner.GNAdWebActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import stubserver.StubWebServer;
import unnamed.AdBase;
import unnamed.AdErrorCode2;
import unnamed.AdView2;
import unnamed.AdViewState;
import unnamed.BannerSwitcher;
import unnamed.BannerWebView;
import unnamed.ImobileAdsManager;
import unnamed.SpotState;
import unnamed.SpotStatus;
import unnamed.SpotStatusTimerTask;
import unnamed.WebViewAd;

/** The result screen's ads as the config picks them: i-mobile's big banner and cut-in, Geniee's bottom banner. */
@RunWith(RobolectricTestRunner.class)
public class ResultAdsTest {
    private StubWebServer server;
    private ActivityController<ResultActivity> controller;

    @Before
    public void start() throws Exception {
        server = StubWebServer.start();
    }

    @After
    public void stop() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        ImobileAdsManager.destroy();
        server.stop();
    }

    /** The result screen as the old quiz opens it after its last answer. */
    private ResultActivity result() {
        OldTitleActivity title = Robolectric.buildActivity(OldTitleActivity.class).setup().get();
        title.startBtn.performClick();
        PlayActivity play = Robolectric.buildActivity(PlayActivity.class, shadowOf(title).getNextStartedActivity()).setup().get();
        for (int q = 0; q < play.contentsLoader.questionCount; q++) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MINUTES);
            play.buttonAnimator.buttons.get(0).performClick();
        }
        controller = Robolectric.buildActivity(ResultActivity.class, shadowOf(play).getNextStartedActivity()).setup();
        return controller.get();
    }

    /** Plays the browser's part: the ad view's page has finished loading. */
    private static void pageFinished(WebView view, String url) {
        shadowOf(view).getWebViewClient().onPageFinished(view, url);
        ShadowLooper.idleMainLooper();
    }

    private static SpotState spot(String id) {
        return ImobileAdsManager.instance.spots.get(id);
    }

    @Test
    public void imobileBigBannerShowsItsSpotsAdOnceLoadedAndTheCutinClosesTheResult() {
        ResultActivity result = result();
        SpotState banner = spot(result.imobileBigBannerId);
        assertEquals(SpotStatus.START, banner.status);
        assertEquals(SpotStatus.START, spot(result.getString(R.string.imobile_sid)).status);
        assertEquals(SpotStatus.START, spot(result.getString(R.string.imobile_sid_wall)).status);

        // the big banner slot waits for its ad's page; once loaded, the ad shows in the slot
        ViewGroup slot = (ViewGroup) ((ViewGroup) result.findViewById(R.id.result_big_banner_lay)).getChildAt(0);
        assertEquals(0, slot.getChildCount());
        WebViewAd ad = (WebViewAd) banner.getCurrentAd();
        assertEquals(AdViewState.LODING, ad.state);
        pageFinished(ad.adView, null);
        assertSame(ad.layout, slot.getChildAt(0));
        assertEquals(AdViewState.DISPLAING, ad.state);
        assertTrue(shadowOf(ad.adView).getLastLoadedUrl().startsWith("javascript:ShowComplete"));

        // back shows the cut-in spot's ad over the result; its close button ends it and the result
        result.onBackPressed();
        SpotState cutin = spot(result.getString(R.string.imobile_sid));
        WebViewAd cutinAd = (WebViewAd) cutin.getCurrentAd();
        pageFinished(cutinAd.adView, null);
        assertTrue(cutinAd.layout.isShown());
        assertFalse(result.isFinishing());
        ImobileAdsManager.instance.closeButton.performClick();
        assertNull(cutinAd.layout.getParent());
        assertEquals(AdViewState.DISPLAYED, cutinAd.state);
        assertTrue(result.isFinishing());
    }

    @Test
    public void aSecondResultShowsTheBigBannersAdInItsOwnSlot() {
        ResultActivity first = result();
        WebViewAd ad = (WebViewAd) spot(first.imobileBigBannerId).getCurrentAd();
        pageFinished(ad.adView, null);
        ViewGroup firstSlot = (ViewGroup) ((ViewGroup) first.findViewById(R.id.result_big_banner_lay)).getChildAt(0);
        assertSame(ad.layout, firstSlot.getChildAt(0));
        controller.pause().stop().destroy();
        assertEquals("the closed result's slot lets go of the ad", 0, firstSlot.getChildCount());

        ResultActivity second = result();
        ShadowLooper.idleMainLooper();
        ViewGroup secondSlot = (ViewGroup) ((ViewGroup) second.findViewById(R.id.result_big_banner_lay)).getChildAt(0);
        assertSame(ad.layout, secondSlot.getChildAt(0));
    }

    @Test
    public void spotsThatCantShowSayWhyAndTheirRendererHearsAtOnce() {
        // the old title registers its wall spot without starting it: its tab finds no ad ready
        OldTitleActivity title = Robolectric.buildActivity(OldTitleActivity.class).setup().get();
        SpotState wall = spot(title.getString(R.string.imobile_sid_wall));
        assertEquals(SpotStatus.NONE, wall.status);
        AdErrorCode2[] failed = new AdErrorCode2[1];
        wall.callback = new unnamed.AdListener() {
            @Override
            public void onFailed(AdErrorCode2 code) {
                failed[0] = code;
            }
        };
        title.recomTab.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(AdErrorCode2.AD_NOT_READY, failed[0]);
        assertNull(ImobileAdsManager.instance.closeButton);

        // a spot that was never loaded can't be shown at all
        ResultActivity result = result();
        ImobileAdsManager.show(result, "never loaded", new unnamed.CutinCallback(result));
        assertTrue(result.isFinishing());
        assertNull(ImobileAdsManager.instance.player);
        assertTrue(ShadowLog.getLogsForTag(ImobileAdsManager.TAG).stream()
                .anyMatch(log -> log.msg.equals("spot never loaded is not registered [PARAM]")));
    }

    @Test
    public void statusCheckReloadsFailedAdsAfterAMinuteAndRestartsASpotWithAnAuthorityError() {
        ResultActivity result = result();
        SpotState spot = spot(result.getString(R.string.imobile_sid_wall));
        AdBase ad = spot.getCurrentAd();
        shadowOf(ad.adView).getWebViewClient().onReceivedError(ad.adView, -2, "offline", null);
        assertEquals(AdViewState.ERROR, ad.state);

        // a failed ad is loaded again only once a minute has gone by since its load
        new SpotStatusTimerTask(ImobileAdsManager.instance).run();
        assertEquals(AdViewState.ERROR, ad.state);
        ad.loadDate = new Date(System.currentTimeMillis() - 61000);
        new SpotStatusTimerTask(ImobileAdsManager.instance).run();
        assertEquals(AdViewState.LODING, ad.state);

        // an authority error stops the spot (in test mode with a message) until a minute later
        ImobileAdsManager.config.debug = true;
        try {
            spot.slot.onFailure(AdErrorCode2.AUTHORITY);
            ShadowLooper.idleMainLooper();
            assertEquals(SpotStatus.ERROR, spot.status);
            assertTrue(ShadowToast.getTextOfLatestToast().contains("[spot id] " + spot.spotId));
            new SpotStatusTimerTask(ImobileAdsManager.instance).run();
            assertEquals(SpotStatus.ERROR, spot.status);
            spot.errorDate = new Date(System.currentTimeMillis() - 61000);
            new SpotStatusTimerTask(ImobileAdsManager.instance).run();
            assertEquals(SpotStatus.START, spot.status);
        } finally {
            ImobileAdsManager.config.debug = false;
        }
    }

    @Test
    public void genieeBannerLoadsItsZonesAdsSwitchesOnItsTimerAndOpensATappedAd() throws Exception {
        ResultActivity result = result();
        AdView2 geniee = result.genieeBannerView;
        BannerSwitcher pager = geniee.adPager;
        assertTrue(geniee.adParams.requestUrl.startsWith("http://a-mobile.genieesspv.jp/yie/ld/ms?ver=2.1.4&zoneid=1001&"));
        idleUntil(() -> pager.banners[0] != null);

        // the zone's first ad page goes into the banner's web view, which shows once it has loaded
        BannerWebView first = pager.banners[0];
        assertTrue(shadowOf(first.webView).getLastLoadDataWithBaseURL().data.contains("Geniee ad 1"));
        pageFinished(first.webView, "http://a-mobile.genieesspv.jp");
        assertSame(first, pager.currentBanner);
        assertSame(first, pager.getCurrentView());

        // at 320x50 the banner is as high as its width gives
        geniee.measure(View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        assertEquals(100, geniee.getMeasuredHeight());

        // the rotation timer's refresh loads the list again and switches to the next ad
        assertEquals(30000, pager.intervalMs);
        Runnable refresh = BannerSwitcher.getRefreshTask(pager);
        refresh.run();
        idleUntil(() -> pager.banners[1] != null);
        BannerWebView second = pager.banners[1];
        assertTrue(shadowOf(second.webView).getLastLoadDataWithBaseURL().data.contains("Geniee ad 2"));
        pageFinished(second.webView, "http://a-mobile.genieesspv.jp");
        idleUntil(() -> pager.currentBanner == second);
        assertSame(second, pager.getCurrentView());

        // a tapped ad opens in the browser its type names: the second one outside the app
        shadowOf(second.webView).getWebViewClient().shouldOverrideUrlLoading(second.webView, "http://a-mobile.genieesspv.jp/yie/ld/ad/2.html");
        Intent outside = shadowOf(result).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, outside.getAction());
        assertEquals("http://a-mobile.genieesspv.jp/yie/ld/ad/2.html", outside.getDataString());

        // the first one in GNAdWebActivity, whose bar reloads the page or hands it to the browser
        shadowOf(first.webView).getWebViewClient().shouldOverrideUrlLoading(first.webView, "http://a-mobile.genieesspv.jp/yie/ld/ad/1.html");
        Intent inside = shadowOf(result).getNextStartedActivity();
        assertEquals(GNAdWebActivity.class.getName(), inside.getComponent().getClassName());
        GNAdWebActivity browser = Robolectric.buildActivity(GNAdWebActivity.class, inside).setup().get();
        assertEquals("http://a-mobile.genieesspv.jp/yie/ld/ad/1.html", shadowOf(browser.webView).getLastLoadedUrl());
        browser.bar.layout.getChildAt(3).performClick();
        assertEquals("http://a-mobile.genieesspv.jp/yie/ld/ad/1.html", shadowOf(browser).getNextStartedActivity().getDataString());
    }
}
