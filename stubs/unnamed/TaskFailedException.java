/*
 * Stand-in for a Five SDK internal that no registry serves (the app names it
 * unnamed.TaskFailedException): the failure a SafeExecutor.Task reports.
 */
package unnamed;

public class TaskFailedException extends Exception {
    public TaskFailedException(String message) {
        super(message);
    }
}
