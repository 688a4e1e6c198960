/*
 * Pool of worker threads, each paired with its own lock object. startWorkers starts threadCount
 * threads running TaskWorker. notifyWorkers wakes every worker, and awaitWorker lets a worker
 * sleep on its own lock with a timeout. Both notify and await do nothing unless the list holds
 * exactly threadCount entries.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.BlockingDeque;
import java.util.concurrent.LinkedBlockingDeque;

/**
 * ワーカースレッドのプール
 */
public class ThreadPool implements WorkerPool {

    public static final String TAG = ThreadPool.class.toString();
    public final int threadCount;
    public final List<WorkerThread2> workers = Collections.synchronizedList(new ArrayList<>());
    public final Clock handler;
    public final BlockingDeque<RetryableTask> taskQueue = new LinkedBlockingDeque<>();
    public final List<RetryableTask> pending = Collections.synchronizedList(new ArrayList<>());
    public static class WorkerThread2 {
        public final Thread thread;
        public final Object lock;

        public WorkerThread2(Thread thread, Object lock) {
            this.thread = thread;
            this.lock = lock;
        }
    }
    public ThreadPool(int threadCount, Clock handler) {

        this.threadCount = threadCount;
        this.handler = handler;
    }

    public void notifyWorkers() {
        if (this.workers.size() != this.threadCount) {
            // Only try to notify if initialized.
            return;
        }

        // Notify all workers.
        for (WorkerThread2 worker : this.workers) {
            synchronized (worker.lock) {
                // notify wakes at most one thread, and through awaitWorker only the owning worker
                // waits on this lock.
                worker.lock.notify();
            }
        }
    }

    /**
     * wait is in milliseconds, and 0 waits until notified. A thread not in the list returns at
     * once. A notify sent before the wait starts is not recorded, so it is lost.
     */
    public final void awaitWorker(int wait) throws InterruptedException {
        if (this.workers.size() != this.threadCount) {
            // Only try to wait if initialized.
            return;
        }

        // Find matching worker for the current thread.
        for (WorkerThread2 worker : this.workers) {
            if (worker.thread == Thread.currentThread()) {
                // Wait for the given amount of time, or until notified.
                synchronized (worker.lock) {
                    worker.lock.wait(wait);
                }
            }
        }
    }

    /**
     * Starts all worker threads specified in the constructor.
     */
    public void startWorkers() {
        // Calling startWorkers twice leaves more than threadCount entries, after which
        // notifyWorkers and awaitWorker do nothing.
        for (int i = 0; i < this.threadCount; i++) {
            Object object = new Object();
            Thread thread = new Thread(new TaskWorker(this));
            thread.start();
            // Each thread starts before its entry is added, so its early awaitWorker calls return
            // at once until all entries exist.
            this.workers.add(new WorkerThread2(thread, object));
        }
    }
}
