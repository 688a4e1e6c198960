/*
 * Stand-in for the NIFCLOUD mbaas SDK's object that RequestClient finds, which no registry serves:
 * an object of its class as the backend answers it.
 */
package unnamed;

import org.json.JSONObject;

public class ResponseItem extends SystemFieldsObject {
    public ResponseItem(String className, JSONObject json) {
        super(className, json);
    }
}
