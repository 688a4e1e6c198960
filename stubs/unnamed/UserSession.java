/*
 * Stand-in for the NIFCLOUD mbaas SDK's user object, which no registry serves: a user as the
 * backend answers it; current is the logged-in user, null when nobody is.
 */
package unnamed;

import org.json.JSONObject;

public class UserSession extends SystemFieldsObject {
    public static UserSession current;

    public UserSession(JSONObject json) {
        super("user", json);
    }
}
