/*
 * Runnable that calls listener.onCall with the stored method name and JSON payload, so the call
 * happens on whichever thread runs it.
 */
package unnamed;

import org.json.JSONObject;

/**
 * Forwards a method name and its payload to the listener.
 */
public class ListenerCallTask implements Runnable {

    public final JSONObject payload;
    public final String methodName;
    public final JsonCallListener listener;

    public ListenerCallTask(JsonCallListener listener, String methodName, JSONObject payload) {
        this.listener = listener;
        this.methodName = methodName;
        this.payload = payload;
    }

    @Override
    public void run() {
        listener.onCall(methodName, payload);
    }
}
