/*
 * Stand-in for a Five ad SDK internal that no registry serves (the app names it
 * unnamed.ActiveDownload): one running download of an auxiliary ad file for MediaSession, shared
 * by every entry that wants the same file. The Five delivery servers are not reachable from here,
 * so a started download fails at once: its entries go to their queue's back-off set, and the
 * session is told on its handler that the slot is free.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class ActiveDownload {
    @NonNull
    public final DownloadConfig config;
    @NonNull
    public final CacheSource source;
    @NonNull
    public final List<DownloadEntry> entries;
    @NonNull
    public final ResponseReader reader;
    @NonNull
    public final MediaSession session;
    public boolean running;

    public ActiveDownload(@NonNull DownloadConfig config, @NonNull CacheSource source, @NonNull DownloadEntry entry, @NonNull ResponseReader reader, @NonNull MediaSession session) {
        this.config = config;
        this.source = source;
        this.reader = reader;
        this.session = session;
        this.entries = new ArrayList<>();
        this.entries.add(entry);
        this.running = false;
    }

    public void start() {
        if (running) {
            return;
        }
        running = true;
        session.handler.post(new Runnable() {
            @Override
            public void run() {
                fail();
            }
        });
    }

    /**
     * Starts the download again unless it is already running.
     */
    public void resumeIfIdle() {
        start();
    }

    public final void fail() {
        running = false;
        for (DownloadEntry entry : entries) {
            session.queueFor(entry.holder.config).current.add(entry);
        }
        session.processQueue(this);
    }
}
