package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdColonyMessagesTest {

    /** The bridge the ad's page calls, once the controller has started. */
    private static MessageBridge startBridge() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Delegate.instance.start(activity);
        return (MessageBridge) shadowOf(Delegate.instance.module).getJavascriptInterface("NativeLayer");
    }

    @Test
    public void messagesFromThePageReachTheirHandlersAndTheRepliesGoBack() throws Exception {
        MessageBridge bridge = startBridge();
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
}
