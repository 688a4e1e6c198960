/*
 * A named SharedPreferences file with helpers to save a long and to save and load lists (kept as
 * JSON array strings).
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class AppPreferences {
    public SharedPreferences preferences;

    public AppPreferences(Context context, String name) {
        this.preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public void saveLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    public void saveList(String key, List<?> values) {
        JSONArray array = new JSONArray();
        for (Object value : values) {
            array.put(value);
        }
        preferences.edit().putString(key, array.toString()).apply();
    }

    public ArrayList<Integer> loadIntegerList(String key) {
        ArrayList<Integer> list = new ArrayList<>();
        JSONArray array = loadArray(key);
        for (int i = 0; i < array.length(); i++) {
            list.add(array.optInt(i));
        }
        return list;
    }

    public ArrayList<String> loadStringList(String key) {
        ArrayList<String> list = new ArrayList<>();
        JSONArray array = loadArray(key);
        for (int i = 0; i < array.length(); i++) {
            list.add(array.optString(i));
        }
        return list;
    }

    public JSONArray loadArray(String key) {
        try {
            return new JSONArray(preferences.getString(key, "[]"));
        } catch (JSONException e) {
            return new JSONArray();
        }
    }

    public ArrayList<String> getList(String key) {
        return loadStringList(key);
    }

    public void putList(String key, List<String> values) {
        saveList(key, values);
    }
}
