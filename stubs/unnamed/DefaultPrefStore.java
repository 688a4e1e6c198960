/* Stand-in for a Five ad SDK internal that no registry serves (the app names it
 * unnamed.DefaultPrefStore): the preference store SdkController builds; it holds nothing itself. */
package unnamed;

public class DefaultPrefStore implements PrefStore {

    /** Reads an ad response for AdRequestController. The Five response format is not available in
     *  this build, so a well-formed JSON response is reported as no fill; a malformed one throws
     *  JSONException. */
    public ParsedResponse parse(String body) throws org.json.JSONException, AdException {
        new org.json.JSONObject(body);
        throw new AdException(ErrorCode.NO_FILL, "no Five ad format in this build", null);
    }
}
