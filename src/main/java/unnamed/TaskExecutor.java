/*
 * Runs AdCallbacks2 tasks one after another on a single-thread pool. enqueue registers itself as
 * each task's listener and queues it; the head starts only when nothing is current, and onFinish
 * starts the next pending task or leaves current null.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TaskExecutor implements AdCallbacks2.TaskListener {
    public final ThreadPoolExecutor executor;
    public final BlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<>();
    public final ArrayDeque<AdCallbacks2> pending = new ArrayDeque<>();
    public AdCallbacks2 current = null;

    public TaskExecutor() {
        this.executor = new ThreadPoolExecutor(1, 1, 1L, TimeUnit.SECONDS, this.workQueue);
    }

    public void enqueue(AdCallbacks2 task) {
        task.taskListener = this;
        this.pending.add(task);
        if (this.current == null) {
            // While a task runs, new ones wait in pending until onFinish takes them in FIFO order.
            this.current = this.pending.poll();
            if (this.current != null) {
                this.current.start(this.executor);
            }
        }

    }

    public final void onFinish() {
        this.current = this.pending.poll();
        if (this.current != null) {
            this.current.start(this.executor);
        }

    }
}
