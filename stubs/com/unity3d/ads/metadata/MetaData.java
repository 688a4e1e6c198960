/*
 * Stand-in for the Unity Ads SDK's metadata store, which no registry serves: keeps the entries
 * set on it and, on commit, publishes them for this process.
 */
package com.unity3d.ads.metadata;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class MetaData {
    public static final Map<String, Object> committed = new HashMap<>();

    public final Context context;
    public final Map<String, Object> entries = new HashMap<>();

    public MetaData(Context context) {
        this.context = context;
    }

    public boolean set(String key, Object value) {
        entries.put(key, value);
        return true;
    }

    public void delete(String key) {
        entries.remove(key);
        synchronized (committed) {
            committed.remove(key);
        }
    }

    public void commit() {
        synchronized (committed) {
            committed.putAll(entries);
        }
    }
}
