/*
 * Keeps per-key ad show records in memory and mirrors them to a private SharedPreferences file.
 * The constructor reads every stored string and parses it back into entries through recordShow;
 * recordShow creates or overwrites an entry, and save writes all entries back. Changes stay in
 * memory only until save is called.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Keeps per-ad show counts, persisted in shared preferences as "count,lastShown,capped".
 */
public class AdShowCounter {
    public SharedPreferences prefs = null;
    public Map counts = new HashMap();

    public AdShowCounter(Context context) {
        this.prefs = context.getSharedPreferences("adg_adshowcounts_prefs", 0);
        this.counts.clear();
        HashMap<String, ?> all = (HashMap) this.prefs.getAll();

        for (String key : all.keySet()) {
            // Stored values are expected as "count,lastShown,capped", for example "3,120,false"; a
            // value that splits into other than three parts is skipped, a non-numeric count throws
            // NumberFormatException out of the constructor, and any capped text other than "true"
            // in any case reads as false.
            String[] parts = ((String) all.get(key)).split(",");
            if (parts.length == 3) {
                this.recordShow(key, Integer.valueOf(parts[0]), Integer.valueOf(parts[1]), Boolean.valueOf(parts[2]));
            }
        }

    }

    /**
     * An existing entry has all three fields replaced, not added to, so callers pass the new
     * totals.
     */
    public void recordShow(String key, int showCount, int lastShown, boolean capped) {
        AdShowCount entry = this.getEntry(key);
        if (entry == null) {
            this.putEntry(key, this.new AdShowCount(showCount, lastShown, capped));
        } else {
            entry.showCount = showCount;
            entry.lastShown = lastShown;
            entry.capped = capped;
            this.putEntry(key, entry);
        }

    }

    public void save() {
        SharedPreferences.Editor editor = this.prefs.edit();

        for (String key : (Set<String>) this.counts.keySet()) {
            AdShowCount entry = this.getEntry(key);
            // Written in the same comma layout the constructor parses, so a saved entry loads back
            // unchanged.
            editor.putString(key, entry.showCount + "," + entry.lastShown + "," + entry.capped);
        }

        // commit writes synchronously on the calling thread.
        editor.commit();
    }

    public final AdShowCount getEntry(String key) {
        return this.counts.containsKey(key) ? (AdShowCount)this.counts.get(key) : null;
    }

    public void putEntry(String key, AdShowCount entry) {
        // Null or empty keys are dropped silently, so such entries never reach the map or
        // preferences.
        if (key != null && key.length() > 0) {
            this.counts.put(key, entry);
        }

    }

    public class AdShowCount {
        public int showCount = 0;
        public int lastShown = 0;
        public boolean capped;

        public AdShowCount(int showCount, int lastShown, boolean capped) {
            this.showCount = showCount;
            this.lastShown = lastShown;
            this.capped = capped;
        }
    }
}
