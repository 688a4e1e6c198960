/*
 * Remote object of type "role" built from a JSON object. Its constructor marks the seven listed
 * fields as read-only through the inherited readOnlyKeys. All instances share the one fixed-size
 * static list.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

public class RoleObject extends RemoteObject {
    public RoleObject(JSONObject jsonObject) {
        super("role", jsonObject);
        readOnlyKeys = fieldNames;
    }

    public final static List<String> fieldNames = Arrays.asList(
            "objectId",
            "roleName",
            "belongRole",
            "belongUser",
            "acl",
            "createDate",
            "updateDate"
    );
}
