package unnamed;

import static net.dalterel.pstemp.Screens.idleUntil;
import static net.dalterel.pstemp.Screens.startTitleAgain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import net.dalterel.pstemp.contents.TitleActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import stubserver.StubWebServer;

/** The measurement pass over a native session's ad view: its state and events published to the session's web view. */
@RunWith(RobolectricTestRunner.class)
public class ImpressionTrackerTest {
    private StubWebServer server;
    private AdSessionContext session;

    @Before
    public void start() throws Exception {
        server = StubWebServer.start();
    }

    @After
    public void stop() throws Exception {
        ImpressionTracker.instance.cancelFlush();
        if (session != null) {
            session.finish();
        }
        TaskExecutor tasks = ImpressionTracker.getDispatcher(ImpressionTracker.instance).executor;
        idleUntil(() -> tasks.current == null);
        server.stop();
    }

    private static String published(WebView ad) {
        String url = shadowOf(ad).getLastLoadedUrl();
        return url == null ? "" : url;
    }

    @Test
    public void thePassPublishesTheAdsVisibilityAndTheSessionItsImpression() throws Exception {
        startTitleAgain();
        ActivityController<TitleActivity> controller = Robolectric.buildActivity(TitleActivity.class).setup();
        controller.windowFocusChanged(true);
        TitleActivity title = controller.get();
        FrameLayout slot = new FrameLayout(title);
        View adView = new View(title);
        slot.addView(adView, new FrameLayout.LayoutParams(320, 50));
        ((ViewGroup) title.findViewById(android.R.id.content)).addView(slot);
        WebView ad = new WebView(title);
        JsWebView publisher = new JsWebView(ad);
        assertTrue(ad.getSettings().getJavaScriptEnabled());
        session = new AdSessionContext(publisher, RenderMode2.NATIVE);
        session.registerAdView(adView);
        session.start();

        ShadowLooper.idleMainLooper();
        ImpressionTracker tracker = ImpressionTracker.instance;
        tracker.scheduleFlush();
        String adData = "\"width\":320,\"height\":50,\"adSessionId\":\"" + session.sessionId + "\"";
        idleUntil(() -> published(ad).contains(adData));
        assertEquals(WebViewSetup.AdState.AD_STATE_VISIBLE, publisher.adState);
        assertTrue(published(ad), published(ad).contains(adData));

        tracker.cancelFlush();
        new LoadTask(tracker).run();
        idleUntil(() -> ImpressionTracker.getDispatcher(tracker).json == null);
        assertNull("the tracker's task cleared the last state", ImpressionTracker.getDispatcher(tracker).json);

        new ImpressionSender(session).sendImpression();
        assertTrue(published(ad).contains("\"impression\""));
        assertThrows(IllegalStateException.class, () -> new ImpressionSender(session).sendImpression());

        adView.setVisibility(View.GONE);
        tracker.scheduleFlush();
        idleUntil(() -> publisher.adState == WebViewSetup.AdState.AD_STATE_HIDDEN);
        assertEquals(WebViewSetup.AdState.AD_STATE_HIDDEN, publisher.adState);
    }
}
