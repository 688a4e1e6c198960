package unnamed;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The RemoteObject class is a local representation of an object stored in the
 * remote storage.
 */
public class RemoteObject {
    public JSONObject data;
    public HashSet<String> unsetKeys;    //unset状態のキーを持つ
    public List<String> readOnlyKeys;    //読み取り専用のプロパティ名

    public RemoteObject(String className) {
        data = new JSONObject();
        unsetKeys = new HashSet<String>();
        readOnlyKeys = new ArrayList<String>();
    }

    /**
     * Constructs a new RemoteObject with properties from a JSONObject.
     *
     * @param jsonObj JSONObject with properties.
     */
    public RemoteObject(String className, JSONObject jsonObj) {
        this(className);

        Iterator<?> keys = jsonObj.keys();
        while(keys.hasNext()) {
            String key = (String)keys.next();

            if (isReadOnlyKey(key)) {
                continue;
            }

            try {
                data.put(key, jsonObj.get(key));
            } catch (JSONException ignore) {
                throw new IllegalArgumentException(ignore.getMessage());
            }
        }
    }

    public boolean isReadOnlyKey(String key) {
        return readOnlyKeys.contains(key);
    }

    /**
     * Gets the String value of the unique identifier of this object.
     *
     * @return String containing the unique identifier or {@code null} if it is not set.
     */
    public String getObjectId() {
        try {
            return data.getString("objectId");
        } catch (JSONException ex) {
            return null;
        }
    }

    /**
     * Sets the unique identifier of this object.
     */
    public void setObjectId(String objectId) throws ApiException {
        try {
            data.put("objectId", objectId);
        } catch (JSONException ex) {
            throw new ApiException("E400004", ex.getMessage());
        }
    }

    /**
     * Gets the String value of the specified key.
     *
     * @return The contents of the field or {@code null} if the field does not exist.
     */
    public String getString(String key) {
        try {
            return data.getString(key);
        } catch (JSONException ex) {
            return null;
        }
    }

    /**
     * Builds a json object from the unset keys and their current values.
     *
     * @return a {@code JSONObject} containing only unset keys
     */
    public JSONObject toJson() throws JSONException {
        JSONObject copy = new JSONObject();

        for (String key: unsetKeys) {
            if (data.isNull(key)) {
                copy.put(key, JSONObject.NULL);
            } else {
                copy.put(key, data.get(key));
            }
        }
        return copy;
    }

    /**
     * Gets the create date of the object.
     *
     * @return The created date of an object or {@code null} if it is not set.
     */
    public Date getCreateDate() throws ApiException {
        try {
            return data.isNull("createDate") ? null : ColorUtils.dateFormat().parse(data.getString("createDate"));
        } catch (ParseException | JSONException ex) {
            throw new ApiException("E400004", ex.getMessage());
        }
    }

    /**
     * Gets the update date of the object.
     *
     * @return The update date of an object or {@code null} if it is not set.
     */
    public Date getUpdateDate() throws ApiException {
        try {
            return data.isNull("updateDate") ? null : ColorUtils.dateFormat().parse(data.getString("updateDate"));
        } catch (ParseException | JSONException ex) {
            throw new ApiException("E400004", ex.getMessage());
        }
    }

    /**
     * Gets the permission of the object.
     *
     * @return The permission of the object, or {@code null} if it is not exist.
     */
    public PermissionMap getAcl() {
        try {
            return new PermissionMap(data.getJSONObject("acl"));
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Copies the keys of an object the backend answered into this one.
     */
    public void merge(JSONObject source) throws ApiException {
        try {
            Iterator<String> keys = source.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                data.put(key, source.get(key));
            }
        } catch (JSONException ex) {
            throw new ApiException("E400001", ex.getMessage());
        }
    }

    /**
     * Remove a key from a RemoteObject.
     *
     * @param key String containing the name of the key to be removed from the object.
     */
    public void unset(String key) throws ApiException {
        try {
            if (data.has(key)) {
                data.put(key, null);
                unsetKeys.add(key);
            }
        } catch (JSONException ex) {
            throw new ApiException("E400004", ex.getMessage());
        }
    }

}
