/* Stand-in for a Five ad SDK internal that no registry serves (the app names it unnamed.TaskQueue):
 * the type of the SDK's download, upload and event queues (ThreadPool through WorkerPool). */
package unnamed;

public interface TaskQueue {
    /** The AdColony SDK's post of a task to the main thread, under this name. */
    static void post(Runnable task) {
        Dispatcher.post(task);
    }
}
