package unnamed;

import static net.dalterel.pstemp.Screens.idleUntil;
import static net.dalterel.pstemp.Screens.startTitleAgain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.PowerManager;
import android.provider.Settings;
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

import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import stubserver.StubWebServer;

/** The measurement pass over a native session's ad view (its state, volume and events published to the session's web view), and an HTML session's own web view. */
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

    private static boolean sent(List<String> published, String text) {
        synchronized (published) {
            for (String url : published) {
                if (url.contains(text)) {
                    return true;
                }
            }
        }
        return false;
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
        List<String> published = Collections.synchronizedList(new ArrayList<>());
        WebView ad = new WebView(title) {
            @Override
            public void loadUrl(String url) {
                published.add(url);
                super.loadUrl(url);
            }
        };
        JsWebView publisher = new JsWebView(ad);
        assertTrue(ad.getSettings().getJavaScriptEnabled());
        new AdColonySdk().initialize(title.getApplicationContext());
        session = new AdSessionContext(publisher, AdSessionContext2.create(RenderMode2.NATIVE, null, false));
        session.registerAdView(adView);
        session.start();

        String adData = "\"width\":320,\"height\":50,\"adSessionId\":\"" + session.sessionId + "\"";
        idleUntil(() -> sent(published, adData));
        assertEquals(WebViewSetup.AdState.AD_STATE_VISIBLE, publisher.adState);
        assertTrue(sent(published, "\"impressionOwner\":\"native\""));

        AudioManager audio = (AudioManager) title.getSystemService(Context.AUDIO_SERVICE);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 3, 0);
        String volume = "\"deviceVolume\":" + 3f / audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        title.getContentResolver().notifyChange(Settings.System.CONTENT_URI, null);
        idleUntil(() -> sent(published, volume));
        assertTrue(volume, sent(published, volume));

        title.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        idleUntil(() -> ImpressionTracker.pendingHandler == null);
        assertNull("the screen going off stops the pass", ImpressionTracker.pendingHandler);
        title.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        ShadowLooper.idleMainLooper();
        assertNotNull("unlocking starts it again", ImpressionTracker.pendingHandler);

        new ImpressionSender(session).sendImpression();
        assertTrue(sent(published, "\"impression\""));
        assertThrows(IllegalStateException.class, () -> new ImpressionSender(session).sendImpression());

        adView.setVisibility(View.GONE);
        idleUntil(() -> publisher.adState == WebViewSetup.AdState.AD_STATE_HIDDEN);
        assertEquals(WebViewSetup.AdState.AD_STATE_HIDDEN, publisher.adState);

        session.finish();
        JsonResponseHandler dispatcher = ImpressionTracker.getDispatcher(ImpressionTracker.instance);
        idleUntil(() -> dispatcher.json == null);
        assertNull("the last session's end stops the pass", ImpressionTracker.pendingHandler);
        assertNull("and the tracker's task cleared the last state", dispatcher.json);
    }

    @Test
    public void anHtmlSessionLoadsItsMeasurementPageWithItsScriptsAndDestroysTheWebViewAfterItEnds() throws Exception {
        TitleActivity title = startTitleAgain();
        new AdColonySdk().initialize(title.getApplicationContext());
        String page = "<html><body>measurement</body></html>";
        List<UrlEntry> scripts = new ArrayList<>(List.of(new UrlEntry(new URL("https://verify.example/omid.js"))));
        HtmlAdView publisher = new HtmlAdView(scripts, page);
        session = new AdSessionContext(publisher, AdSessionContext2.create(RenderMode2.JAVASCRIPT, null, false));
        shadowOf((PowerManager) title.getSystemService(Context.POWER_SERVICE)).setIsInteractive(false);
        session.start();
        assertNull("with the screen off no pass starts", ImpressionTracker.pendingHandler);
        WebView web = publisher.webView;
        assertTrue(web.getSettings().getJavaScriptEnabled());
        assertEquals(page, shadowOf(web).getLastLoadDataWithBaseURL().data);
        ShadowLooper.idleMainLooper();
        assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().contains("s.src=\"https:\\/\\/verify.example\\/omid.js\""));

        session.finish();
        assertNull(publisher.webView);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse(shadowOf(web).wasDestroyCalled());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue("the web view is destroyed 2 s after the session's end", shadowOf(web).wasDestroyCalled());
    }
}
