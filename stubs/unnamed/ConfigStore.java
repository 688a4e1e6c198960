/* Stand-in for a Five ad SDK internal that no registry serves (the app names it unnamed.ConfigStore):
 * small files (sdk.version, user_config.txt) in the SDK's own directory under the app's files dir.
 * There is no ad server here, so no ad or dispatcher state is ever stored: loadAds gives an empty
 * list and loadState an empty state saved at time 0. */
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

    public Result<List<AdResponse2>> loadAds() {
        return Result.ofValue(new ArrayList<AdResponse2>());
    }

    public VoidResultTask delete(AdResponse2 ad) {
        return VoidResultTask.createDefault();
    }

    public Result<ValuePair<Long, SavedState>> loadState() {
        return Result.ofValue(new ValuePair<Long, SavedState>(0L, new SavedState()));
    }

    // The dispatcher's side (AdLoadManager): as no ad or state is stored, releasing an ad deletes
    // nothing, checking an ad in always succeeds, and a commit only checks that the config
    // serializes. The last load time is kept in memory.
    public long loadTime = 0L;

    public void release(AdResponse2 ad) {
        delete(ad);
    }

    public VoidResultTask check(AdResponse2 ad) {
        return VoidResultTask.createDefault();
    }

    public VoidResultTask commit(AdConfigSerializer config, long savedAt) {
        Result<String> serialized = config.serialize();
        if (!serialized.succeeded) {
            return VoidResultTask.createWithCallback(serialized.error);
        }
        return VoidResultTask.createDefault();
    }

    public synchronized void setLoadTime(long loadTime) {
        this.loadTime = loadTime;
    }
}
