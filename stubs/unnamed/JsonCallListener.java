/*
 * Stand-in for an unknown SDK's listener that ListenerCallTask hands a method name and its JSON
 * payload to.
 */
package unnamed;

import org.json.JSONObject;

public interface JsonCallListener {
    void onCall(String methodName, JSONObject payload);
}
