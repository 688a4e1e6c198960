/*
 * Runs over the list and calls refresh on each entry on the executing thread. Every element must
 * be a BaseAdView, or the cast throws ClassCastException.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

public class BatchFlushTask implements Runnable {
    public final List tasks;

    public BatchFlushTask(VideoMetadata metadata, List tasks) {
        this.tasks = tasks;
    }

    @Override
    public void run() {
        Iterator iterator = this.tasks.iterator();

        while (iterator.hasNext()) {
            BaseAdView view = (BaseAdView) iterator.next();
            view.refresh();
        }
    }
}
