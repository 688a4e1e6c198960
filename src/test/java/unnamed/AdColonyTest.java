package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

/** The mediation's AdColony network, from the Lorlevik rewarded-video config that names it. */
@RunWith(RobolectricTestRunner.class)
public class AdColonyTest {
    private final List<String> events = new ArrayList<>();

    /** The mediation's config (as the Lorlevik ad server answers it) with one AdColony creative. */
    private static String config(String zoneId) {
        return "{\"ignore_local_settings\":true,\"opportunity_based\":false,\"creatives\":[{"
                + "\"class_name\":\"LorlevikRewardedVideoAdColony\",\"priority\":1,\"load_order\":1,"
                + "\"imp_url\":\"\",\"pkv\":{\"p\":\"p\",\"k\":\"k\",\"v\":\"v\"},"
                + "\"data\":{\"app_id\":\"app-1\",\"zone_id\":\"" + zoneId + "\",\"all_zone_ids\":[\"vz1\",\"vz2\"]}}]}";
    }

    @After
    public void settingsCheckBack() {
        DebugFlags.enabled = false;
    }

    /** Loads the unit's ad through the AdColony network, recording what reaches the app's listener. */
    private RewardedVideoAdManager load(Activity activity, String unitId, String zoneId) {
        DebugFlags.enabled = true; // each test's units come with their own settings
        RewardedVideoAdManager manager = RewardedVideoAdManager.getInstance(unitId, zoneId, activity);
        manager.listener = new RewardedVideoAdManager.RewardListener() {
            public void onFailedToLoad(String placement, String id, AdErrorCode code) { events.add("failed:" + code); }
            public void onLoaded(String placement, String id) { events.add("loaded"); }
            public void onFailedToPlay(String placement, String id, AdErrorCode code) { events.add("play failed:" + code); }
            public void onStarted(String placement, String id) { events.add("started"); }
            public void onOpened(String placement, String id) { events.add("opened"); }
            public void onClosed(String placement, String id) { events.add("closed"); }
            public void onShouldReward(String placement, String id) { events.add("reward"); }
        };
        manager.adLoader.loadAdConfig(new HttpErrorInfo(null, 200, config(zoneId)));
        shadowOf(Looper.getMainLooper()).idle();
        return manager;
    }

    @Test
    public void rewardedVideoLoadsShowsRewardsAndCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RewardedVideoAdManager manager = load(activity, "unit-1", "vz1");
        assertEquals("app-1", AdColonyWrapper.getAppOptions().options.optString("app_id"));
        assertTrue(manager.isReady());

        manager.show();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[loaded, started, reward, closed]", events.toString());
    }

    @Test
    public void aZoneTheSdkWasNotConfiguredForIsNotFilled() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RewardedVideoAdManager manager = load(activity, "unit-2", "vz9");
        assertEquals("[failed:" + AdErrorCode.NO_ADS + "]", events.toString());
        assertTrue(!manager.isReady());
    }

    @Test
    public void messagesFromTheAdPageReachTheirHandlersAndTheRepliesGoBack() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        load(activity, "unit-3", "vz2");
        // the page script's bridge in the module web view that configuring AdColony made
        MessageBridge bridge = (MessageBridge) shadowOf(Delegate.instance.module).getJavascriptInterface("NativeLayer");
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
    public void aCustomMessageFromTheAdPageReachesTheListenerOfItsType() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        load(activity, "unit-6", "vz2");
        final List<String> received = new ArrayList<>();
        Delegate.instance.customMessageListeners.put("greeting", new CustomMessageListener() {
            public void onCustomMessage(CustomMessage message) { received.add(message.type + ":" + message.message); }
        });
        MessageBridge bridge = (MessageBridge) shadowOf(Delegate.instance.module).getJavascriptInterface("NativeLayer");
        bridge.dispatch_messages("[{\"m_type\":\"CustomMessage.controller_send\",\"m_id\":\"8\",\"type\":\"greeting\",\"message\":\"hello\"},"
                + "{\"m_type\":\"CustomMessage.controller_send\",\"m_id\":\"9\",\"type\":\"other\",\"message\":\"ignored\"}]");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[greeting:hello]", received.toString());
    }

    @Test
    public void anAlertTheAdPageAsksForIsShownOnceAndItsDismissAnswers() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        load(activity, "unit-5", "vz2");
        MessageBridge bridge = (MessageBridge) shadowOf(Delegate.instance.module).getJavascriptInterface("NativeLayer");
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
    public void theAdPageIsServedTheMraidScript() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        load(activity, "unit-4", "vz2");
        MraidBridge page = (MraidBridge) Delegate.instance.module;
        WebResourceResponse mraid = shadowOf(page).getWebViewClient().shouldInterceptRequest(page, request("https://ads.example/js/mraid.js"));
        assertEquals("text/javascript", mraid.getMimeType());
        assertTrue(new Scanner(mraid.getData(), "UTF-8").useDelimiter("\\A").next().contains("window.mraid"));
        assertEquals(null, shadowOf(page).getWebViewClient().shouldInterceptRequest(page, request("https://ads.example/ad.html")));
    }
}
