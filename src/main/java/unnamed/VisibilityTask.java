/*
 * Sends a JSON state to ad sessions. doInBackground compares this.json with the last JSON held by
 * the JsonResponseHandler callback. When they differ, it hands the new JSON to onReceive and
 * returns its text; otherwise it returns null. onPostExecute then marks each matching primary
 * session's setup visible and publishes the text to its WebView, before passing the result to the
 * parent's deliverResult. The deliverResult override repeats that publishing, then clears the
 * TaskExecutor's current task and calls onFinish.
 */
package unnamed;

import android.text.TextUtils;

import java.util.HashSet;

import org.json.JSONObject;

/**
 * 将JSON状态推送给已登记且达到阈值的广告会话
 */
public class VisibilityTask extends JsonRequest {
    @Override
    public void deliverResult(String result) {
        // A null or empty result, the unchanged-JSON case, skips publishing, but the listener
        // below is still notified.
        if (!TextUtils.isEmpty(result)) {
            EventRegistry registry = EventRegistry.instance;
            if (registry != null) {
                for (AdSessionContext slot : registry.getPrimaryItems()) {
                    if (tags.contains(slot.sessionId)) {
                        WebViewSetup webViewSetup = slot.setup;
                        // Example: with timeoutMillis 1000, a threshold of 500 publishes and a
                        // threshold of 1500 is skipped.
                        if (this.timeoutMillis >= webViewSetup.threshold) {
                            webViewSetup.adState = WebViewSetup.AdState.AD_STATE_VISIBLE;
                            EventPublisher.instance.publish(webViewSetup.getWebView(), result);
                        }
                    }
                }
            }
        }
        AdCallbacks2.TaskListener listener = this.taskListener;
        if (listener != null) {
            // The listener must be a TaskExecutor or the cast throws ClassCastException; its
            // current task is cleared before onFinish runs.
            TaskExecutor runner = (TaskExecutor) listener;
            runner.current = null;
            runner.onFinish();
        }
    }

    @Override
    public Object doInBackground(Object[] params) {
        // callback must be a JsonResponseHandler or the casts throw. result stays null when the
        // JSON matches the handler's stored one.
        String result;
        // 与上次相同的JSON则不发送
        if (JsonUtils.isSame(this.json, ((JsonResponseHandler) callback).json)) {
            result = null;
        } else {
            AdCallbacks2.JsonResponseCallback responseCallback = callback;
            JSONObject json = this.json;
            ((JsonResponseHandler) responseCallback).onReceive(json);
            result = this.json.toString();
        }
        return result;
    }

    @Override
    public void onPostExecute(Object obj) {
        String result = (String) obj;
        if (!TextUtils.isEmpty(result)) {
            EventRegistry registry = EventRegistry.instance;
            if (registry != null) {
                for (AdSessionContext slot : registry.getPrimaryItems()) {
                    if (tags.contains(slot.sessionId)) {
                        WebViewSetup webViewSetup = slot.setup;
                        if (this.timeoutMillis >= webViewSetup.threshold) {
                            webViewSetup.adState = WebViewSetup.AdState.AD_STATE_VISIBLE;
                            EventPublisher.instance.publish(webViewSetup.getWebView(), result);
                        }
                    }
                }
            }
        }
        // The result, possibly null, goes on to the parent's deliverResult after publishing.
        super.deliverResult(result);
    }

    public VisibilityTask(AdCallbacks2.JsonResponseCallback jsonResponseCallback, HashSet<String> tags, JSONObject jSONObject, long millis) {
        super(jsonResponseCallback, tags, jSONObject, millis);
    }
}
