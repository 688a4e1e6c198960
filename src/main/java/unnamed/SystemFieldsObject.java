/*
 * RemoteObject whose JSON-backed constructor marks objectId, acl, createDate and updateDate as
 * read-only; the name-only constructor leaves readOnlyKeys untouched.
 */
package unnamed;

import java.util.Arrays;

import org.json.JSONObject;

public class SystemFieldsObject extends RemoteObject {
    public SystemFieldsObject(String str) {
        super(str);
    }

    public SystemFieldsObject(String str, JSONObject json) {
        super(str, json);
        readOnlyKeys = Arrays.asList(new String[]{"objectId", "acl", "createDate", "updateDate"});
    }
}
