/*
 * Immutable result of a load: a success flag, the non-null list of download configs, and an
 * integer error code.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.List;

public class LoadResult {
    public final boolean success;
    @NonNull
    public final List<DownloadConfig> adList;
    public final int errorCode;

    public LoadResult(boolean success, @NonNull List<DownloadConfig> adList, int errorCode) {
        this.success = success;
        this.adList = adList;
        this.errorCode = errorCode;
    }
}
