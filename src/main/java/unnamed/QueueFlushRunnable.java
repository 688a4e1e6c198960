/*
 * Moves the source download's config into each entry's pending list and then has the target
 * process the source. An entry whose pending list is still empty is first put at the front of the
 * target queue for its holder's config. Because that check runs before addLast, an entry is queued
 * only when it gains its first pending config.
 */
package unnamed;

public class QueueFlushRunnable implements Runnable {
    public final MediaSession target;
    public final ActiveDownload source;


    public QueueFlushRunnable(MediaSession target, ActiveDownload source) {
        this.target = target;
        this.source = source;
    }

    @Override
    public void run() {
        for (final DownloadEntry e : this.source.entries) {
            if (e.pendingConfigs.isEmpty()) {
                target.queueFor(e.holder.config).pending.addFirst(e);
            }

            final DownloadConfig k = this.source.config;
            e.selected.remove(k);
            e.pendingConfigs.addLast(k);
        }
        target.processQueue(this.source);
    }
}
