/*
 * Base for API requests that carry a JSON body, a set of tags and a timeout in milliseconds;
 * ApiRequest keeps the success callback.
 */
package unnamed;

import java.util.HashSet;

import org.json.JSONObject;

public abstract class JsonRequest extends ApiRequest {
    public final HashSet<String> tags;
    public final JSONObject json;
    public final long timeoutMillis;

    public JsonRequest(ApiRequest.JsonResponseCallback successCallback, HashSet<String> tags,
                          JSONObject json, long timeoutMillis) {
        super(successCallback);
        // The tags are copied, so later changes to the caller's set don't reach this request.
        this.tags = new HashSet(tags);
        this.json = json;
        this.timeoutMillis = timeoutMillis;
    }
}
