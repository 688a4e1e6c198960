/*
 * Runs an endless worker loop over a ThreadPool's queues. Each pass moves every pending task whose
 * due time has passed to the end of taskQueue. If taskQueue is empty, the worker waits via
 * awaitWorker; otherwise it runs one task and decides from getFinished and retries whether to drop
 * it or requeue a retry. The loop ends only when an InterruptedException reaches the outer catch.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class TaskWorker extends SafeRunnable {
    public final ThreadPool queue;

    @Override
    public void execute() {
        try {
            while(true) {
                // Read once per pass and used for both the due check and the retry due time.
                long now = this.queue.handler.currentTimeMillis();
                List<RetryableTask> ready = new ArrayList<RetryableTask>();

                for (RetryableTask pendingTask : this.queue.pending) {
                    // delayMillis works as an absolute due time: a task due at 5000 moves when now
                    // is 5200.
                    if(pendingTask.delayMillis <= now) {
                        this.queue.taskQueue.addLast(pendingTask);
                        ready.add(pendingTask);
                    }
                }

                // Moved tasks are collected during the scan and removed from pending only after it
                // ends.
                this.queue.pending.removeAll(ready);
                StringBuilder message;
                if(this.queue.taskQueue.isEmpty()) {
                    String tag = ThreadPool.TAG;
                    message = new StringBuilder();
                    message.append(Thread.currentThread().getId());
                    message.append(": wait");
                    message.toString();
                    if(!this.queue.pending.isEmpty()) {
                        RetryableTask next = this.queue.pending.get(0);
                        // Waits the gap until the first pending task's due time, e.g. due 70000
                        // with now 65000 gives 5000 ms.
                        this.queue.awaitWorker((int)(next.delayMillis - now));
                    } else {
                        this.queue.awaitWorker(0);
                    }

                    tag = ThreadPool.TAG;
                    message = new StringBuilder();
                    message.append(Thread.currentThread().getId());
                    message.append(": wake up");
                } else {
                    RetryableTask task = this.queue.taskQueue.poll();
                    // A null poll starts a new pass without running anything.
                    if(task == null) {
                        continue;
                    }
                    try {
                        task.execute();
                    } catch (Throwable e) {
                        ErrorLogger.logError(e);
                    }

                    if(task.getFinished()) {
                        String tag = ThreadPool.TAG;
                        message = new StringBuilder();
                        message.append(Thread.currentThread().getId());
                        message.append(": success: this task will be going to remove");
                    } else if(task.retries < 3) {
                        // The retry wraps the original task with its retry count raised by one and
                        // falls due 60000 ms after now, e.g. now 10000 gives 70000.
                        DelegatingCall retry = new DelegatingCall(this, task.type, now + 60000L, task.retries + 1, task);

                        // only the request type with ordinal 1 is retried at once; others go back to pending
                        if(task.type.ordinal() == 1) {
                            String tag = ThreadPool.TAG;
                            long threadId = Thread.currentThread().getId();
                            StringBuilder retryMessage = new StringBuilder();
                            retryMessage.append(threadId);
                            retryMessage.append(": failure: this task will be retried after ");
                            retryMessage.append(60000L);
                            retryMessage.append(" milliseconds");
                            retryMessage.toString();
                            this.queue.taskQueue.addFirst(retry);
                            // After putting the retry at the head of taskQueue, the worker calls
                            // awaitWorker with 60000.
                            this.queue.awaitWorker(60000);
                        } else {
                            String tag = ThreadPool.TAG;
                            StringBuilder enqueueMessage = new StringBuilder();
                            enqueueMessage.append(Thread.currentThread().getId());
                            enqueueMessage.append(": failure: this task will be going to enqueue to waitingTasks");
                            enqueueMessage.toString();
                            this.queue.pending.add(retry);
                        }
                        // Goes straight to the next pass.
                        continue;
                    } else {
                        String tag = ThreadPool.TAG;
                        message = new StringBuilder();
                        message.append(Thread.currentThread().getId());
                        message.append(": failure: this task will be going to remove because it reached NUM_RETRY (");
                        message.append(3);
                        message.append(")");
                    }
                }
                message.toString();
            }
        } catch (InterruptedException e) {
            // Interruption is the only way out of the loop; the worker returns quietly.
            return;
        }
    }

    public TaskWorker(ThreadPool queue) {
        this.queue = queue;
    }
}
