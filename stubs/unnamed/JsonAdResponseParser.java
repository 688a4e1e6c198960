/* Stand-in for a Five ad SDK internal that no registry serves (the app names it
 * unnamed.JsonAdResponseParser): reads the ad server's ad-check answer for NetworkFetchTask. The Five
 * response format is not available, so a well-formed JSON answer is reported as no fill; a malformed
 * one throws JSONException, which the caller reports as a response error. */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonAdResponseParser implements ResponseParser {
    public AdFetchResult parse(String body) throws JSONException, AdException {
        new JSONObject(body);
        throw new AdException(ErrorCode.NO_FILL, "no Five ad format in this build", null);
    }
}
