package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.database.Cursor;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.widget.FrameLayout;

import com.google.android.gms.ads.rewarded.RewardedAd;
import com.lastprojects111.bstest.R;

import jp.lorlevik.mediation.LorlevikRewardedVideoAdColonyManager;

import net.dalterel.pstemp.Screens;
import net.dalterel.pstemp.contents.TitleActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import stubserver.StubWebServer;

/** The mediation's AdColony network: the title's video through it, and the messages of its ad page. */
@RunWith(RobolectricTestRunner.class)
public class AdColonyTest {
    private StubWebServer server;

    @Before
    public void start() throws Exception {
        server = StubWebServer.start();
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Starts the title, whose video unit (sh.adingo.jp's title-video) names AdColony last: AdColony is
     * configured and asked for the tab's video, and its controller's ad page is made.
     */
    private static TitleActivity startTitle() throws Exception {
        RewardedVideoAdManager.instances.clear(); // the title's unit and its event log start anew with this test's app
        ErrorReporter.mainHandler = null;
        TitleActivity title = Screens.startTitleAgain();
        Screens.idleUntil(() -> loggedEvents(title).contains("request_adnw LorlevikRewardedVideoAdColony"));
        return title;
    }

    /** The page script's bridge in the ad page (module web view) of AdColony's controller. */
    private static MessageBridge bridge() {
        return (MessageBridge) shadowOf(Delegate.instance.module).getJavascriptInterface("NativeLayer");
    }

    /** The mediation's event log as "event network" rows. */
    private static List<String> loggedEvents(Activity activity) {
        List<String> events = new ArrayList<>();
        try (Cursor cursor = new LogEventsDbHelper(activity).getReadableDatabase()
                .rawQuery("SELECT log_event FROM log_events ORDER BY _id", null)) {
            while (cursor.moveToNext()) {
                JSONObject event = new JSONObject(cursor.getString(0));
                events.add(event.optString("e") + " " + event.optString("cen"));
            }
        } catch (org.json.JSONException e) {
            throw new AssertionError(e);
        }
        return events;
    }

    @Test
    public void theTitlesVideoTabPlaysAdColonysVideoWhenTheOtherNetworksOfItsUnitHaveNone() throws Exception {
        // The app info gives the tab's video to adx (Google's rewarded ad), then lorlevik, whose unit
        // settings (sh.adingo.jp's title-video) name AdCorsa, AppLovin and nend, none of which fill
        // here, and last AdColony with its app id and zones.
        try {
            RewardedAd.fill = false;
            TitleActivity noFill = startTitle();
            Screens.idleUntil(() -> loggedEvents(noFill).contains("nofill LorlevikRewardedVideoAdColony"));
            assertEquals(List.of("request_adnw LorlevikRewardedVideoAdColony", "failed_ready LorlevikRewardedVideoAdColony",
                    "nofill LorlevikRewardedVideoAdColony"), adColonyEvents(loggedEvents(noFill)).subList(0, 3));
            assertTrue(!noFill.pointVideoAdsWrapper.isAvailable());
            noFill.finish();

            AdColonyWrapper.fill = true;
            TitleActivity title = startTitle();
            Screens.idleUntil(() -> title.pointVideoAdsWrapper.isAvailable());
            assertEquals("app-1", AdColonyWrapper.getAppOptions().options.optString("app_id"));
            assertEquals("[video-tab, title-bonus]", Arrays.toString(LorlevikRewardedVideoAdColonyManager.sInstance.mLastConfiguredAllZoneIds));
            int before = title.getVideoPointInstance().getTotal();
            title.findViewById(R.id.tabLabeledButtonVideo).performClick();
            Screens.idleUntil(() -> Screens.shownDialog() != null
                    && Screens.find(Screens.shownDialog().getWindow().getDecorView(), "動画を観る") != null);
            Screens.clickOnDialog("動画を観る");
            Screens.idleUntil(() -> loggedEvents(title).contains("close LorlevikRewardedVideoAdColony"));
            assertEquals(before + 1, title.getVideoPointInstance().getTotal());
            List<String> played = adColonyEvents(loggedEvents(title));
            assertEquals(List.of("request_adnw LorlevikRewardedVideoAdColony", "ready LorlevikRewardedVideoAdColony",
                    "start LorlevikRewardedVideoAdColony", "complete LorlevikRewardedVideoAdColony",
                    "close LorlevikRewardedVideoAdColony"), played.subList(played.size() - 5, played.size()));
        } finally {
            AdColonyWrapper.fill = false;
            RewardedAd.fill = true;
        }
    }

    private static List<String> adColonyEvents(List<String> events) {
        List<String> adColony = new ArrayList<>();
        for (String event : events) {
            if (event.endsWith(" LorlevikRewardedVideoAdColony")) {
                adColony.add(event);
            }
        }
        return adColony;
    }

    @Test
    public void messagesFromTheAdPageReachTheirHandlersAndTheRepliesGoBack() throws Exception {
        startTitle();
        MessageBridge bridge = bridge();
        bridge.dispatch_messages("[{\"m_type\":\"Crypto.sha1\",\"m_id\":\"1\",\"data\":\"abc\"},"
                + "{\"m_type\":\"No.such_type\",\"m_id\":\"2\"},"
                + "{\"m_type\":\"Crypto.uuids\",\"m_id\":\"3\",\"number\":3},"
                + "{\"m_type\":\"Module.ping\",\"m_id\":\"4\"}]");
        shadowOf(Looper.getMainLooper()).idle();
        bridge.enable_reverse_messaging();

        JSONArray replies = new JSONArray(bridge.pull_messages());
        assertEquals(3, replies.length());
        JSONObject sha1 = replies.getJSONObject(0);
        assertEquals("1", sha1.getString("m_origin"));
        assertEquals("a9993e364706816aba3e25717850c26c9cd0d89d", sha1.getString("sha1"));
        JSONObject uuids = replies.getJSONObject(1);
        assertEquals("3", uuids.getString("m_origin"));
        assertEquals(3, uuids.getJSONArray("uuids").length());
        assertTrue(replies.getJSONObject(2).getBoolean("success"));
        assertEquals("[]", bridge.pull_messages());
    }

    @Test
    public void aCustomMessageFromTheAdPageReachesTheListenerOfItsType() throws Exception {
        startTitle();
        final List<String> received = new ArrayList<>();
        Delegate.instance.customMessageListeners.put("greeting", new CustomMessageListener() {
            public void onCustomMessage(CustomMessage message) { received.add(message.type + ":" + message.message); }
        });
        MessageBridge bridge = bridge();
        bridge.dispatch_messages("[{\"m_type\":\"CustomMessage.controller_send\",\"m_id\":\"8\",\"type\":\"greeting\",\"message\":\"hello\"},"
                + "{\"m_type\":\"CustomMessage.controller_send\",\"m_id\":\"9\",\"type\":\"other\",\"message\":\"ignored\"}]");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[greeting:hello]", received.toString());
    }

    @Test
    public void anAlertTheAdPageAsksForIsShownOnceAndItsDismissAnswers() throws Exception {
        startTitle();
        MessageBridge bridge = bridge();
        String alert = "{\"m_type\":\"Alert.show\",\"m_id\":\"7\",\"title\":\"Leave?\",\"message\":\"Open the store\",\"negative\":\"No\"}";
        bridge.dispatch_messages("[" + alert + "]");
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Open the store", shadowOf(dialog).getMessage().toString());
        // a second alert while one shows is not shown
        bridge.dispatch_messages("[" + alert + "]");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(dialog, ShadowAlertDialog.getLatestAlertDialog());

        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!dialog.isShowing());
        bridge.enable_reverse_messaging();
        JSONObject answer = new JSONArray(bridge.pull_messages()).getJSONObject(0);
        assertEquals("7", answer.getString("m_origin"));
        assertEquals(false, answer.getBoolean("positive"));
    }

    @Test
    public void theAdPageCreatesMovesShowsAndRemovesTheContainersChildViews() throws Exception {
        TitleActivity title = startTitle();
        EventFilter container = AdContainer.create(title, "session-6", 6);
        title.setContentView(container);
        MessageBridge bridge = bridge();
        String color = "\"container_id\":6,\"ad_session_id\":\"session-6\",\"id\":1";
        String label = "\"container_id\":6,\"ad_session_id\":\"session-6\",\"id\":2";
        bridge.dispatch_messages("[{\"m_type\":\"ColorView.create\"," + color + ",\"x\":10,\"y\":20,\"width\":30,\"height\":40,\"color\":\"#ff0000\"},"
                + "{\"m_type\":\"TextView.create\"," + label + ",\"width\":90,\"height\":30,\"text\":\"Install\",\"font_size\":12}]");
        shadowOf(Looper.getMainLooper()).idle();
        ColorAdView block = (ColorAdView) container.colorViews.get(1);
        assertEquals(View.INVISIBLE, block.getVisibility());
        assertEquals(Color.RED, ((ColorDrawable) block.getBackground()).getColor());

        bridge.dispatch_messages("[{\"m_type\":\"ColorView.set_bounds\"," + color + ",\"x\":50,\"y\":60,\"width\":70,\"height\":80},"
                + "{\"m_type\":\"ColorView.set_visible\"," + color + ",\"visible\":true},"
                + "{\"m_type\":\"TextView.get_text\"," + label + ",\"m_id\":\"8\"},"
                // a message for another container's view of that id is not this one's
                + "{\"m_type\":\"ColorView.destroy\",\"container_id\":7,\"ad_session_id\":\"session-6\",\"id\":1}]");
        shadowOf(Looper.getMainLooper()).idle();
        FrameLayout.LayoutParams bounds = (FrameLayout.LayoutParams) block.getLayoutParams();
        assertEquals("50,60,70,80", bounds.leftMargin + "," + bounds.topMargin + "," + bounds.width + "," + bounds.height);
        assertEquals(View.VISIBLE, block.getVisibility());
        assertEquals(container, block.getParent());
        bridge.enable_reverse_messaging();
        JSONObject text = new JSONArray(bridge.pull_messages()).getJSONObject(0);
        assertEquals("8", text.getString("m_origin"));
        assertEquals("Install", text.getString("text"));

        bridge.dispatch_messages("[{\"m_type\":\"ColorView.destroy\"," + color + "},{\"m_type\":\"TextView.destroy\"," + label + "}]");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, block.getParent());
        assertEquals(0, container.getChildCount());
    }

    /** A page's request for the given address. */
    private static WebResourceRequest request(final String url) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return false; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return null; }
        };
    }

    @Test
    public void theAdPageIsServedTheMraidScript() throws Exception {
        startTitle();
        MraidBridge page = (MraidBridge) Delegate.instance.module;
        WebResourceResponse mraid = shadowOf(page).getWebViewClient().shouldInterceptRequest(page, request("https://ads.example/js/mraid.js"));
        assertEquals("text/javascript", mraid.getMimeType());
        assertTrue(new Scanner(mraid.getData(), "UTF-8").useDelimiter("\\A").next().contains("window.mraid"));
        assertEquals(null, shadowOf(page).getWebViewClient().shouldInterceptRequest(page, request("https://ads.example/ad.html")));
    }
}
