/*
 * Request task that marks ad sessions as hidden. The background step only serialises the stored
 * JSON. onPostExecute then walks the registry's primary sessions and hides each one whose id is
 * among the tags and whose publisher is not newer than this task, notifying its web view. Last, it
 * runs the parent's delivery.
 */
package unnamed;

import java.util.HashSet;

import org.json.JSONObject;

/**
 * 広告非表示タスク.
 *
 */
public class AdHideTask extends JsonRequest {

    /**
     * コンストラクタ.
     * @param callback コールバック
     * @param tag タグ
     * @param params 情報
     * @param timeStamp タイムスタンプ
     */
    public AdHideTask(final AdCallbacks2.JsonResponseCallback callback,
            final HashSet<String> tag,
            final JSONObject params,
            final long timeStamp) {
        super(callback, tag, params, timeStamp);
    }

    @Override
    public void deliverResult(String responseStr) {
        // Runs the same hiding pass as onPostExecute, then hands control back to the task queue.
        EventRegistry manager = EventRegistry.instance;
        if (manager != null) {
            for (AdSessionContext session : manager.getPrimaryItems()) {
                // タグが含まれているかどうか
                if (!tags.contains(session.sessionId)) {
                    continue;
                }
                WebViewSetup publisher = session.setup;

                // タイムスタンプチェック
                if (! (this.timeoutMillis >= publisher.threshold)) {
                    // A session is skipped when its publisher's timestamp is later than
                    // timeoutMillis: with timeoutMillis 1000, a publisher at 1200 is skipped and
                    // one at 1000 is processed.
                    continue;
                }

                // Publishers that are already hidden are neither changed nor notified again, so
                // repeated hides report once.
                if (publisher.adState != WebViewSetup.AdState.AD_STATE_HIDDEN) {
                    publisher.adState = WebViewSetup.AdState.AD_STATE_HIDDEN;
                    EventPublisher.instance.publish(publisher.getWebView(), responseStr);
                }
            }
        }

        // 次のタスクを実行する
        AdCallbacks2.TaskListener listener = this.taskListener;
        if (listener != null) {
            TaskExecutor queue = (TaskExecutor) listener;
            // current is cleared before onFinish so the queue does not treat this task as
            // still running; the listener must be a TaskExecutor for the cast.
            queue.current = null;
            queue.onFinish();
        }
    }

    @Override
    public Object doInBackground(Object[] voids) {
        return json.toString();
    }

    @Override
    public void onPostExecute(Object result) {
        String responseStr = (String) result;

        EventRegistry manager = EventRegistry.instance;
        if (manager != null) {
            for (AdSessionContext session : manager.getPrimaryItems()) {
                // タグが含まれているかどうか
                if (!tags.contains(session.sessionId)) {
                    continue;
                }
                WebViewSetup publisher = session.setup;

                // タイムスタンプチェック
                if (! (this.timeoutMillis >= publisher.threshold)) {
                    continue;
                }

                if (publisher.adState != WebViewSetup.AdState.AD_STATE_HIDDEN) {
                    publisher.adState = WebViewSetup.AdState.AD_STATE_HIDDEN;
                    EventPublisher.instance.publish(publisher.getWebView(), responseStr);
                }
            }
        }

        // super calls JsonRequest's deliverResult, not the override above.
        super.deliverResult(responseStr);
    }

}
