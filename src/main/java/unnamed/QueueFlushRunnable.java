package unnamed;

public class QueueFlushRunnable implements Runnable {
    public final MediaSession target;
    public final DownloadTask source;


    public QueueFlushRunnable(MediaSession target, DownloadTask source) {
        this.target = target;
        this.source = source;
    }

    @Override
    public void run() {
        for (final QueueEntry e : this.source.entries) {
            if (e.completed.isEmpty()) {
                target.queueFor(e.owner.key).queue.addFirst(e);
            }

            final DownloadConfig k = this.source.download;
            e.pending.remove(k);
            e.completed.addLast(k);
        }
        target.complete(this.source);
    }
}
