/*
 * Stand-in for the NIFCLOUD mbaas SDK's query, which no registry serves: the class it searches
 * (className) and its conditions (where, key to value); build gives the find request's
 * parameters, the conditions as the backend's "where" JSON.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public class QueryBuilder {
    public final String className;
    public final JSONObject where = new JSONObject();

    public QueryBuilder(String className) {
        this.className = className;
    }

    /** A condition's value as the backend's JSON takes it (a plain value stays as it is). */
    public Object convertValue(Object value) throws JSONException {
        return value == null ? JSONObject.NULL : value;
    }

    public JSONObject build() {
        JSONObject params = new JSONObject();
        try {
            params.put("where", where);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e.getMessage());
        }
        return params;
    }
}
