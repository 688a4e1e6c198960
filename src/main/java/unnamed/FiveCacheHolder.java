/*
 * Creates a FileStorage rooted in a fixed subdirectory of the given files directory, backed by the
 * given data source.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.io.File;

public class FiveCacheHolder {

    @NonNull
    public final FileStorage storage;

    public FiveCacheHolder(@NonNull File filesDir, @NonNull DataSource engineManager) {
        File fiveDirectory = new File(filesDir, "com.five_corp");
        storage = new FileStorage(fiveDirectory, engineManager);
    }

}
