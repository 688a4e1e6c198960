/*
 * Stand-in for a Five ad SDK internal that no registry serves (the app names it
 * unnamed.ActiveDownload): one running download of an auxiliary ad file for MediaSession, shared
 * by every entry that wants the same file. It fetches the file whole (HttpClient2) off the
 * session's thread and stores it as its cache source; CompletionPost then marks the source done.
 * A failed download puts its entries in their queue's back-off set. Either way the session is
 * told on its handler that the slot is free.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class ActiveDownload implements CacheSource.StatusCallback {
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
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpResult result = new HttpClient2(reader).get(config.url);
                String text = result.getBody();
                byte[] body = result.bytes != null ? result.bytes : text == null ? null : text.getBytes(Charsets.UTF_8);
                if (!result.success || result.statusCode / 100 != 2 || body == null
                        || !source.cache.fiveCache.storage.saveData(source.path, body).succeeded) {
                    onError(new DetailedError(ErrorCode.NETWORK_CONNECTION_ERROR, config.url));
                    return;
                }
                source.handler.post(new CompletionPost(source, ActiveDownload.this));
            }
        }).start();
    }

    /**
     * Starts the download again unless it is already running.
     */
    public void resumeIfIdle() {
        start();
    }

    @Override
    public void onDone() {
        session.handler.post(new Runnable() {
            @Override
            public void run() {
                running = false;
                session.processQueue(ActiveDownload.this);
            }
        });
    }

    @Override
    public void onError(@NonNull DetailedError error) {
        session.handler.post(new Runnable() {
            @Override
            public void run() {
                fail();
            }
        });
    }

    public final void fail() {
        running = false;
        for (DownloadEntry entry : entries) {
            session.queueFor(entry.holder.config).current.add(entry);
        }
        session.processQueue(this);
    }
}
