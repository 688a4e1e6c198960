/* Stand-in for a Five ad SDK internal that no registry serves (the app names it unnamed.WorkerPool):
 * the worker pool type that ThreadPool implements; SdkController holds its pools as TaskQueues. */
package unnamed;

public interface WorkerPool extends TaskQueue {
}
