/* Stand-in for a Five ad SDK internal that no registry serves (the app names it unnamed.ConfigStore):
 * small files in the SDK's own directory under the app's files dir: sdk.version, user_config.txt,
 * each ad of the ad list as the server sent it (ad_<version>.json) and the dispatcher's state
 * (state.json: the config that AdConfigSerializer writes and when it was saved), so the ads and
 * the config outlast a restart. The parser that SdkController hands in as PrefStore reads them. */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

public class ConfigStore {
    public final File directory;
    public final PrefStore pref;

    public ConfigStore(File filesDir, PrefStore pref) {
        this.directory = new File(filesDir, "com.five_corp.config");
        this.pref = pref;
    }

    public boolean exists(String name) {
        return new File(directory, name).exists();
    }

    public Result<byte[]> read(String name) {
        File file = new File(directory, name);
        try (FileInputStream in = new FileInputStream(file)) {
            byte[] data = new byte[(int) file.length()];
            int read = 0;
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                if (n < 0) break;
                read += n;
            }
            return Result.ofValue(data);
        } catch (Throwable e) {
            return Result.failure(new DetailedError(ErrorCode.STORAGE_ERROR, name, e));
        }
    }

    public VoidResultTask write(byte[] data, String name) {
        try (FileOutputStream out = new FileOutputStream(new File(directory, name))) {
            out.write(data);
            return VoidResultTask.createDefault();
        } catch (Throwable e) {
            return VoidResultTask.createWithCallback(new DetailedError(ErrorCode.STORAGE_ERROR, name, e));
        }
    }

    /** The stored ads: each ad's text as the ad server sent it, read back by the parser. */
    public Result<List<AdResponse2>> loadAds() {
        List<AdResponse2> ads = new ArrayList<AdResponse2>();
        File[] files = directory.listFiles();
        for (int i = 0; files != null && i < files.length; i++) {
            if (!files[i].getName().startsWith(AD_PREFIX)) {
                continue;
            }
            Result<byte[]> text = read(files[i].getName());
            if (!text.succeeded) {
                return Result.failure(text.error);
            }
            try {
                ads.add(((JsonAdResponseParser) pref).parseAd(new String(text.value, Charsets.UTF_8)));
            } catch (Exception e) {
                return Result.failure(new DetailedError(ErrorCode.STORAGE_BROKEN_FILE_ERROR, files[i].getName(), e));
            }
        }
        return Result.ofValue(ads);
    }

    public static String fileName(AdResponse2 ad) {
        return AD_PREFIX + ad.version.toVersionString() + ".json";
    }

    public VoidResultTask delete(AdResponse2 ad) {
        File file = new File(directory, fileName(ad));
        if (file.exists() && !file.delete()) {
            return VoidResultTask.createFromHandler(ErrorCode.STORAGE_ERROR);
        }
        return VoidResultTask.createDefault();
    }

    /** Deletes the named file; one that isn't there is already gone. */
    public VoidResultTask delete(String name) {
        File file = new File(directory, name);
        if (file.exists() && !file.delete()) {
            return VoidResultTask.createFromHandler(ErrorCode.STORAGE_ERROR);
        }
        return VoidResultTask.createDefault();
    }

    /** The saved time and state that commit wrote; before any commit, an empty state at time 0. */
    public Result<ValuePair<Long, SavedState>> loadState() {
        if (!exists(STATE_FILE)) {
            return Result.ofValue(new ValuePair<Long, SavedState>(0L,
                    new SavedState(new java.util.HashMap<VersionTriple, Long>(),
                            new java.util.HashMap<String, List<PlacementConfig>>(), new AnalyticsTracker())));
        }
        Result<byte[]> text = read(STATE_FILE);
        if (!text.succeeded) {
            return Result.failure(text.error);
        }
        try {
            org.json.JSONObject state = new org.json.JSONObject(new String(text.value, Charsets.UTF_8));
            return Result.ofValue(new ValuePair<Long, SavedState>(state.getLong("t"),
                    ((JsonAdResponseParser) pref).parseConfig(state.getString("cfg"))));
        } catch (Exception e) {
            return Result.failure(new DetailedError(ErrorCode.STORAGE_BROKEN_FILE_ERROR, STATE_FILE, e));
        }
    }

    // The dispatcher's side (AdLoadManager): an ad is released from the store, checked in (its
    // text written once), and the config committed with the time it was saved.
    public static final String AD_PREFIX = "ad_";
    public static final String STATE_FILE = "state.json";
    public long loadTime = 0L;

    public void release(AdResponse2 ad) {
        delete(ad);
    }

    public VoidResultTask check(AdResponse2 ad) {
        if (exists(fileName(ad))) {
            return VoidResultTask.createDefault();
        }
        String text = ((JsonAdResponseParser) pref).sources.get(ad);
        if (text == null) {
            return VoidResultTask.createFromHandler(ErrorCode.STORAGE_ERROR);
        }
        return write(text.getBytes(Charsets.UTF_8), fileName(ad));
    }

    public VoidResultTask commit(AdConfigSerializer config, long savedAt) {
        Result<String> serialized = config.serialize();
        if (!serialized.succeeded) {
            return VoidResultTask.createWithCallback(serialized.error);
        }
        try {
            org.json.JSONObject state = new org.json.JSONObject();
            state.put("t", savedAt);
            state.put("cfg", serialized.value);
            return write(state.toString().getBytes(Charsets.UTF_8), STATE_FILE);
        } catch (org.json.JSONException e) {
            return VoidResultTask.createWithCallback(new DetailedError(ErrorCode.STORAGE_ERROR, STATE_FILE, e));
        }
    }

    public synchronized void setLoadTime(long loadTime) {
        this.loadTime = loadTime;
    }
}
