/*
 * An OM SDK task whose background step yields a JSON string; deliverResult receives it on the
 * main thread and then lets the queue start its next task.
 */
package unnamed;

public abstract class ApiRequest extends AdCallbacks2 {

    public ApiRequest(JsonResponseCallback callback) {
        super(callback);
    }

    public void deliverResult(String result) {
        if (taskListener != null) {
            taskListener.onFinish();
        }
    }

    @Override
    public void onPostExecute(Object result) {
        deliverResult((String) result);
    }
}
