/*
 * Parses a JSON object of access rules, where each key maps to an object with optional read and
 * write flags. Keys starting with role: go into rolePermissions under the rest of the key; all
 * others go into permissions under the full key.
 */
package unnamed;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PermissionMap
{
    static public class Permission
    {
        public boolean canRead  = false;
        public boolean canWrite = false;


        public Permission(JSONObject json)
        {
            // A missing or non-boolean flag reads as false.
            canRead  = json.optBoolean("read", false);
            canWrite = json.optBoolean("write", false);
        }


        public JSONObject toJson()
        {
            // Only true flags are written, so a rule with neither gives {}, and parsing that back
            // yields the same false flags.
            JSONObject result = new JSONObject();
            try
            {
                if (canRead)
                {
                    result.put("read", true);
                }
                if (canWrite)
                {
                    result.put("write", true);
                }
            }
            catch( JSONException e ){}
            return result;
        }


        public String toString()
        {
            return this.toJson().toString();
        };
    }

    // The map of user ids as keys to permission objects.
    public Map<String, Permission> permissions = new HashMap<>();

    // The map of roles as keys to permission objects.
    public Map<String, Permission> rolePermissions = new HashMap<>();


    public PermissionMap(JSONObject json) throws JSONException
    {
        Iterator<String> ids = json.keys();
        while( ids.hasNext() )
        {
            String id = ids.next();
            // A value that is not a JSON object makes getJSONObject throw JSONException out of the
            // constructor.
            JSONObject value = json.getJSONObject(id);
            Permission permission = new Permission(value);

            if (id.startsWith("role:"))
            {
                // Drops the five-character prefix: role:admin is stored as admin, and a bare role:
                // as the empty string.
                String role = id.substring(5);
                rolePermissions.put(role, permission);
            }
            else
            {
                permissions.put(id, permission);
            }
        }
    }
}
