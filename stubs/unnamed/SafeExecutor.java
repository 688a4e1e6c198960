/*
 * Stand-in for a Five SDK internal that no registry serves (the app names it unnamed.SafeExecutor):
 * the task type that SafeRunnable2 runs and the count of tasks that failed.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

public final class SafeExecutor {
    public interface Task {
        void run() throws TaskFailedException;
    }

    public static final AtomicInteger failedTasks = new AtomicInteger();

    public static void onTaskFailed() {
        failedTasks.incrementAndGet();
    }
}
