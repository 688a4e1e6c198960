/*
 * Stand-in for a Five ad SDK internal that no registry serves (the app names it
 * unnamed.DownloadConfig): one file of an ad that is to be downloaded and cached.
 */
package unnamed;

import androidx.annotation.NonNull;

public class DownloadConfig {
    /** The file's URL. */
    @NonNull
    public final String url;
    /** Whether the file goes to the permanent (res-5.) rather than the temporary (res-6.) cache. */
    public final boolean permanent;

    public DownloadConfig(@NonNull String url, boolean permanent) {
        this.url = url;
        this.permanent = permanent;
    }

    /** Two configs name the same cache file when URL and cache kind agree. */
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (other == null || DownloadConfig.class != other.getClass()) return false;
        DownloadConfig that = (DownloadConfig) other;
        return permanent == that.permanent && url.equals(that.url);
    }

    @Override
    public int hashCode() {
        return 31 * url.hashCode() + (permanent ? 1 : 0);
    }
}
