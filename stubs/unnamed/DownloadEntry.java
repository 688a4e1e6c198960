/*
 * Stand-in for a Five ad SDK internal that no registry serves (the app names it
 * unnamed.DownloadEntry): the auxiliary files of one ad waiting to be downloaded by MediaSession.
 * pendingConfigs holds the files still to try, selected those handed to a download, and
 * generation counts the back-off rounds the entry has been through.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

public class DownloadEntry {
    @NonNull
    public final WeakHolder holder;
    @NonNull
    public final MediaSourceFactory sourceFactory;
    @NonNull
    public final DataSource logger;
    @NonNull
    public ArrayDeque<DownloadConfig> pendingConfigs;
    @NonNull
    public List<DownloadConfig> selected;
    public int generation;

    public DownloadEntry(@NonNull WeakHolder holder, @NonNull MediaSourceFactory sourceFactory, @NonNull List<DownloadConfig> configs, @NonNull DataSource logger) {
        this.holder = holder;
        this.sourceFactory = sourceFactory;
        this.logger = logger;
        this.pendingConfigs = new ArrayDeque<>(configs);
        this.selected = new ArrayList<>();
        this.generation = 0;
    }
}
