/*
 * Queues a fetch task on the executor, and onReceive keeps the JSON object it delivers. fetch()
 * only enqueues work, so json stays null until onReceive runs.
 */
package unnamed;

import androidx.annotation.VisibleForTesting;

import org.json.JSONObject;

public class JsonResponseHandler implements JsonRequest.JsonResponseCallback {

  public JsonResponseHandler(TaskExecutor executor) {
    this.executor = executor;
  }

  public void fetch() {
    this.executor.enqueue(new JsonFetchTask2(this));
  }

  @VisibleForTesting
  public void onReceive(JSONObject json) {
    this.json = json;
  }

  public JSONObject json;

  public final TaskExecutor executor;
}
